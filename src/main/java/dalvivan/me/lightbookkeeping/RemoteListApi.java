/*
 * A Retrofit suspend call that GETs whatever full URL it is given and resumes with a list of
 * strings.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RemoteListApi {
    @GET
    Object fetchList(@Url String str, Continuation<? super List<String>> continuation);
}

/*
 * Declares a Retrofit GET, seen from Java as a suspend function, that loads the profile for one
 * user.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UserProfileApi {
    @GET("user/profile/{userId}")
    Object getUserProfile(@Path("userId") String userId, Continuation<? super HttpResult<UserProfile>> cb);

}

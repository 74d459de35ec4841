/*
 * Declares a Retrofit call, written in suspend style with a Continuation, that posts a device id
 * and a user id as form fields.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OopsService {
    @POST("user/oops")
    @FormUrlEncoded
    Object reportOops(@Field("devid") String devId, @Field("uid") String uid,
                                Continuation<? super ApiResponse<Unit>> continuation);
}

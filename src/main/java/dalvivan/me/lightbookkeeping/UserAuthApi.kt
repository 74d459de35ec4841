package dalvivan.me.lightbookkeeping

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The sign-in calls of the app's server, as the auth view model calls them (suspending). Every call is
 * form-encoded; a sign-in answers the user's info and a token (UserProfile).
 */
interface UserAuthApi {

    @FormUrlEncoded
    @POST("user/sign-in")
    suspend fun signIn(@Field("email") email: String, @Field("password") password: String): ApiResponse<UserProfile>

    /** Both id fields are always sent; the caller fills the one of its service. */
    @FormUrlEncoded
    @POST("user/sign-in/third-part")
    suspend fun signInThirdParty(@Field("qqUserId") qqUserId: String, @Field("wxUserId") wxUserId: String, @Field("avatar") avatar: String, @Field("userName") userName: String): ApiResponse<UserProfile>

    /** The account to reset is named by targetEmail alone (the page checked the mailed code). */
    @FormUrlEncoded
    @POST("user/password/v2")
    suspend fun resetPassword(@Field("targetEmail") targetEmail: String, @Field("newPassword") newPassword: String): ApiResponse<String>

    @FormUrlEncoded
    @POST("user/sign-up")
    suspend fun signUp(@Field("email") email: String, @Field("password") password: String): ApiResponse<String>
}

/*
 * Declares the Retrofit suspend endpoints for user accounts: reading profile info, logging out,
 * changing password, email and nickname, uploading an avatar, and binding or unbinding email,
 * WeChat and QQ. Every call wraps its payload in ApiResponse. getUserInfo and bindWechat return
 * UserInfo, bindQqUser and the unbind calls return Unit, and the rest return String. Form-encoded
 * calls send their fields in the request body, while path calls put userId into the URL.
 */
package dalvivan.me.lightbookkeeping

import okhttp3.MultipartBody
import retrofit2.http.*

interface UserApi {

    // Retrofit URL-encodes userId before putting it into the path segment.
    @GET("user/info/{userId}")
    suspend fun getUserInfo(@Path("userId") userId: String): ApiResponse<UserInfo>

    @PUT("user/logout/v2")
    @FormUrlEncoded
    suspend fun logout(
        @Field("userId") userId: String,
        @Field("password") password: String
    ): ApiResponse<String>

    // With encoded set to true, Retrofit sends userId exactly as given, so the caller must pass an
    // already form-encoded value.
    @FormUrlEncoded
    @POST("user/password/modify/v3")
    suspend fun modifyPassword(
        @Field(value = "userId", encoded = true) userId: String,
        @Field("oldPassword") oldPassword: String,
        @Field("newPassword") newPassword: String
    ): ApiResponse<String>

    @FormUrlEncoded
    @POST("user/email/modify/v3")
    suspend fun modifyEmail(
        @Field("userId") userId: String,
        @Field("oldPassword") oldPassword: String,
        @Field("newEmail") newEmail: String
    ): ApiResponse<String>

    @FormUrlEncoded
    @POST("user/nickname/v3")
    suspend fun updateNickname(
        @Field("userId") userId: String,
        @Field("nickname") nickname: String
    ): ApiResponse<String>

    // A MultipartBody.Part used with a bare @Part carries its own name and headers, so the caller
    // builds the image part fully.
    @Multipart
    @PUT("user/{userId}/avatar")
    suspend fun uploadAvatar(
        @Path("userId") userId: String,
        @Part image: MultipartBody.Part
    ): ApiResponse<String>

    @PUT("user/email/bind/v3")
    @FormUrlEncoded
    suspend fun bindEmail(
        @Field("userId") userId: String,
        @Field("email") email: String,
        @Field("password") password: String
    ): ApiResponse<String>

    // Unlike the other bind calls, this returns UserInfo for the caller to read.
    @FormUrlEncoded
    @POST("user/wx-user")
    suspend fun bindWechat(
        @Field("userId") userId: String,
        @Field("code") code: String
    ): ApiResponse<UserInfo>

    @FormUrlEncoded
    @POST("user/qq-user/v3")
    suspend fun bindQqUser(
        @Field("userId") userId: String,
        @Field("qqUserId") qqUserId: String,
        @Field("qqUserName") qqUserName: String
    ): ApiResponse<Unit>

    @FormUrlEncoded
    @POST("user/unbind/wx")
    suspend fun unbindWechat(
        @Field("userId") userId: String,
        @Field("code") code: String
    ): ApiResponse<Unit>

    @FormUrlEncoded
    @POST("user/unbind/qq")
    suspend fun unbindQq(@Field("userId") userId: String): ApiResponse<Unit>
}

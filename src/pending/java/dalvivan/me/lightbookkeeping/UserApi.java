/*
 * Declares user-account HTTP endpoints as suspending calls. Each takes a trailing continuation
 * callback and returns Object, and the result arrives as an HttpResult. The user id goes in the
 * path and the values go in form fields; only the avatar upload is sent as multipart.
 */
package dalvivan.me.lightbookkeeping;

public interface UserApi {
    @FormEncoded
    @HttpPost("user/{userId}/nickname/v2")
    Object updateNickname(@PathParam("userId") String userId, @FormField("nickname") String nickname, ContinuationCallback<? super HttpResult<String>> continuationCallback);

    /**
     * Logout sends the user id as a form field instead of in the path, and uses PUT.
     */
    @HttpPut("user/logout/v2")
    @FormEncoded
    Object logout(@FormField("userId") String userId, @FormField("password") String password, ContinuationCallback<? super HttpResult<String>> continuationCallback);

    @FormEncoded
    @HttpPost("user/{userId}/qq-user/v2")
    Object bindQqUser(@PathParam("userId") String userId, @FormField("qqUserId") String qqUserId, @FormField("qqUserName") String qqUserName, ContinuationCallback<? super HttpResult<Unit>> continuationCallback);

    @FormEncoded
    @HttpPost("user/{userId}/email/v2")
    Object changeEmail(@PathParam("userId") String userId, @FormField("oldPassword") String oldPassword, @FormField("newEmail") String newEmail, ContinuationCallback<? super HttpResult<String>> continuationCallback);

    /**
     * Same path as changeEmail but with PUT, sending the email and password to bind.
     */
    @HttpPut("user/{userId}/email/v2")
    @FormEncoded
    Object bindEmail(@PathParam("userId") String userId, @FormField("email") String email, @FormField("password") String password, ContinuationCallback<? super HttpResult<String>> continuationCallback);

    @HttpPut("user/{userId}/avatar")
    @MultipartForm
    Object uploadAvatar(@PathParam("userId") String userId, @FormPart MultipartData.Part avatar, ContinuationCallback<? super HttpResult<String>> continuationCallback);

    /**
     * Unlike the other path parameters, userId here is flagged encoded = true.
     */
    @FormEncoded
    @HttpPost("user/{userId}/password/v2")
    Object changePassword(@PathParam(encoded = true, value = "userId") String userId, @FormField("oldPassword") String oldPassword, @FormField("newPassword") String newPassword, ContinuationCallback<? super HttpResult<String>> continuation);
}

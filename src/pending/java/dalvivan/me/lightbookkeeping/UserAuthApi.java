/*
 * Declares the account calls the app makes over HTTP: email sign-in, sign-in through a third-party
 * account, password reset and sign-up. Each method sends its arguments as form fields named in the
 * annotations and takes a CoroutineCallback that receives the typed HttpResult.
 */
package dalvivan.me.lightbookkeeping;

public interface UserAuthApi {

    @Endpoint(value = "user/sign-in")
    @FormEncoded
    Object signIn(
            @FormField(value = "email") String email,
            @FormField(value = "password") String password,
            CoroutineCallback<? super HttpResult<SignInResult>> cont);

    /**
     * Takes both third-party id fields, plus the avatar and user name, in one request.
     */
    @Endpoint(value = "user/sign-in/third-part")
    @FormEncoded
    Object signInThirdParty(
            @FormField(value = "qqUserId") String qqUserId,
            @FormField(value = "wxUserId") String wxUserId,
            @FormField(value = "avatar") String avatar,
            @FormField(value = "userName") String userName,
            CoroutineCallback<? super HttpResult<SignInResult>> cont);

    @Endpoint(value = "user/password/v2")
    @FormEncoded
    Object resetPassword(
            @FormField(value = "targetEmail") String targetEmail,
            @FormField(value = "newPassword") String newPassword,
            CoroutineCallback<? super HttpResult<PasswordResetResult>> cont
    );

    /**
     * Unlike sign-in, sign-up delivers a plain String payload inside its HttpResult.
     */
    @Endpoint(value = "user/sign-up")
    @FormEncoded
    Object signUp(@FormField(value = "email") String email,
                  @FormField(value = "password") String password,
                  CoroutineCallback<? super HttpResult<String>> cont
    );
}

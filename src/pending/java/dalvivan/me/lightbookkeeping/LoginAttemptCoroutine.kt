/*
 * Calls userApi.bindEmail with the stored token and the trimmed email and password.
 */
package dalvivan.me.lightbookkeeping

suspend fun ProfileViewModel.loginAttempt(email:String, password:String):ApiResponse<String> {
    val token=UserManager.getToken()
    return userApi.bindEmail(token,email.trim(),password.trim())

}

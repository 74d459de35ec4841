/*
 * Sends an email request, then posts a 200 success to bindResult.
 */
package dalvivan.me.lightbookkeeping

suspend fun ProfileViewModel.sendEmail(email: String){
    UserManager.sendEmailRequest(EmailRequest(email, 6))
    bindResult.value= ApiResult.Success(200,Unit)
}

/*
 * Changes the signed-in user's password on the IO dispatcher and publishes the outcome to the view
 * model's updateResult. The class covers thrown errors by posting an error result with the
 * throwable's message to the same field.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ModifyPasswordCoroutine(viewModel: ProfileViewModel, oldPassword: String, newPassword: String) {
    val result = withContext(Dispatchers.IO) {
        // With no current user this throws inside withContext, so modifyPassword is never called
        // and the exception reaches the caller.
        val userId = UserSession.currentUser?.getUserId() ?: throw IllegalStateException("Not logged in!!!")
        return@withContext viewModel.profileService.modifyPassword(userId, oldPassword, newPassword)
    }
    ResultUtils.handleHttpResponse(result, {
        viewModel.updateResult.value = ResultUtils.successWithMessage()
    }, { response ->
        viewModel.updateResult.value = ResultUtils.resultWithCode(response.code, response.message)
    })
}

class ModifyPasswordCoroutine(private val viewModel: ProfileViewModel) {
    fun run(throwable: Throwable){
        viewModel.updateResult.value = ResultUtils.errorWithMessage(throwable.message)
    }
}

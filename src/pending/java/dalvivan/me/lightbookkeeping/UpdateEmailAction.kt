/*
 * Changes the logged-in user's email, running the service call on the Default dispatcher and
 * failing with an error when no user is logged in. On success the session's email is updated and
 * bindQQResult receives a pair of 1 and the new email; otherwise it receives the response's code
 * and message.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateEmailAction(
    private val viewModel: ProfileViewModel,
    private val oldPassword: String,
    private val newEmail: String
) {

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.Default) {
            val userId = UserSession.currentUser?.userId ?: error("Not logged in!!!")
            viewModel.profileService.changeEmail(userId, oldPassword, newEmail)
        }

        AppUtils.handleHttpResponse(result, {
            withContext(Dispatchers.IO) {
                UserSession.currentUser?.email = newEmail
            }
            viewModel.bindQQResult.value = AppUtils.success(data = 1 to newEmail)
        }, {
            viewModel.bindQQResult.value = AppUtils.resultWithCode(it.code, it.message)
        })
    }

}

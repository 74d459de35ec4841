/*
 * Asks the profile service to bind an email for the logged-in user on bizDispatcher, then either
 * stores the email locally and posts success, or posts the failure's code and message; both
 * outcomes go to bindQQResult.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.withContext

class BindInitEmailCoroutine(
    private val viewModel: ProfileViewModel,
    private val email: String,
    private val password: String,
) {

    suspend operator fun invoke() {
        val response = withContext(bizDispatcher) {
            // With no logged-in user this throws before any request, and nothing is posted.
            val userId: String = UserSession.currentUser?.userId ?: throw IllegalStateException("Not logged in!!!")
            viewModel.profileService.bindEmail(userId, email, password)
        }
        response.handleHttpResponse({
            updateUserInfo {
                it.email = email
            }
            viewModel.bindQQResult.value = successWithMessage(data = Pair2(1, email))
        }) {
            viewModel.bindQQResult.value = it.run {
                resultWithCode(code, message)
            }
        }
    }
}

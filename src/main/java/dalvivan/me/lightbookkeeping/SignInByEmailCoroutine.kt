/*
 * Calls the sign-in API on the PRIMARY context. On success it saves the user info; on failure it
 * posts the error code and message to signInResult.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.withContext

internal suspend fun AuthViewModel.signInByEmail(email: String, password: String) {
    val response = withContext(ImplRegistry.PRIMARY) {
        userAuthApi.signIn(email, password)
    }
    ResultUtils.handleHttpResponse(response, { saveUserInfo(it) }, {
        signInResult.value = ResultUtils.resultWithCode(it.code, it.message)
    })
}

/*
 * Signs up by email on ImplRegistry.PRIMARY, then posts the outcome to authResultLiveData.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.withContext

class SignUpByEmailCoroutine(private val authViewModel: AuthViewModel, private val email: String, private val password: String)  {
    suspend fun run() {
        val result = withContext(ImplRegistry.PRIMARY) {
            authViewModel.userAuthApi.signUp(email, password)
        }
        // handleHttpResponse selects one branch: success posts a plain success message, and
        // otherwise the response's code and message are posted.
        ResultUtils.handleHttpResponse(result, {
            authViewModel.authResultLiveData.value = ResultUtils.successWithMessage()
        }) { response ->
            authViewModel.authResultLiveData.value = ResultUtils.resultWithCode(response.code, response.message)
        }
    }
}

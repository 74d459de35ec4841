package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.withContext

private suspend fun AuthViewModel.signInByEmail(email: String, password: String) {
    val response = withContext(ImplRegistry.PRIMARY) {
        userAuthApi.signIn(email, password)
    }
    // Success stores the user info; failure surfaces the response code and message.
    response.handleHttpResponse({ saveUserInfo(it) }, {
        signInResult.value = resultWithCode(it.code, it.message)
    })
}

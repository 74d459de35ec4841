package dalvivan.me.settings.ui.user.auth

import dalvivan.me.lightbookkeeping.ApiResult
import dalvivan.me.lightbookkeeping.errorMessage

// Reports a failed QQ sign-in with code 400 and the error's message
suspend fun AuthViewModel.signInByQQFailure(e: Throwable) {
    // Every failure gets code 400, whatever kind of exception was thrown.
    signInResult.value = ApiResult.Error(
        400,
        errorMessage(
            e
        )
    )
}

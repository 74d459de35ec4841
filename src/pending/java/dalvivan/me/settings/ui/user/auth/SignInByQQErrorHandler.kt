package dalvivan.me.settings.ui.user.auth

import androidx.constraintlayout.motion.widget.OooO00o

// Publishes a failed QQ sign-in as an error state
internal class SignInByQQErrorHandler(
    private val viewModel: AuthViewModel
) {
    /**
     * The message may be null and is passed on as is.
     */
    suspend fun invoke(e: Throwable) {
        viewModel.signInState.value = OooO00o.o00000O(e.message)
    }
}

package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

/**
 * The sign-in screen's view model: signs an account in against the app's server and posts the
 * result to signInResult (200 once the session holds the user).
 */
class AuthViewModel(val userAuthApi: UserAuthApi) : BaseViewModel() {
    val signInResult = MutableLiveData<ResultInfo<Unit>>()

    /** The sign-up result; SignUpByEmailCoroutine posts it as authResultLiveData. */
    val signUpResult = MutableLiveData<ResultInfo<Unit>>()
    val authResultLiveData get() = signUpResult

    /** The forget-password page's reset result (ForgetPasswordCoroutine). */
    val resultLiveData = MutableLiveData<ResultInfo<String>>()

    fun signIn(email: String, password: String) {
        go({ signInByEmail(email, password) }, { signInByEmailFailure(it) })
    }

    /** Registers the email account on the app's server (the user signs in after). */
    fun signUp(email: String, password: String) {
        go({ SignUpByEmailCoroutine(this, email, password).run() }, { signUpByEmailError(it) })
    }

    /** Signs the QQ user in on the app's server (an account of its own, by its QQ id). */
    fun signInByQq(qqUser: QqUserInfo) {
        go({ SignInByQqCoroutine(this, qqUser)() }, { signInByQQFailure(it) })
    }

    /** Saves newPassword for the account of targetEmail on the app's server. */
    fun forgetPassword(targetEmail: String, newPassword: String) {
        go({ ForgetPasswordCoroutine(this, targetEmail, newPassword)() }, { ForgetPasswordErrorContinuation(this).invoke(it) })
    }

    /** The session takes the signed-in user and its token; then the success is posted. */
    suspend fun saveUserInfo(profile: UserProfile) {
        UserSession.logged(profile.userInfo, profile.token.orEmpty()) {
            signInResult.value = ResultUtils.successWithMessage()
        }
    }
}

package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

/**
 * The sign-in screen's view model: signs an account in against the app's server and posts the
 * result to signInResult (200 once the session holds the user).
 */
class AuthViewModel(val userAuthApi: UserAuthApi) : BaseViewModel() {
    val signInResult = MutableLiveData<ResultInfo<Unit>>()

    fun signIn(email: String, password: String) {
        go({ signInByEmail(email, password) }, { signInByEmailFailure(it) })
    }

    /** The session takes the signed-in user and its token; then the success is posted. */
    suspend fun saveUserInfo(profile: UserProfile) {
        UserSession.logged(profile.userInfo, profile.token.orEmpty()) {
            signInResult.value = ResultUtils.successWithMessage()
        }
    }
}

package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.ResultUtils as Utils

class ProfileViewModel(val profileService: UserApi,
                       val recordDao: RecordDao) : BaseViewModel() {
    val updateResult = MutableLiveData<ResultInfo<String>>()
    val bindQQResult = MutableLiveData<ResultInfo<Pair<Int, String>>>()
    val logoutResult = MutableLiveData<ResultInfo<Unit>>()

    fun logout(password: String) {
        go({
            val resp = withContext(Dispatchers.IO) {
                // Throws before any request is sent if no user is logged in, so the service is
                // never called without a user id.
                val userId = UserSession.currentUser?.userId ?: throw IllegalStateException("Not logged in!!!")
                profileService.logout(userId, password)
            }
            Utils.handleHttpResponse(resp, {
                // Local session state is cleared only after the server accepts the logout; on
                // failure the user stays logged in locally.
                YiYuApp.instance.appPreferences.setCurrentUserJson(null)
                UserSession.currentUser = null
                UserSession.loggedIn = false
                AppSettings.setToken2(null)

                // Fall back to theme 1 unless theme 1 or 2 is selected
                val themeId = AppSettings.getThemeId2()
                if (themeId != 1 &&
                    themeId != 2) {
                    AppSettings.setThemeId2(1)
                }

                UserSession.flagged = false
                // Posted last, so observers see the session already cleared.
                logoutResult.value = Utils.successWithMessage()
            },
            onFailure = { logoutResult.value = Utils.resultWithCode(it.code, it.message) })
        }, { logoutResult.value = Utils.errorWithMessage(it.message) })
    }

    fun modifyBindQQ(qqUser: QqUserInfo) {
        go({
            val resp = withContext(Dispatchers.IO) {
                val userId = UserSession.currentUser?.userId ?: throw IllegalStateException("Not logged in!!!")
                profileService.bindQqUser(userId, qqUser.userId, qqUser.userName)
            }
            Utils.handleHttpResponse(resp, {
                withContext(Dispatchers.Main) {
                    // The cached user changes only after the server confirms the binding.
                    UserSession.currentUser?.also {
                        it.qqUserId = qqUser.userId
                        it.qqUserName = qqUser.userName
                    }
                }
                // The first element of the pair is always 0 here.
                bindQQResult.value = Utils.successWithMessage(data = Pair(0, qqUser.userName))
            },
            onFailure = { bindQQResult.value = Utils.resultWithCode(it.code, it.message) })
        }, { bindQQResult.value = Utils.errorWithMessage(it.message) })
    }
}

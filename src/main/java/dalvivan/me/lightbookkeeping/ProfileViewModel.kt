/*
 * Runs the signed-in user's profile actions (logout, QQ and email binding, nickname, avatar and
 * password) against UserApi and reports each outcome through LiveData. Most actions follow the
 * same path: inside go, read the session user id and call the service on Dispatchers.IO, then pass
 * the response to ResultUtils.handleHttpResponse with a success and a failure lambda. On success
 * the shared UserSession is changed, and for nickname, avatar and email it is also written to
 * preferences. Server failures post their code and message, and thrown errors are handled by go's
 * second lambda.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import dalvivan.me.lightbookkeeping.ResultUtils as Utils

class ProfileViewModel(val profileService: UserApi,
                       val recordDao: RecordDao) : BaseViewModel() {
    /**
     * Shared by nickname and avatar changes; observers tell them apart by code, 161 for nickname
     * and 181 for avatar.
     */
    val updateResult = MutableLiveData<ResultInfo<String>>()
    /**
     * Shared by QQ and email binding: the pair's first value is 0 for QQ and 1 for email, and the
     * second is the bound name or address.
     */
    val bindQQResult = MutableLiveData<ResultInfo<Pair<Int, String>>>()
    val logoutResult = MutableLiveData<ResultInfo<Unit>>()

    fun logout(password: String) {
        go({
            val resp = withContext(Dispatchers.IO) {
                // With no signed-in user this throws before any request is sent, so the server is
                // never called without an id.
                val userId = UserSession.currentUser?.userId ?: throw IllegalStateException("Not logged in!!!")
                profileService.logout(userId, password)
            }
            // Local sign-in state is cleared only after the server accepts the logout, so a
            // rejected password leaves the user signed in.
            Utils.handleHttpResponse(resp, {
                // The stored user JSON, the in-memory session and the token are all cleared.
                YiYuApp.instance.appPreferences.setCurrentUserJson(null)
                UserSession.currentUser = null
                UserSession.loggedIn = false
                AppSettings.setToken2(null)

                // Fall back to theme 1 unless theme 1 or 2 is selected
                val themeId = AppSettings.getThemeId2()
                // For example, a stored theme 3 becomes 1, while 1 or 2 is kept.
                if (themeId != 1 &&
                    themeId != 2) {
                    AppSettings.setThemeId2(1)
                }

                // The flag is reset with the rest of the session state before success is posted.
                UserSession.flagged = false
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
                // The session user's QQ fields are set on the main dispatcher.
                withContext(Dispatchers.Main) {
                    UserSession.currentUser?.also {
                        it.qqUserId = qqUser.userId
                        it.qqUserName = qqUser.userName
                    }
                }
                // The 0 marks this result as a QQ binding for observers of bindQQResult.
                bindQQResult.value = Utils.successWithMessage(data = Pair(0, qqUser.userName))
            },
            onFailure = { bindQQResult.value = Utils.resultWithCode(it.code, it.message) })
        }, { bindQQResult.value = Utils.errorWithMessage(it.message) })
    }

    /** Sends the new nickname; on success the session user takes it and code 161 is posted. */
    fun modifyNickname(newNickname: String) {
        go({
            val resp = withContext(Dispatchers.IO) {
                val userId = UserSession.currentUser?.userId ?: throw IllegalStateException("Not logged in!!!")
                profileService.updateNickname(userId, newNickname)
            }
            Utils.handleHttpResponse(resp, {
                UserSession.currentUser?.nickname = newNickname
                // Writes the new nickname to preferences, so it stays after the app restarts.
                saveCurrentUser()
                updateResult.value = Utils.resultWithCode(161, "")
                // Any observers of USER_INFO_CHANGED are told to reload; the event carries no
                // payload.
                LiveEventBus.get<Any?>("USER_INFO_CHANGED").post(null)
            },
            onFailure = { updateResult.value = Utils.resultWithCode(it.code, it.message) })
        }, { updateResult.value = Utils.errorWithMessage(it.message) })
    }

    /** Uploads the picked avatar file; on success the session user takes the new URL and code 181 is posted. */
    fun modifyAvatar(avatarFile: File) {
        go({
            val resp = withContext(Dispatchers.IO) {
                val userId = UserSession.currentUser?.userId ?: throw IllegalStateException("Not logged in!!!")
                // The file is sent as the body of a part named avatar, with a file name built from
                // the user id, such as 42.jpg for id 42.
                val body = avatarFile.asRequestBody("multipart/form-data".toMediaType())
                profileService.uploadAvatar(userId, MultipartBody.Part.createFormData("avatar", "$userId.jpg", body))
            }
            Utils.handleHttpResponse(resp, { url ->
                UserSession.currentUser?.avatar = url.orEmpty()
                saveCurrentUser()
                updateResult.value = Utils.resultWithCode(181, "")
                LiveEventBus.get<Any?>("USER_INFO_CHANGED").post(null)
            },
            onFailure = { updateResult.value = Utils.resultWithCode(it.code, it.message) })
        }, { updateResult.value = Utils.errorWithMessage(it.message) })
    }

    fun modifyPassword(oldPassword: String, newPassword: String) {
        // ModifyPasswordCoroutine handles both the request and the result; on error, a second
        // instance built with only this view model runs the thrown error.
        go({ ModifyPasswordCoroutine(this, oldPassword, newPassword) }, { ModifyPasswordCoroutine(this).run(it) })
    }

    /** Binds an email to the account; the result goes to bindQQResult as (1, email). */
    fun bindEmail(email: String, password: String) {
        // Unlike the other actions, a thrown error here is handed to ModifyBindEmailErrorCoroutine
        // instead of being posted directly.
        go({
            val resp = withContext(Dispatchers.IO) {
                val userId = UserSession.currentUser?.userId ?: throw IllegalStateException("Not logged in!!!")
                profileService.bindEmail(userId, email, password)
            }
            Utils.handleHttpResponse(resp, {
                UserSession.currentUser?.email = email
                saveCurrentUser()
                bindQQResult.value = Utils.successWithMessage(data = Pair(1, email))
            },
            onFailure = { bindQQResult.value = Utils.resultWithCode(it.code, it.message) })
        }, { ModifyBindEmailErrorCoroutine(this, it) })
    }

    /** Changes the bound email, checked by the password; the result goes to bindQQResult as (1, email). */
    fun modifyBindEmail(password: String, email: String) {
        go({
            val resp = withContext(Dispatchers.IO) {
                val userId = UserSession.currentUser?.userId ?: throw IllegalStateException("Not logged in!!!")
                profileService.modifyEmail(userId, password, email)
            }
            Utils.handleHttpResponse(resp, {
                UserSession.currentUser?.email = email
                saveCurrentUser()
                bindQQResult.value = Utils.successWithMessage(data = Pair(1, email))
            },
            onFailure = { bindQQResult.value = Utils.resultWithCode(it.code, it.message) })
        }, { ModifyBindEmailErrorCoroutine(this, it) })
    }

    /** Stores the changed session user, as the sign-in stores it. */
    private fun saveCurrentUser() {
        // Does nothing when no user is signed in.
        UserSession.currentUser?.let { YiYuApp.instance.appPreferences.currentUserJson = it.toJson() }
    }
}

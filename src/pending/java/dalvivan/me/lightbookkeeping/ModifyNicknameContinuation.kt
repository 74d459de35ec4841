/*
 * Sends the logged-in user's new nickname from a background dispatcher. On success it updates the
 * cached session user, sets status 161 and posts USER_INFO_CHANGED; on failure it maps the error
 * into updateResult.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ProfileViewModel.modifyUserNickname(newNickname: String) = viewModelScope.launch {
    val result = withContext(Dispatchers.Default) {
        // With no current user, this throws IllegalStateException before any request is sent.
        profileService.updateNickname(UserSession.currentUser?.userId ?: throw IllegalStateException("Not logged in!!!"), newNickname)
    }
    AppHelpers.handleHttpResponse(result, success = {
        withContext(Dispatchers.IO) {
            UserSession.currentUser?.nickname = newNickname
        }
        updateResult.value = Resource(status = 161)
        LiveEventBus.get("USER_INFO_CHANGED").post(null)
    }, failure = {
        updateResult.value = AppHelpers.resultWithCode(it.code, it.message)
    })
}

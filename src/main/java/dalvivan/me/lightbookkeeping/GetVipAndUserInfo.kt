/*
 * Fetches the logged-in user's VIP info off the main thread, saves the returned user info on IO,
 * then posts a success or error result to the given LiveData.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VipChargeViewModel.getVipAndUserInfo(vipStatusLiveData: MutableLiveData<ResultInfo<VipInfo>>) {
    val response = withContext(Dispatchers.Default) {
        // With no user this throws inside withContext, so the exception reaches the caller and the
        // LiveData is left unchanged.
        val userId = UserSession.currentUser?.userId ?: throw IllegalStateException("Not logged in!!!")
        vipService.getVipInfo(userId)
    }
    ResultUtils.handleHttpResponse(response,
        onSuccess = {
            if (it == null) {
                // A successful response with a null body is still reported as an error.
                vipStatusLiveData.value = ResultUtils.errorWithMessage("An unknown error occurred")
            } else {
                val userInfo = it.userInfo
                withContext(Dispatchers.IO) { saveUserInfo(userInfo) }
                // Posted only after saving finishes; assigning value requires the caller to be on
                // the main thread.
                vipStatusLiveData.value = ResultUtils.successWithMessage(data = it)
            }
        },
        onFailure = {
            vipStatusLiveData.value = ResultUtils.resultWithCode(code = it.code, message = it.message)
        }
    )
}

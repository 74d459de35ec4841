/*
 * Uploads a replacement avatar for the logged-in user and reports the result to the profile view
 * model. On a background dispatcher, the file is compressed with ImageCompressionConfig,
 * size-checked, and sent as multipart field "avatar" with a filename built from the user id.
 * CommonUtils.handleHttpResponse then routes the response. On success, it stores the URL, saves an
 * avatar timestamp and posts USER_INFO_CHANGED. On error, it sets the server's code and message.
 */
package dalvivan.me.lightbookkeeping

import com.jeremyliao.liveeventbus.LiveEventBus
import id.zelory.compressor.Compressor
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.MediaType
import dalvivan.me.lightbookkeeping.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import dalvivan.me.lightbookkeeping.RequestBody
import dalvivan.me.lightbookkeeping.RequestBody.Companion.asRequestBody

private class ModifyUserAvatarAction(
    private val viewModel: ProfileViewModel,
    private val avatarFile: File
) {

    suspend operator fun invoke() {
        val response: WrapperResp<String> = withContext(Dispatchers.Default) {
            val app = YiYuApp.getInstance()

            // 压缩头像后再上传
            val compressed = Compressor.compress(app, avatarFile, Dispatchers.IO, ImageCompressionConfig)
            val size = compressed.length()
            CommonUtils.logDebugWithDefaultTag("IMAGE FILE SIZE: " + size)
            // Throws IllegalArgumentException when compression cannot get under the limit, so
            // nothing is uploaded.
            require(size <= 110592) { "Image size must <100KB" }

            // Fails before any request is built when no user is logged in.
            val userId = UserSession.currentUser?.userId ?: throw IllegalStateException("Not logged in!!!")
            val filename = userId + ".jpg"
            val media: MediaType = "multipart/form-data".toMediaType()
            val fileBody: RequestBody = compressed.asRequestBody(media)
            val part = MultipartBody.Part.createFormData("avatar", filename, fileBody)
            // The user id is read again here, with the same not-logged-in failure.
            viewModel.profileService.uploadAvatar(
                UserSession.currentUser?.userId ?: throw IllegalStateException("Not logged in!!!"),
                part
            )
        }
        CommonUtils.handleHttpResponse(
            response,
            onSuccess = { url ->
                withContext(Dispatchers.IO) {
                    // A null URL is stored as an empty avatar string.
                    UserSession.updateUser(AvatarUrlUpdater(url))
                }

                // 以秒为单位记录头像更新时间
                val tokenIssueDate = Date().time / 1000
                AppSettings.tokenIssueDate = tokenIssueDate
                YiYuApp.getInstance().appPreferences.avatarSignature = tokenIssueDate
                viewModel.updateResult.value = ResultInfo(181)
                LiveEventBus.get<Any?>("USER_INFO_CHANGED").post(null)
            },
            onError = {
                viewModel.updateResult.value = CommonUtils.resultWithCode(it.code, it.message)
            }
        )
    }

}

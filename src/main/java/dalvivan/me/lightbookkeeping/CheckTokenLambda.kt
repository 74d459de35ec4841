/*
 * Checks whether the stored login token is still usable and, once it has aged past the threshold,
 * renews it through the user-profile endpoint. The result is true when no renewal was due, when
 * renewal succeeded, or when the request failed with an I/O error. It is false when the response
 * carried no data or any other exception occurred.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import dalvivan.me.base.core.YiYuApp

internal class CheckTokenLambda {
    suspend operator fun invoke(): Boolean {
        val tokenIssueDate = YiYuApp.getInstance().appPreferences.tokenIssueDate
        // The token is only renewed once it was issued 298 days ago or earlier.
        if (-1L == tokenIssueDate || System.currentTimeMillis() - tokenIssueDate < 25747200000L) {
            return true
        }

        try {
            // Without a current user, error throws IllegalStateException, and the generic catch
            // turns that into false.
            val response = ServiceScopeHolder.getRetrofit().create(UserProfileApi::class.java)
                .getUserProfile(UserSession.currentUser?.userId ?: error("Not logged in!!!")).data
                ?: return false
            withContext(Dispatchers.IO) {
                response.userInfo.saveUserInfo()
            }
            AppSettings.setToken2(response.token)
            AppLog.log("TAG_USER", "Successful renewal")
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}

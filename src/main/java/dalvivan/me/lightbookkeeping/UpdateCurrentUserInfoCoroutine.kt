/*
 * Applies the modifier to the current user in place and saves that user as JSON to app
 * preferences; returns null and writes nothing when UserSession.currentUser is null.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.forlist.extrainfo.util.toJson

internal class UpdateCurrentUserInfoCoroutine(
        private val modifier: (UserInfo.() -> Unit),
) {
    suspend operator fun invoke(): Unit? {
        return UserSession.currentUser?.let { user ->
            modifier.invoke(user)
            YiYuApp.getInstance().getAppPreferences().setCurrentUserJson(user.toJson())
        }
    }
}

/*
 * Edits the stored user info in place and saves it. Does nothing when none is stored.
 */
package dalvivan.me.lightbookkeeping

suspend fun updateCurrentUserInfo(modifier: (Credentials) -> Unit) {
    val userInfo = UserConfig.userInfo ?: return
    modifier(userInfo)
    UserConfig.saveUserInfo(userInfo)
}

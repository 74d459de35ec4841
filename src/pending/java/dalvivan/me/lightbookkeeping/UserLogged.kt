/*
 * Records a login in UserConfig and ClockUtils, saves and syncs the user, then resyncs if still
 * unsynced.
 */
package dalvivan.me.lightbookkeeping

suspend fun userLogged(user: Credentials, token: String) {
    UserConfig.currentUser = user
    UserConfig.loggedIn = true
    ClockUtils.token = token
    UserConfig.saveUser(user)
    UserConfig.syncUser()
    if (!UserConfig.isSynced()) UserConfig.resync()
}

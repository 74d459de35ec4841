/*
 * Checks the stored session token when a user is logged in; if the check fails, it shows a dialog
 * that clears the local session, opens the login route and closes the home activity. As a suspend
 * function type, it can be passed directly as a coroutine body.
 */
package dalvivan.me.lightbookkeeping

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp

class CheckTokenCoroutine(private val activity: HomeActivity) : suspend () -> Unit {

    override suspend fun invoke() {
        val checkToken = UserSession.loggedIn
                && UserSession.currentUser != null
        // If no one is logged in or there is no current user, the check is skipped and the session
        // counts as valid, so no dialog appears.
        val valid = if (checkToken) {
            // The check runs on the IO dispatcher, and the dialog code below resumes in the
            // caller's context.
            withContext(Dispatchers.IO) { CheckTokenLambda()() }
        } else
            true
        if (!valid) {
            val dialog = MaterialDialog(activity)
            dialog.title(R.string.attention)
            dialog.message(R.string.login_to_use_again)
            // With both cancel paths turned off, the login button is the only way to dismiss the
            // dialog.
            dialog.cancelable(false)
            dialog.cancelOnTouchOutside(false)
            dialog.positiveButton(R.string.login) {
                // Log out locally, then send the user to the login screen
                YiYuApp.getInstance().appPreferences.currentUserJson = null
                UserSession.currentUser = null
                UserSession.loggedIn = false
                AppSettings.setToken2(null)
                val themeId = AppSettings.getThemeId2()
                // Any theme id other than 1 or 2 is reset to 1 when logging out.
                if (themeId != 1 && themeId != 2)
                    AppSettings.setThemeId2(1)
                UserSession.flagged = false
                ARouter.getInstance().build("/us/AAct").navigation(activity)
                activity.finish()
            }
            dialog.show()
        }
    }

}

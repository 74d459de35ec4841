package dalvivan.me.lightbookkeeping

import android.content.Intent
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.settings.ui.user.auth.AuthActivity

class CheckTokenCoroutine(private val activity: HomeActivity) {

    suspend operator fun invoke() {
        val checkToken = UserSession.loggedIn
                && UserSession.currentUser != null
        // Without a logged-in user there is no token to check, so the session counts as valid and
        // no dialog is shown.
        val valid = if (checkToken) {
            withContext(oOD0ooDo.OOO, CheckTokenLambda())
        } else
            true
        if (!valid) {
            val dialog = DDD0(activity)
            dialog.OODOoO(R.string.attention)
            dialog.D00O0Oo(R.string.login_to_use_again)
            dialog.OOO(false)
            dialog.DOD0Oo00(false)
            dialog.DOOOO(R.string.login) {
                // Log out locally, then send the user to the login screen
                YiYuApp.getInstance().appPreferences.currentUserJson = null
                UserSession.currentUser = null
                UserSession.loggedIn = false
                AppSettings.instance.token2 = null
                val lockMode = AppSettings.instance.themeId2
                if (lockMode != 1 && lockMode != 2)
                    AppSettings.instance.lockMode2 = 1
                UserSession.flagged = false
                // Finishing this activity keeps back navigation from the login screen from
                // returning here.
                activity.startActivity(Intent(activity, AuthActivity::class.java))
                activity.finish()
            }
            dialog.show()
        }
    }

}

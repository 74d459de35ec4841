package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.forlist.extrainfo.util.toJson

object UserSession {

    @JvmField var currentUser: UserInfo? = null
    @JvmField var loggedIn: Boolean = false
    @JvmField var flagged = false

    /**
     * loggedIn with a null currentUser is not logged in.
     */
    val isLoggedIn: Boolean
        get() = loggedIn && currentUser != null

    val isUserActive: Boolean
        get() = currentUser?.isUserActive() ?: false

    val isPaidUser: Boolean
        get() {
            val user = currentUser
            return user != null && isLoggedIn && user.hasVipFlag()
        }

    val isSpecialUser: Boolean
        get() = isPaidUser && currentUser?.vipType == 8

    val isVipUser: Boolean
        get() {
            val user = currentUser
            return user != null && isLoggedIn && user.run {
                // Without the VIP flag, vipType must differ from -1 and vipExpireDate, in epoch
                // milliseconds, must be later than now.
                hasVipFlag() || (!(vipType == -1 || vipExpireDate <= System.currentTimeMillis()))
            }
        }

    /** A VIP with an end date (month or year): VIP, but not of the permanent kind. */
    val isExpiringVip: Boolean
        get() = isVipUser && !isPaidUser

    /** The signed-in user's id, or "" when no user is signed in. */
    @JvmStatic
    fun currentUserId(): String = currentUser?.userId ?: ""

    suspend fun logged(user: UserInfo, token: String, onDone: () -> Unit) {
        // Writes happen on the main thread; onDone runs after them, on the caller's context.
        withContext(Dispatchers.Main) {
            currentUser = user
            loggedIn = true
            AppSettings.setToken2(token)
            YiYuApp.getInstance().appPreferences.currentUserJson = user.toJson()
        }
        onDone()
    }

    @JvmStatic
    fun isVip(): Boolean = isVipUser

    /** Whether the device has a connected network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun hasNetwork(): Boolean =
        (YiYuApp.getInstance().getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager)
            .activeNetworkInfo?.isConnected == true

    /** Renews the sign-in token when it is old (CheckTokenLambda). */
    suspend fun refreshToken() = CheckTokenLambda()()

    /** The book that the records shown belong to. */
    @JvmStatic
    fun bookId(): Int = AppSettings.getCurrentBookId2()
}

package dalvivan.me.lightbookkeeping

/** The user id that rows are stored under: the signed-in user's, or "" with no login. */
object UserIdProvider {
    @JvmStatic
    fun defaultUserId(): String = UserSession.currentUserId()

    @JvmStatic
    fun currentUserId(): String = defaultUserId()
}

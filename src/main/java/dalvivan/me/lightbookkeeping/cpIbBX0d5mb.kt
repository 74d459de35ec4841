package dalvivan.me.lightbookkeeping

/** The user id that rows are stored under: the signed-in user's, or "" with no login. */
object cpIbBX0d5mb {
    @JvmStatic
    fun defaultUserId(): String = UserSession.currentUserId()

    @JvmStatic
    fun D0O0ooOoDo0oO00DOD(): String = defaultUserId()

    @JvmStatic
    fun currentUserId(): String = defaultUserId()
}

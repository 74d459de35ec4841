/*
 * Sets a user's avatar to the given URL, with null becoming empty.
 */
package dalvivan.me.lightbookkeeping

internal class AvatarUrlUpdater(
    private val newAvatarUrl: String?
) : (UserInfo) -> Unit {
    override fun invoke(u: UserInfo) {
        u.avatar = newAvatarUrl.orEmpty()
    }
}

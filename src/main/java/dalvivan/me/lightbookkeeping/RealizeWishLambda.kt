/*
 * Marks a wish as realized. On the IO dispatcher it sets the flag and the current time on the
 * object returned by Wish.copy, then writes it through the wish DAO. A success result is published
 * only after that write has returned.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RealizeWishLambda(
    private val viewModel: WishViewModel,
    private val wish: Wish,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(Dispatchers.IO) {
            Wish.copy(wish, wish.wishId, wish.wishContent, 0.0, 0L, false, 0L, 63).apply {
                isRealized = true
                realizedDate = System.currentTimeMillis()
                viewModel.wishDao.updateWish(this)
            }
        }

        viewModel.realizeResult.value = successResultWithDefault()
    }
}

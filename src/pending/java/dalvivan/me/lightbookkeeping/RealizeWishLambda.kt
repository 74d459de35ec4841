package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RealizeWishLambda(
    private val viewModel: WishViewModel,
    private val wish: Wish,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            // The flag and date are set on a copy, and that copy is what gets saved.
            wish.copy().apply {
                isRealized = true
                realizedDate = System.currentTimeMillis()
                viewModel.wishDao.updateWish(this)
            }
        }

        // Set only after the update returns; if it throws, no result is posted.
        viewModel.realizeResult.value = successResultWithDefault()
    }
}

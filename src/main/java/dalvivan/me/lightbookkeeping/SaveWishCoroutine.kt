/*
 * Saves a wish as a suspendable action: it updates the wish when isEdit is true or inserts it
 * otherwise, on the Default dispatcher, then sets a success result on the view model's saveResult.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveWishCoroutine(
    private val viewModel: WishViewModel,
    private val isEdit: Boolean,
    private val wish: Wish,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(Dispatchers.Default) {
            if (isEdit) {
                viewModel.wishDao.updateWish(wish)
            } else {
                viewModel.wishDao.insertWish(wish)
            }
        }
        viewModel.saveResult.value = successResultWithDefault()
    }
}

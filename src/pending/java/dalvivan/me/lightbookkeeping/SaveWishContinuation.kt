/*
 * Updates the wish when isEdit is true and inserts it otherwise, on the IO dispatcher; saveResult
 * gets a success state only after that write returns without throwing.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveWishContinuation(private val viewModel: WishViewModel, private val isEdit: Boolean, private val wish: WishItem) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            if (isEdit) viewModel.wishRepository.update(wish)
            else viewModel.wishRepository.insert(wish)
        }
        viewModel.saveResult.value = ViewStates.success()
    }
}

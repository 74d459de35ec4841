package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveWishCoroutine(
    private val viewModel: WishViewModel,
    private val isEdit: Boolean,
    private val wish: Wish
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            if (isEdit) {
                viewModel.repository.update(wish)
            } else {
                viewModel.repository.insert(wish)
            }
        }
        // Set once the save returns to the caller's context; assigning LiveData.value requires
        // that context to be the main thread.
        viewModel.resultLiveData.value = AppUtils.successResultWithDefault()
    }
}

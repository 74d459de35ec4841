/*
 * Loads an installment by id on the IO dispatcher, then sets it on the given LiveData back in the
 * calling context, which must be the main thread.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.forlist.InstallmentWithProperty

class FindInstallmentByIdCoroutine(
        private val viewModel: InstallmentViewModel,
        private val installmentId: Long,
        private val liveData: MutableLiveData<InstallmentWithProperty>
) {
    suspend operator fun invoke() {
        liveData.value = withContext(Dispatchers.IO) {
            viewModel.installmentDao.getInstallmentById(installmentId)
        }
    }
}

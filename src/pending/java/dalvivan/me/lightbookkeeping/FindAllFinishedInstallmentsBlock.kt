/*
 * Picks one of two installment DAO flows by targetAssetId and collects it until the flow stops, so
 * invoke suspends for that whole time. Each list the flow yields goes through a collector, which
 * adds tag info from the tag DAO and emits the result into the LiveData scope. Both collectors
 * hold the same scope and view model and run identical code.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import dalvivan.me.base.database.forlist.InstallmentInfo
import dalvivan.me.base.database.forlist.appendingTagsInfo

/**
 * Emits finished installments with their tags: those of every asset when [targetAssetId] is -1,
 * otherwise only those of the given asset.
 */
class FindAllFinishedInstallmentsBlock(
    private val targetAssetId: Long,
    private val viewModel: InstallmentViewModel
) {
    suspend operator fun invoke(scope: LiveDataScope<List<InstallmentInfo>>) {
        // Only exactly -1 means all assets; any other value, even another negative, is passed on
        // as an asset id.
        if (targetAssetId == -1L) {
            viewModel.budgetRepository.installmentDao().allFinishedInstallments(InstallmentFilter.finished())
                .collect(AllInstallmentsCollector(scope, viewModel))
        } else {
            viewModel.budgetRepository.installmentDao()
                .finishedInstallmentsOfAsset(targetAssetId, InstallmentFilter.finished())
                .collect(AssetInstallmentsCollector(scope, viewModel))
        }
    }

    class AllInstallmentsCollector(
        private val scope: LiveDataScope<List<InstallmentInfo>>,
        private val viewModel: InstallmentViewModel
    ) : FlowCollector<List<InstallmentInfo>> {
        /**
         * Each emitted list is tagged and forwarded in turn, so observers never see a list without
         * tag info.
         */
        override suspend fun emit(value: List<InstallmentInfo>) {
            scope.emit(value.appendingTagsInfo(viewModel.budgetRepository.tagDao()))
        }
    }

    class AssetInstallmentsCollector(
        private val scope: LiveDataScope<List<InstallmentInfo>>,
        private val viewModel: InstallmentViewModel
    ) : FlowCollector<List<InstallmentInfo>> {
        override suspend fun emit(value: List<InstallmentInfo>) {
            scope.emit(value.appendingTagsInfo(viewModel.budgetRepository.tagDao()))
        }
    }
}

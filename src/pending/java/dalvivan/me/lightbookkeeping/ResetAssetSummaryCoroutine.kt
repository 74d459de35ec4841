/*
 * Replaces the asset view model's summary with a default-constructed AssetWholeSummary, so
 * observers receive a fresh object.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.forlist.AssetWholeSummary

class ResetAssetSummaryCoroutine(
    private val viewModel: AssetViewModel
) {
    suspend operator fun invoke() {
        viewModel.assetSummary.value = AssetWholeSummary()
    }
}

package dalvivan.me.lightbookkeeping

import androidx.lifecycle.Observer
import dalvivan.me.base.database.entities.Asset

/**
 * Shows a new asset list in the asset tab, flat (mode 1) or grouped by type (mode 2), and ends a
 * pull to refresh.
 */
class OwnerObserver(private val fragment: AssetManageFragment) : Observer<List<Asset>> {
    override fun onChanged(value: List<Asset>) {
        val binding = fragment.selfVB
        binding.srlAssetListLayout.finishRefresh()
        if (AppSettings.getAssetArrangeMode2() == 2) {
            fragment.updateGroupedList(value)
            binding.recyclerViewAsset.adapter = fragment.groupedAdapter
        } else {
            fragment.updateFlatList(value)
            binding.recyclerViewAsset.adapter = fragment.flatAdapter
        }
    }
}

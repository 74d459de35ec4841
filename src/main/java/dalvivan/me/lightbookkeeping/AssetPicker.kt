package dalvivan.me.lightbookkeeping

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import dalvivan.me.base.database.entities.Asset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/** A group of assets, as the picker's callback may report it. */
class AssetCategory(val type: Int, val name: String)

/** What the fragment form of the picker reports back. */
interface AssetPickerCallback {
    /** The dialog closed without a choice; isManaged is true when the user went to manage assets. */
    fun onCancelled(isManaged: Boolean)

    fun onAssetSelected(asset: Asset?)

    fun onCategorySelected(category: AssetCategory)
}

/**
 * Lets the user choose one of the assets in use (debts and deleted assets left out) from a list
 * dialog. The activity forms may offer a first entry "no asset", which comes back as an asset for
 * which isEmptyAsset is true.
 */
object AssetPicker {
    private const val EMPTY_ASSET_ID = -1

    @JvmStatic
    fun isEmptyAsset(asset: Asset): Boolean = asset.id == EMPTY_ASSET_ID

    private fun emptyAsset(context: Context, nameRes: Int): Asset =
        Asset(EMPTY_ASSET_ID, context.getString(nameRes), 0.0, 0, -1, 0L, 0, "", null, 0.0,
            false, false, 0, null, 0, null, null, null)

    /** Loads the assets in use off the main thread, then shows them. */
    private fun load(owner: LifecycleOwner, excludeId: Int, show: (List<Asset>) -> Unit) {
        owner.lifecycleScope.launch {
            val assets = withContext(Dispatchers.IO) {
                GlobalContext.get().get<AssetDao>().getAll()
                    .filter { !it.isDeleted && !it.isLoan && it.id != excludeId }
                    .sortedBy { it.sort }
            }
            show(assets)
        }
    }

    private fun showDialog(
        context: Context,
        titleRes: Int?,
        assets: List<Asset>,
        onChosen: (Asset) -> Unit,
        onDismissed: () -> Unit
    ) {
        var chosen = false
        MaterialDialog(context).show {
            title(titleRes ?: R.string.tip)
            listItems(items = assets.map { it.getDisplayName() }) { _, index, _ ->
                chosen = true
                onChosen(assets[index])
            }
            setOnDismissListener { if (!chosen) onDismissed() }
        }
    }

    /** Activity form: the list starts with "no asset" (debt_not_relate_fund_accounts). */
    fun pickAsset(activity: AppCompatActivity, onAssetSelected: (Asset) -> Any?) {
        load(activity, EMPTY_ASSET_ID) { assets ->
            val items = listOf(emptyAsset(activity, R.string.debt_not_relate_fund_accounts)) + assets
            showDialog(activity, null, items, { onAssetSelected(it) }) {}
        }
    }

    /** Fragment form with a callback; one asset is chosen (multiSelect is not used by this list). */
    fun pick(fragment: Fragment, multiSelect: Boolean, onPicked: (Asset) -> Unit) {
        load(fragment, EMPTY_ASSET_ID) { assets ->
            if (fragment.isAdded) showDialog(fragment.requireContext(), null, assets, onPicked) {}
        }
    }

    /** Fragment form: a choice goes to onAssetSelected, a dismissal to onCancelled(false). */
    fun show(target: Fragment, callback: AssetPickerCallback) {
        load(target, EMPTY_ASSET_ID) { assets ->
            if (target.isAdded) {
                showDialog(target.requireContext(), null, assets,
                    { callback.onAssetSelected(it) }, { callback.onCancelled(false) })
            }
        }
    }

    /**
     * Java form. Bits of defaults: 2 leaves out the asset selected (so every asset is listed),
     * 8 leaves out the "no asset" entry; hintRes titles the dialog, nonTipRes names the "no asset"
     * entry. multiSelect and showPreviewMessage are not used by this list.
     */
    @JvmStatic
    fun chooseAssetWithDefaults(
        picker: AssetPicker,
        activity: AppCompatActivity,
        selected: Asset?,
        multiSelect: Boolean,
        showPreviewMessage: Boolean,
        hintRes: Int,
        nonTipRes: Int,
        onAssetSelected: (Asset) -> Unit,
        defaults: Int
    ) {
        val exclude = if (defaults and 2 != 0 || selected == null) EMPTY_ASSET_ID else selected.id
        picker.load(activity, exclude) { assets ->
            val items = if (defaults and 8 != 0) assets else listOf(emptyAsset(activity, nonTipRes)) + assets
            picker.showDialog(activity, hintRes, items, onAssetSelected) {}
        }
    }
}

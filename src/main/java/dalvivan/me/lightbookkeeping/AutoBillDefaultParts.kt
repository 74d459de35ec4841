/*
 * Runs the auto-bill default page: each row's listener writes one field of AutoBillConfig, saves
 * the whole config through AutoBillConfig.Store, then updates that row's text or switch. In the
 * asset and category fields, -1L stands for no default, and reset writes it to all three.
 * AppDatabase wraps the YiYuDatabase DAOs so the page can look up assets, categories and books by
 * id.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoAddBillDefaultActivity
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoBillConfig

/** The auto-bill default page's views. */
class AutoAddBillDefaultBinding(
    private val rootView: SmartRefreshLayout,
    @JvmField val assetItem: CompositeItem,
    @JvmField val categoryExpenseItem: CompositeItem,
    @JvmField val categoryIncomeItem: CompositeItem,
    @JvmField val remarkItem: CompositeItem,
    @JvmField val resetAllButton: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The lookups by id that the auto-bill default page makes in the app's database. */
class AppDatabase(val db: YiYuDatabase) {
    /**
     * Each call builds a new lookup around the same database.
     */
    fun assetDao() = AssetLookup(db)
    fun recordCategoryDao() = CategoryLookup(db)
    fun accountBookDao() = BookLookup(db)

    class AssetLookup(private val db: YiYuDatabase) {
        // The Long id is narrowed to Int for the DAO.
        suspend fun getById(id: Long): Asset? = db.assetDao.getById(id.toInt())

        /** The assets of these ids (the built schema keeps no user id on an asset, so uid selects nothing). */
        fun getAssetsByIds(@Suppress("UNUSED_PARAMETER") uid: String, ids: List<Long>): List<Asset> =
            db.assetDao.all.filter { it.id.toLong() in ids }
    }

    class CategoryLookup(private val db: YiYuDatabase) {
        /**
         * The Long id is narrowed to Int here too.
         */
        suspend fun getById(id: Long): RecordCategory? = db.recordCategoryDao.getCategoryById(id.toInt())
    }

    class BookLookup(private val db: YiYuDatabase) {
        suspend fun getById(id: Int): AccountBook? = db.accountBookDao.getBookById(id)
    }
}

/** The default asset: a picked asset is saved (the "none" entry clears it). */
class AssetItemClickListener(private val activity: AutoAddBillDefaultActivity, private val config: AutoBillConfig, @Suppress("UNUSED_PARAMETER") kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The activity form lists the "no asset" entry first, and isEmptyAsset recognizes it.
        AssetPicker.pickAsset(activity) { asset ->
            val none = AssetPicker.isEmptyAsset(asset)
            // Choosing "no asset" stores -1L, the same value reset uses; any other choice stores
            // the asset's id.
            config.defaultAsset = if (none) -1L else asset.id.toLong()
            // The whole config is written on every choice, before the row's text changes.
            AutoBillConfig.Store.save(config)
            activity.viewBinding.assetItem.setDescription(if (none) "" else asset.name)
        }
    }
}

/** Picks the default category of one record type (0 expense, 1 income) in the current book and saves it. */
private fun pickDefaultCategory(activity: AutoAddBillDefaultActivity, config: AutoBillConfig, type: Int, item: CompositeItem) {
    // A type of 1 writes the income default and any other type writes the expense one; the chosen
    // category's name then becomes the row's text.
    activity.showCategoryPicker(type, 0, false, AppSettings.getCurrentBookId2().toLong(), null, null, false, { picked ->
        if (type == 1) config.defaultCategoryIncome = picked.id.toLong() else config.defaultCategoryExpense = picked.id.toLong()
        AutoBillConfig.Store.save(config)
        item.setDescription(picked.name)
    }, {})
}

class CategoryUseExpenseClickListener(private val activity: AutoAddBillDefaultActivity, private val config: AutoBillConfig, @Suppress("UNUSED_PARAMETER") kind: Int) :
    View.OnClickListener {
    /**
     * 0 selects the expense default and its row.
     */
    override fun onClick(v: View) = pickDefaultCategory(activity, config, 0, activity.viewBinding.categoryExpenseItem)
}

class IncomeItemClickListener(private val activity: AutoAddBillDefaultActivity, private val config: AutoBillConfig, @Suppress("UNUSED_PARAMETER") kind: Int) :
    View.OnClickListener {
    /**
     * 1 selects the income default and its row.
     */
    override fun onClick(v: View) = pickDefaultCategory(activity, config, 1, activity.viewBinding.categoryIncomeItem)
}

/** The remark switch: saved as it is turned. */
class DefaultRemarkListener(private val config: AutoBillConfig, @Suppress("UNUSED_PARAMETER") kind: Int) : (Boolean, Boolean) -> Unit {
    override fun invoke(pressed: Boolean, checked: Boolean) {
        // Only checked is stored; pressed is ignored.
        config.defaultRemark = checked
        AutoBillConfig.Store.save(config)
    }
}

/** Clears every default and shows the page empty again. */
class ResetAllClickListener(private val config: AutoBillConfig, private val activity: AutoAddBillDefaultActivity, @Suppress("UNUSED_PARAMETER") kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // -1L clears each id default, the same value the asset row stores for "no asset".
        config.defaultAsset = -1L
        config.defaultCategoryExpense = -1L
        config.defaultCategoryIncome = -1L
        config.defaultRemark = false
        // Saved once after all four fields change; every row is then shown empty.
        AutoBillConfig.Store.save(config)
        val binding = activity.viewBinding
        binding.assetItem.setDescription("")
        binding.categoryExpenseItem.setDescription("")
        binding.categoryIncomeItem.setDescription("")
        // The remark switch is unchecked to match the saved false.
        binding.remarkItem.setSwitchChecked(false)
    }
}

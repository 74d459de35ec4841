package dalvivan.me.lightbookkeeping

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.recordTypeName
import dalvivan.me.base.view.listitem.CompositeItem
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The debt record edit page (DebtAdditionalEditAct): its root, save button and rows. */
class DebtAdditionalBinding(
    private val rootView: SmartRefreshLayout,
    @JvmField val btnSaveDebt: MaterialButton,
    @JvmField val itemDebtAsset: CompositeItem,
    @JvmField val itemDebtBook: CompositeItem,
    @JvmField val itemDebtDate: CompositeItem,
    @JvmField val itemDebtImages: CompositeItem,
    @JvmField val itemDebtMoney: CompositeItem,
    @JvmField val itemDebtRemark: CompositeItem
) : ViewBinding {
    /** The asset row, as the asset pick callback names it. */
    @JvmField val descriptionView: CompositeItem = itemDebtAsset

    override fun getRoot(): View = rootView
}

/**
 * The debt record edit page's data: the asset a debt record moved money into or out of, the
 * record's book name, and the DAOs its save writes through.
 */
class DebtAdditionalViewModel(
    val assetDao: AssetDao,
    val recordDao: RecordDao,
    private val bookDao: AccountBookDao
) : ViewModel() {

    /** The record's linked asset, as a list of none or one. */
    fun queryRecordAsset(record: Record): LiveData<List<Asset>> = liveData {
        val id = linkedAssetId(record)
        emit(if (id == -1) emptyList() else listOfNotNull(assetDao.getById(id)))
    }

    fun queryAccountBookName(accountBookId: Int): LiveData<String?> = liveData {
        emit(bookDao.getBookById(accountBookId)?.name)
    }

    companion object {
        /**
         * Money of types 5 and 8 and income interest (10/1) goes to toAssetId; types 6 and 7 and
         * expense interest (10/0) take it from fromAssetId (DebtOperations writes them so).
         */
        @JvmStatic
        fun movesIntoLinked(record: Record): Boolean =
            record.type == 5 || record.type == 8 || (record.type == 10 && record.subType == 1)

        @JvmStatic
        fun linkedAssetId(record: Record): Int = if (movesIntoLinked(record)) record.toAssetId else record.fromAssetId
    }
}

@JvmField
val debtAdditionalEditModule = module {
    viewModel {
        val db = get<YiYuDatabase>()
        DebtAdditionalViewModel(db.assetDao, db.recordDao, db.accountBookDao)
    }
}

/** A record's title: its type's name. */
fun getTitle(record: Record): String = record.recordTypeName()

/** A click listener that takes one click per intervalMs. */
fun View.setDebouncedClickListener(intervalMs: Long, action: (View) -> Unit) =
    ViewUtils.setThrottleClickListener(this, intervalMs) { action(it) }

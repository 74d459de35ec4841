package dalvivan.me.lightbookkeeping

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.io.Serializable
import org.koin.dsl.module

/**
 * A bill that auto bookkeeping recognised: its type (0 expense, 1 income), the category and tag
 * names, the time as the app writes it (yyyy-MM-dd HH:mm), the amount, the discount, the remark and
 * the app it came from.
 */
data class BillRecord(
    val type: Int,
    val categoryName: String?,
    val tags: List<String>?,
    val time: String?,
    val amount: Double,
    val discount: Double,
    val remark: String,
    val source: String?
) : Serializable

/** The captured bills kept aside (暂存) until they are saved as bills, as one JSON list in MMKV. */
object BillTempStore {
    private const val KEY = "auto_bill_temp"

    @JvmStatic
    fun load(): List<BillRecord> {
        val json = MMKV.defaultMMKV()!!.decodeString(KEY, null) ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<BillRecord>>() {}.type)
    }

    private fun save(bills: List<BillRecord>) {
        MMKV.defaultMMKV()!!.encode(KEY, Gson().toJson(bills))
    }

    @JvmStatic
    fun add(bill: BillRecord) = save(load() + bill)

    /** Drops one kept bill equal to this one (a bill saved from the list). */
    @JvmStatic
    fun remove(bill: BillRecord) = save(load().toMutableList().apply { remove(bill) })
}

/** The kept bills, read again each time the list page comes to the front. */
class BillTempViewModel : ViewModel() {
    val billsTemp: LiveData<List<BillRecord>> = object : LiveData<List<BillRecord>>() {
        override fun onActive() {
            value = BillTempStore.load()
        }
    }
}

@JvmField
val autoBillTempModule = module {
    factory { BillTempViewModel() }
}

/** One kept bill a row: category (or type), the app and time, the remark, and the amount. */
class TempBillAdapter(data: MutableList<BillRecord>, layoutResId: Int, @Suppress("UNUSED_PARAMETER") flag: Int) :
    BaseQuickAdapter<BillRecord, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: BillRecord) {
        val typeName = context.getString(if (item.type == 1) R.string.type_income else R.string.type_expense)
        holder.setText(R.id.tempBillCategory, item.categoryName ?: typeName)
        holder.setText(R.id.tempBillInfo, listOfNotNull(item.source, item.time).joinToString(" "))
        holder.setText(R.id.tempBillRemark, item.remark)
        holder.setText(R.id.tempBillAmount, (if (item.type == 1) "+" else "-") + item.amount.formatAmount())
        holder.setTextColor(R.id.tempBillAmount, if (item.type == 1) context.incomeColor() else context.expenseColor())
    }

    fun submitList(list: List<BillRecord>) = setList(list)
}

/** The kept-bills page: its root and the page list it includes. */
class AutoBillTempBinding(
    private val rootView: ConstraintLayout,
    @JvmField val layoutPageList: CommonRecyclerViewBinding
) : ViewBinding {
    override fun getRoot(): View = rootView
}

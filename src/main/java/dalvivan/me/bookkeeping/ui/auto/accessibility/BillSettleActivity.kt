/*
 * Lets the user check a recognised bill and save it as a record. BillEditData carries the bill
 * through the intent under KEY_BILL_EDIT_DATA, and initView fills the views from it. The category
 * row swaps the category name through the picker. save sends the edited amount, category and
 * remark, with the bill's other fields, to BillViewModel. Only a result with code 200 removes the
 * bill from BillTempStore, announces it and closes the page; any other code shows its message and
 * leaves the page open.
 */
package dalvivan.me.bookkeeping.ui.auto.accessibility

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.BillRecord
import dalvivan.me.lightbookkeeping.BillTempStore
import dalvivan.me.lightbookkeeping.BillViewModel
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.base.widget.RecordWidgetService
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.expenseColor
import dalvivan.me.lightbookkeeping.formatAmount
import dalvivan.me.lightbookkeeping.incomeColor
import dalvivan.me.lightbookkeeping.parseAmount
import dalvivan.me.lightbookkeeping.roundAmount
import dalvivan.me.lightbookkeeping.showCategoryPicker
import java.io.Serializable
import org.koin.android.ext.android.inject

/** The bill that the settle page opens with. */
class BillEditData(val bill: BillRecord) : Serializable

/** The settle page's views. */
class BillSettleBinding(
    private val rootView: LinearLayout,
    @JvmField val typeText: TextView,
    @JvmField val amountEdit: EditText,
    @JvmField val categoryText: TextView,
    @JvmField val timeText: TextView,
    @JvmField val remarkEdit: EditText,
    @JvmField val saveButton: TextView
) : ViewBinding {
    /**
     * The LinearLayout made in inflateBinding, the view that holds all the other fields.
     */
    override fun getRoot(): View = rootView
}

/**
 * Saves a recognised bill as a record: the amount, category and remark may be changed first; the
 * record goes into the current book at the bill's time, and a bill kept aside leaves the list.
 */
class BillSettleActivity : BaseActivity5<BillSettleBinding>() {
    private val viewModel: BillViewModel by inject()
    private lateinit var bill: BillRecord
    /**
     * Starts as the bill's own category and is replaced by each pick; save sends whatever it holds
     * at that moment.
     */
    private var categoryName: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar(getString(R.string.bill_settle_title))
        bill = (intent.getSerializableExtra(KEY_BILL_EDIT_DATA) as BillEditData).bill
        categoryName = bill.categoryName
        // Type 1 is shown as income and every other type as expense, with the matching colour on
        // the next line.
        binding.typeText.setText(if (bill.type == 1) R.string.type_income else R.string.type_expense)
        binding.typeText.setTextColor(if (bill.type == 1) incomeColor() else expenseColor())
        binding.amountEdit.setText(bill.amount.formatAmount())
        binding.categoryText.text = categoryName
        binding.timeText.text = bill.time
        binding.remarkEdit.setText(bill.remark)
        binding.categoryText.setOnClickListener {
            // The picker is given the bill's type and the current book's id; only the picked
            // category's name is kept.
            showCategoryPicker(bill.type, 0, false, AppSettings.getCurrentBookId2().toLong(), null, null, false, { picked ->
                categoryName = picked.name
                binding.categoryText.text = picked.name
            }, {})
        }
        binding.saveButton.setOnClickListener { save() }
    }

    private fun save() {
        // parseAmount may give null, and the ?. chain then passes null on instead of rounding.
        val amount = binding.amountEdit.text.toString().parseAmount()?.roundAmount()
        viewModel.addBillFromUrl(
            bill.type, null, categoryName, amount, bill.discount, null, null, 0.0,
            binding.remarkEdit.text.toString(), bill.time, 0, 0, bill.tags
        ).observe(this) { result ->
            if (result.code != 200) {
                // A failed save keeps both the page and the bill in BillTempStore, so the user can
                // change the fields and try again.
                ToastUtils.show(this, result.message)
                return@observe
            }
            // The bill is removed only after success. NEW_BILL_SAVED then carries the saved data
            // to listeners on that event bus.
            BillTempStore.remove(bill)
            LiveEventBus.get<Any>("NEW_BILL_SAVED").post(result.data)
            RecordWidgetService.updateWidgetsIfPresent()
            ToastUtils.show(this, getString(R.string.add_bill_saved))
            finish()
        }
    }

    override fun inflateBinding(): BillSettleBinding {
        // Inflated without attaching, so that the LinearLayout itself is returned, then added to
        // contentContainer by hand. The !! lookups stop at once if the layout lacks any of the
        // ids.
        val view = layoutInflater.inflate(R.layout.bill_settle_activity, contentContainer, false) as LinearLayout
        contentContainer.addView(view)
        return BillSettleBinding(
            view, view.findViewById<TextView>(R.id.settleType)!!, view.findViewById<EditText>(R.id.settleAmount)!!,
            view.findViewById<TextView>(R.id.settleCategory)!!, view.findViewById<TextView>(R.id.settleTime)!!,
            view.findViewById<EditText>(R.id.settleRemark)!!, view.findViewById<TextView>(R.id.settleSave)!!
        )
    }

    companion object {
        const val KEY_BILL_EDIT_DATA = "KEY_BILL_EDIT_DATA"

        @JvmStatic
        fun startActivity(context: Context, data: BillEditData) {
            context.startActivity(Intent(context, BillSettleActivity::class.java).putExtra(KEY_BILL_EDIT_DATA, data))
        }
    }
}

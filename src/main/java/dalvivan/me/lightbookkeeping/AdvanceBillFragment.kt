package dalvivan.me.lightbookkeeping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.afollestad.materialdialogs.MaterialDialog
import java.math.BigDecimal
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.RecordWithProperty
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent

/**
 * One list of the advance bill pages: the advance records of the type in KEY_RECORD_TYPE (9 advance
 * income, 16 advance expense) that the pages' shared filter selects, by month; a record opens its detail.
 * On the advance income page the records are checked and included into income, as on the advance
 * income screen (AdvanceIncomeItemClickListener, AdvanceIncomeDialogAction).
 */
class AdvanceBillFragment : BaseBindingFragment<ReimburseOrAiBinding>(), AdvanceIncomeHost {

    override val modules: List<Module> = listOf(AdvanceBillModule.MODULE, ReimburseModules.ADVANCE_INCOME)

    private val bills: AdvanceBillViewModel by viewModel()

    private val incomeModel by lazy { KoinJavaComponent.get<AdvanceIncomeViewModel>(AdvanceIncomeViewModel::class.java) }

    /** The pages' filter; the activity's search and book filter change it, then call refresh. */
    var filter: RecordFilter? = null

    private var adapter: RecordWithPropertyAdapter? = null
    private var records: LiveData<List<BillListResult>>? = null
    private val checked = ArrayList<RecordWithProperty>()
    private var total = 0.0

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ReimburseOrAiBinding =
        ReimburseOrAiBinding.inflate(inflater, group, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val type = requireArguments().getInt("KEY_RECORD_TYPE", 9)
        val binding = _binding!!
        binding.selectAllIcon.visibility = View.GONE
        binding.selectAllText.visibility = View.GONE
        val rows = RecordWithPropertyAdapter(ArrayList())
        rows.selectable = type == 9
        rows.attachAnimationAdapter(AssetTabViews.createEmptyView(requireContext(), R.drawable.file_empty_placeholder,
            if (type == 16) R.string.advance_expense_record_empty else R.string.advance_income_record_empty), recyclerView = binding.recyclerView)
        rows.setDiffCallback(CategoryItemDiffCallback())
        rows.setOnItemClickListener(RecordItemClickListener(rows))
        if (type == 9) {
            rows.setOnItemChildClickListener(AdvanceIncomeItemClickListener(rows, this))
            binding.reimburseButton.setText(R.string.advance_income_include_collect)
            binding.reimburseButton.setOnClickListener {
                MaterialDialog(mContext).show {
                    title(R.string.tip)
                    message(R.string.advance_income_include_confirm)
                    negativeButton(R.string.cancel)
                    positiveButton(R.string.confirm) { AdvanceIncomeDialogAction(this@AdvanceBillFragment).invoke(it) }
                }
            }
            incomeModel.operationResult.observe(viewLifecycleOwner) { result ->
                if (result.success) {
                    binding.reimburseLayout.visibility = View.GONE
                    total = 0.0
                    checked.clear()
                } else {
                    showLongToast(getString(R.string.advance_income_include_failed, result.message))
                }
            }
        }
        adapter = rows
        refresh()
    }

    /** Lists the records again with the filter as it stands (a changed book or keyword). */
    fun refresh() {
        // A page that the pager has not shown yet lists on its first showing.
        val rows = adapter?.takeIf { view != null } ?: return
        records?.removeObservers(viewLifecycleOwner)
        val filter = filter ?: RecordFilter(ClockUtils.currentBookId(), null).also { filter = it }
        records = bills.records(requireArguments().getInt("KEY_RECORD_TYPE", 9), filter).also {
            it.observe(viewLifecycleOwner) { groups -> rows.setDiffNewData(groups.toCategoryItems()) }
        }
    }

    override fun getSelf(): AppCompatActivity = mContext

    override fun getViewModel(): AdvanceIncomeViewModel = incomeModel

    override fun selectedRecords(): MutableList<RecordWithProperty> = checked

    override fun totalAmount(): Double = total

    override fun recordChecked(record: Record, checked: Boolean) {
        val sum = BigDecimal(total.toString())
        val money = BigDecimal(record.money.toString())
        total = (if (checked) sum.add(money) else sum.subtract(money)).toDouble()
        _binding!!.reimburseLayout.visibility = if (total != 0.0) View.VISIBLE else View.GONE
        _binding!!.moneyText.text = CoroutineUtils.formatMoney(total, true)
    }
}

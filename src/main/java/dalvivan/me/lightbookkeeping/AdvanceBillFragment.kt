package dalvivan.me.lightbookkeeping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.module.Module

/**
 * One list of the advance bill pages: the advance records of the type in KEY_RECORD_TYPE (9 advance
 * income, 16 advance expense) that the pages' shared filter selects, by month; a record opens its detail.
 */
class AdvanceBillFragment : BaseBindingFragment<ViewBinding>() {

    override val modules: List<Module> = listOf(AdvanceBillModule.MODULE)

    private val viewModel: AdvanceBillViewModel by viewModel()

    /** The pages' filter; the activity's search and book filter change it, then call refresh. */
    var filter: RecordFilter? = null

    private var adapter: RecordWithPropertyAdapter? = null
    private var records: LiveData<List<BillListResult>>? = null

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val list = inflater.inflate(R.layout.common_recycler_view, group, false) as RecyclerView
        return ViewBinding { list }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val type = requireArguments().getInt("KEY_RECORD_TYPE", 9)
        val list = view as RecyclerView
        val rows = RecordWithPropertyAdapter(ArrayList())
        rows.selectable = false
        rows.attachAnimationAdapter(AssetTabViews.createEmptyView(requireContext(), R.drawable.file_empty_placeholder,
            if (type == 16) R.string.advance_expense_record_empty else R.string.advance_income_record_empty), recyclerView = list)
        rows.setDiffCallback(ItemDiffCallback2())
        rows.setOnItemClickListener(RecordItemClickListener(rows))
        adapter = rows
        refresh()
    }

    /** Lists the records again with the filter as it stands (a changed book or keyword). */
    fun refresh() {
        val rows = adapter ?: return
        records?.removeObservers(viewLifecycleOwner)
        val filter = filter ?: RecordFilter(ClockUtils.currentBookId(), null).also { filter = it }
        records = viewModel.records(requireArguments().getInt("KEY_RECORD_TYPE", 9), filter).also {
            it.observe(viewLifecycleOwner) { groups -> rows.setDiffNewData(groups.toCategoryItems()) }
        }
    }
}

package dalvivan.me.lightbookkeeping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.forlist.BudgetWithProperty
import dalvivan.me.base.database.forlist.RecordWithProperty
import java.time.YearMonth

/**
 * The budget analysis of one month: the budget with what its category spent (selectedBudget), its
 * records, all of them first and then one entry a day, and each day's spending for the chart
 * (chartData).
 */
fun budgetRecords(viewModel: BudgetViewModel, budget: BudgetWithProperty, query: RecordQuery):
    LiveData<ResultBoolean<LinkedHashMap<String, ArrayList<RecordWithProperty>>>> = liveData {
    try {
        (viewModel.budgetDao.getBudgetWithProperty(budget.budget.id, query.start, query.end) as BudgetWithProperty?)
            ?.let { viewModel.selectedBudget.value = it }
        @Suppress("UNCHECKED_CAST")
        val data = viewModel.budgetDao.getRecordsWithProperty(budget.category.id, query.bookId, query.start, query.end) as List<RecordWithProperty>
        val resultMap = linkedMapOf<String, ArrayList<RecordWithProperty>>()
        resultMap[YiYuApp.getInstance().getString(R.string.all)] = ArrayList(data)
        val dayFees = DoubleArray(YearMonth.of(query.year, query.month).lengthOfMonth())
        // The records come newest first: the days are listed from the first of the month.
        data.groupBy { it.record.day }.toSortedMap().forEach { (day, records) ->
            dayFees[day - 1] = records.sumOf { it.record.money }
            // With one day only, its entry would repeat the "all" list.
            if (data.map { it.record.day }.distinct().size > 1) {
                resultMap[YiYuApp.getInstance().getString(R.string.budget_analyze_day, day)] = ArrayList(records)
            }
        }
        viewModel.chartData.value = successResult(dayFees)
        emit(successResult(resultMap))
    } catch (e: Exception) {
        viewModel.chartData.value = errorResult(e)
        emit(errorResult(e))
    }
}

/** The chart's line in the page's colour. */
fun lineDataSet(entries: List<Entry>, color: Int): LineDataSet = LineDataSet(entries, "").apply {
    setColor(color)
    setLineWidth(2f)
    setDrawValues(false)
}

/** A list of the records under KEY_RECORD; a tap opens the record. */
class RecordListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val records = requireArguments().getParcelableArrayList<RecordWithProperty>("KEY_RECORD") ?: arrayListOf()
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RecordListAdapter(records).apply {
                setOnItemClickListener { _, _, position -> RecordNavigator.navigateToRecord(records[position]) }
            }
        }
    }
}

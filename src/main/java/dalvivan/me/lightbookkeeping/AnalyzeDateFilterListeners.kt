/*
 * Turns taps in the analysis date dialog into a date range on an AnalyzeFilter. applyRange is the
 * common last step for every listener here. The startDate and endDate Ref holders are shared with
 * the caller, and they receive the picked days. DateFilterState is global state across the
 * listeners: the start and end chips store the custom bounds there, quick choice 0 reads them, and
 * isDiyDate records whether the custom range is in force.
 */
package dalvivan.me.lightbookkeeping

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.google.android.material.chip.Chip
import dalvivan.me.base.helper.record.filter.AnalyzeFilter
import java.time.LocalDate
import java.util.Date
import kotlin.jvm.internal.Ref

// The listeners of the analysis page's date dialog. Each one that picks a range writes it into
// the filter (dates, label, type 1 for days or 2 for a whole year), closes the dialog and calls
// onDateSelected, which reloads when the range changed.

private fun applyRange(
    filter: AnalyzeFilter, first: LocalDate, last: LocalDate, label: String, dateType: Int,
    startDate: Ref.ObjectRef<YearMonthDay>, endDate: Ref.ObjectRef<YearMonthDay>
) {
    // The filter keeps only the times that rangeBetween derives from the two days; the days
    // themselves live on only in startDate and endDate below.
    val range = DateRangeUtils.rangeBetween(first, last)
    filter.startTime = range.start
    filter.endTime = range.end
    filter.dateText = label
    filter.dateType = dateType
    // LocalDate months run from 1 to 12, so 2024-03-05 becomes YearMonthDay(2024, 3, 5). Setting
    // element replaces the value the caller reads through its own reference.
    startDate.element = YearMonthDay(first.year, first.monthValue, first.dayOfMonth)
    endDate.element = YearMonthDay(last.year, last.monthValue, last.dayOfMonth)
}

/** A tap on a year selects it; a month tap then picks the month of that year. */
class AnalyzeYearItemClickListener(private val yearAdapter: StringListAdapter) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only marks the year; the filter and the dialog stay as they are until a month is tapped
        // or a year is long-pressed.
        yearAdapter.selectItem(yearAdapter.items[position])
    }
}

/** A long press on a year picks that whole year. */
class YearItemLongClickListener(
    private val dialog: MaterialDialog,
    private val yearAdapter: StringListAdapter,
    private val context: Context,
    private val filter: AnalyzeFilter,
    private val onDateSelected: () -> Unit,
    private val startDate: Ref.ObjectRef<YearMonthDay>,
    private val endDate: Ref.ObjectRef<YearMonthDay>
) : OnItemLongClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // The year's text gives the whole year: 2023 applies 2023-01-01 to 2023-12-31, with label
        // 2023 and type 2.
        val year = yearAdapter.items[position].toInt()
        yearAdapter.selectItem(yearAdapter.items[position])
        DateFilterState.isDiyDate = false
        applyRange(filter, LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31), year.toString(), 2, startDate, endDate)
        dialog.dismiss()
        // Returning true reports the long press as handled.
        onDateSelected()
        return true
    }
}

/** A tap on a month picks that month of the selected year, from the month start day on. */
class MonthItemClickListener(
    private val dialog: MaterialDialog,
    private val yearAdapter: StringListAdapter,
    private val monthAdapter: StringListAdapter,
    private val context: Context,
    private val filter: AnalyzeFilter,
    private val onDateSelected: () -> Unit,
    private val startDate: Ref.ObjectRef<YearMonthDay>,
    private val endDate: Ref.ObjectRef<YearMonthDay>
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val month = monthAdapter.items[position].toInt()
        monthAdapter.selectItem(monthAdapter.items[position])
        // With no selected year, or selected text that is not a number, the current year is used.
        val year = yearAdapter.selectedItem?.toIntOrNull() ?: CalendarUtils.year()
        val startDay = AppSettings.getStartDayOfMonth2()
        val range = DateRangeUtils.getMonthRange(year, month, if (startDay > 1) startDay else null)
        DateFilterState.isDiyDate = false
        // The range ends are turned back into days because applyRange takes LocalDates and derives
        // the filter times itself. The label is built from the tapped year and month, whatever
        // days the range covers.
        val first = AppUtils.toLocalDate(Date(range.start))
        val last = AppUtils.toLocalDate(Date(range.end))
        applyRange(filter, first, last, "$year-${CalendarUtils.twoDigits(month)}", 1, startDate, endDate)
        dialog.dismiss()
        onDateSelected()
    }
}

/**
 * The quick choices: 1 this week (Monday to Sunday), 2 this month, 3 this year; 0 the custom range
 * kept in DateFilterState.
 */
class QuickDateClickListener(
    private val code: Int,
    private val dialog: MaterialDialog,
    private val context: Context,
    private val filter: AnalyzeFilter,
    private val onDateSelected: () -> Unit,
    private val startDate: Ref.ObjectRef<YearMonthDay>,
    private val endDate: Ref.ObjectRef<YearMonthDay>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val today = LocalDate.now()
        when (code) {
            1 -> {
                // ISO day-of-week values run from 1 (Monday) to 7 (Sunday), so subtracting value -
                // 1 always lands on Monday. For example, Wednesday 2024-05-15 has value 3 and
                // gives 2024-05-13 to 2024-05-19.
                val monday = today.minusDays((today.dayOfWeek.value - 1).toLong())
                applyRange(filter, monday, monday.plusDays(6), "$monday ~ ${monday.plusDays(6)}", 1, startDate, endDate)
            }
            // lengthOfMonth gives the real last day, for example 29 for February 2024.
            2 -> applyRange(
                filter, today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth()),
                "${today.year}-${CalendarUtils.twoDigits(today.monthValue)}", 1, startDate, endDate
            )
            3 -> applyRange(
                filter, LocalDate.of(today.year, 1, 1), LocalDate.of(today.year, 12, 31),
                today.year.toString(), 2, startDate, endDate
            )
            else -> {
                // Every code other than 1, 2 and 3 ends up here, not only 0. Reversed custom
                // bounds are swapped, so an end of 2024-05-10 with a start of 2024-05-20 still
                // gives 2024-05-10 ~ 2024-05-20.
                var first = AppUtils.toLocalDate(Date(DateFilterState.diyStartDate))
                var last = AppUtils.toLocalDate(Date(DateFilterState.diyEndDate))
                if (last.isBefore(first)) {
                    val swap = first
                    first = last
                    last = swap
                }
                applyRange(filter, first, last, "$first ~ $last", 1, startDate, endDate)
            }
        }
        // This runs after the range is applied, and only code 0 leaves isDiyDate true. An unknown
        // code that used the custom range therefore still clears the flag.
        DateFilterState.isDiyDate = code == 0
        dialog.dismiss()
        onDateSelected()
    }
}

private fun pickDay(context: Context, initial: Long, onPicked: (LocalDate) -> Unit) {
    val date = AppUtils.toLocalDate(Date(initial))
    // DatePickerDialog counts months from 0, so March is shown as 2, and a picked 2 becomes
    // LocalDate month 3 again.
    DatePickerDialog(context, { _, year, month, day ->
        onPicked(LocalDate.of(year, month + 1, day))
    }, date.year, date.monthValue - 1, date.dayOfMonth).show()
}

/** Picks the first day of the custom range. */
class StartDateClickListener(
    private val chip: Chip,
    private val context: Context,
    private val filter: AnalyzeFilter,
    private val onDateSelected: () -> Unit,
    private val startDate: Ref.ObjectRef<YearMonthDay>,
    private val endDate: Ref.ObjectRef<YearMonthDay>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only DateFilterState and the chip text change here. The filter, onDateSelected and the
        // Ref holders are left alone, so the filter keeps its range until quick choice 0 reads
        // this bound.
        pickDay(context, DateFilterState.diyStartDate) { day ->
            DateFilterState.diyStartDate = DateRangeUtils.rangeBetween(day, day).start
            chip.text = RecordDateTimeFormatter.instance.dateFormat.format(Date(DateFilterState.diyStartDate))
        }
    }
}

/** Picks the last day of the custom range. */
class EndDateClickListener(
    private val chip: Chip,
    private val context: Context,
    private val filter: AnalyzeFilter,
    private val onDateSelected: () -> Unit,
    private val startDate: Ref.ObjectRef<YearMonthDay>,
    private val endDate: Ref.ObjectRef<YearMonthDay>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        pickDay(context, DateFilterState.diyEndDate) { day ->
            DateFilterState.diyEndDate = DateRangeUtils.rangeBetween(day, day).end
            chip.text = RecordDateTimeFormatter.instance.dateFormat.format(Date(DateFilterState.diyEndDate))
        }
    }
}

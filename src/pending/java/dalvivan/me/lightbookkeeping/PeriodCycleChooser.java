/*
 * Reacts to a cycle-type choice by its index: choice 0 settles a daily cycle at once, while
 * choices 1, 2 and 3 open a week, month-day or year-date picker dialog. Each picker is preselected
 * from the activity's recorded dates only when the activity's current cycle type matches the
 * chosen index, and otherwise it opens with nothing selected. Every picker gets a small local
 * callback class that forwards the user's selection to one of the handler fields set by the
 * constructor. The confirm buttons start disabled whenever the preselection is empty.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import dalvivan.me.bookkeeping.ui.period.PeriodAddActivity;

public final class PeriodCycleChooser extends LambdaBase implements DialogInvokeCallback {
    /**
     * Supplies the current cycle type, the recorded dates used for preselection and the context
     * each dialog is built on.
     */
    public final PeriodAddActivity periodAddActivity;
    /**
     * The four handlers take the outcome. settleByDay is called directly for choice 0, and the
     * others are called from the week, month and year callbacks.
     */
    public final SelectorHandler settleByDay;
    public final WeekSelectLambda settleByWeek;
    public final PeriodDayOfMonthHandler settleByMonth;
    public final ReimburseTypeHandler settleByYear;

    /**
     * Bridge for three-argument callers. which must be a Number and text a CharSequence, or the
     * casts throw ClassCastException. It always returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object dialog, Object which, Object text) {
        invoke((MaterialDialog) dialog, ((Number) which).intValue(), (CharSequence) text);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog dialog, int which, CharSequence text) {
        // Index 0 to 3 selects day, week, month or year. Any other index matches no case and does
        // nothing.
        switch (which) {
            case 0: {
                this.settleByDay.settle();
                break;
            }
            case 1: {
                PeriodAddActivity activity = this.periodAddActivity;
                int[] lastSelect;
                // Weeks are preselected only when the activity already uses cycle type 1. For
                // example, recorded dates mapping to weeks 3 and 1, plus one mapping to null, are
                // filtered to [3, 1], sorted to [1, 3] and become indices [0, 2].
                if (activity.periodCycleType == 1) {
                    HashSet<String> periodRecordDate = activity.periodRecordDate;
                    Iterable weekNumbers = CoroutineUtils.toList(CoroutineUtils.sorted(CoroutineUtils.filterNotNull(
                            CoroutineUtils.map(KDBObject.asSequence(periodRecordDate), WeekNumberMapper.INSTANCE))));
                    int capacity = CoroutineUtils.collectionSizeOrDefault(weekNumbers, 10);
                    Collection<Integer> weekIndices = new ArrayList<>(capacity);
                    for (Number number : (Iterable<Number>) weekNumbers) {
                        // week numbers are 1-based, list indices 0-based
                        weekIndices.add(number.intValue() - 1);
                    }
                    lastSelect = KDBObject.toIntArray(weekIndices);
                } else {
                    lastSelect = new int[0];
                }
                BaseActivity context = this.periodAddActivity.getActivityContext();
                MaterialDialog weekDialog = new MaterialDialog(context, null, 2);
                MaterialDialog.OODOoO(weekDialog, PeriodCycleStringRes.period_record_cycle_week_which, null, 2);
                weekDialog.OOO(false);
                Integer itemsRes = ArrayRes.period_cycle_type_week;
                // Turns each chosen item into a String and hands the chosen indices and texts to
                // settleByWeek.
                final class WeekSelectedCallback extends LambdaBase implements DialogInvokeCallback {
                    public final int[] lastSelect;

                    @Override
                    public Object invoke(Object dialog, Object indices, Object items) {
                        invoke((MaterialDialog) dialog, (int[]) indices, (List) items);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(MaterialDialog dialog, int[] indices, List<? extends CharSequence> items) {
                        WeekSelectLambda settle = PeriodCycleChooser.this.settleByWeek;
                        ArrayList<String> itemTexts = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(items, 10));
                        Iterator<? extends CharSequence> iterator = items.iterator();
                        while (iterator.hasNext()) {
                            itemTexts.add(iterator.next().toString());
                        }
                        settle.invoke(indices, itemTexts);
                    }

                    public WeekSelectedCallback(int[] lastSelect) {
                        super(3);
                        this.lastSelect = lastSelect;
                    }
                }
                WeekSelectedCallback callback = new WeekSelectedCallback(lastSelect);
                // A null array resource id is rejected with IllegalArgumentException before any
                // list is built.
                if (itemsRes == null) {
                    String message = AppHelpers.concat("listItemsMultiChoice",
                            ": You must specify a resource ID or literal value");
                    throw new IllegalArgumentException(message);
                }
                // The item texts come from the string-array resource through the dialog's context.
                Context windowContext = weekDialog.o0o0Ooo;
                String[] stringArray;
                if (itemsRes != null) {
                    stringArray = windowContext.getResources().getStringArray(itemsRes);
                } else {
                    stringArray = new String[0];
                }
                List items = CoroutineUtils.asList(stringArray);
                // If the dialog already has a list adapter, only its items and selection callback
                // are replaced. That adapter must be a MultiChoiceAdapter or IllegalStateException
                // is thrown, and this branch does not apply lastSelect or the confirm-button
                // state.
                if (DialogUtils.getListAdapter(weekDialog) != null) {
                    Log.w("MaterialDialogs", "Prefer calling updateListItemsMultiChoice(...) over listItemsMultiChoice(...) again.");
                    if (itemsRes == null) {
                        String message = AppHelpers.concat("updateListItemsMultiChoice",
                                ": You must specify a resource ID or literal value");
                        throw new IllegalArgumentException(message);
                    }
                    Context updateContext = weekDialog.o0o0Ooo;
                    String[] updatedArray;
                    if (itemsRes != null) {
                        updatedArray = updateContext.getResources().getStringArray(itemsRes);
                    } else {
                        updatedArray = new String[0];
                    }
                    List updatedItems = CoroutineUtils.asList(updatedArray);
                    RecyclerView.Adapter adapter = DialogUtils.getListAdapter(weekDialog);
                    if (!(adapter instanceof MultiChoiceAdapter)) {
                        throw new IllegalStateException("updateListItemsMultiChoice(...) can't be used before you've created a multiple choice list dialog.");
                    }
                    MultiChoiceAdapter multiChoiceAdapter = (MultiChoiceAdapter) adapter;
                    multiChoiceAdapter.items = updatedItems;
                    multiChoiceAdapter.onSelection = callback;
                    multiChoiceAdapter.OOO_3.DOD0Oo00();
                } else {
                    // Confirm starts disabled when nothing is preselected, for example whenever
                    // the current cycle type is not 1. lastSelect is passed to the new adapter
                    // together with the callback.
                    boolean empty = lastSelect.length == 0;
                    DialogUtils.setActionButtonEnabled(weekDialog, ButtonType.POSITIVE, !empty);
                    DialogUtils.customListAdapter(weekDialog,
                            new MultiChoiceAdapter(weekDialog, items, null, lastSelect, true, false, callback), null);
                }
                MaterialDialog.O00D(weekDialog, PeriodCycleStringRes.cancel, null, null, 6);
                AppHelpers.positiveButtonAndShow(PeriodCycleStringRes.confirm, weekDialog, null, null, 6);
                break;
            }
            case 2: {
                PeriodAddActivity activity = this.periodAddActivity;
                List list;
                // Month days are preselected only under cycle type 2. The mapped values are
                // stripped of nulls and sorted, and only then turned into strings.
                if (activity.periodCycleType == 2) {
                    HashSet<String> periodRecordDate = activity.periodRecordDate;
                    list = CoroutineUtils.toMutableList(CoroutineUtils.map(CoroutineUtils.sorted(CoroutineUtils.filterNotNull(
                            CoroutineUtils.map(KDBObject.asSequence(periodRecordDate), MonthDayNumberMapper.INSTANCE))),
                            IntToStringMapper.INSTANCE));
                    // "-12" stands for the end of the month
                    if (periodRecordDate.contains("-12")) {
                        // Any "-12" string is removed and the localized end-of-month label is
                        // appended, so the label sits after the numeric days.
                        ArrayList selectedDays = (ArrayList) list;
                        selectedDays.remove("-12");
                        selectedDays.add(StringResolver.getString(PeriodCycleStringRes.date_end_of_month));
                    }
                } else {
                    list = EmptyList.INSTANCE;
                }
                BaseActivity context = this.periodAddActivity.getActivityContext();
                int titleRes = PeriodCycleStringRes.period_record_cycle_month_which;
                // Parsing "-12" always yields -12 and never null, so the end-of-month entry below
                // is always added. The value is also handed to the confirm listener.
                Integer endOfMonthValue = Integer.parseInt("-12");
                // Forwards the selected day strings unchanged to settleByMonth.
                final class MonthSelectedCallback extends LambdaBase implements UnaryFunction {
                    @Override
                    public Object invoke(Object selected) {
                        invoke((List) selected);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(List<String> selected) {
                        PeriodCycleChooser.this.settleByMonth.invoke(selected);
                    }

                    public MonthSelectedCallback() {
                        super(1);
                    }
                }
                MonthSelectedCallback callback = new MonthSelectedCallback();
                DialogModeKt behavior = DialogModeKt.INSTANCE;
                MaterialDialog monthDialog = new MaterialDialog(context, behavior);
                MaterialDialog.OODOoO(monthDialog, titleRes, null, 2);
                MaterialDialog.O00D(monthDialog, StringRes2.cancel, null, null, 6);
                // Confirm is enabled only when a preselection exists.
                DialogUtils.setActionButtonEnabled(monthDialog, ButtonType.POSITIVE, !list.isEmpty());
                ArrayList<String> days = new ArrayList<>();
                int day = 0;
                // Adds "1" through "28": day is incremented before each add, so the loop runs 28
                // times.
                while (day < 28) {
                    day++;
                    days.add(String.valueOf(day));
                }
                // With the end-of-month label the grid holds 29 entries. In the 5-column layout
                // below that makes 6 rows, the last holding 4.
                if (endOfMonthValue != null) {
                    endOfMonthValue.intValue();
                    days.add(StringResolver.getString(StringRes2.date_end_of_month));
                }
                MonthDayAdapter adapter = new MonthDayAdapter(days, true);
                adapter.setOnItemClickListener(new MonthDayItemClickListener(monthDialog, adapter));
                // Preselected strings go into the adapter's selectedDays before the adapter is
                // attached to the dialog. With no preselection the set stays as the adapter built
                // it.
                if (!list.isEmpty()) {
                    adapter.selectedDays.addAll(list);
                    adapter.OOO_3.DOD0Oo00();
                }
                DialogUtils.customListAdapter(monthDialog, adapter, new GridLayoutManager(context, 5));
                // The confirm listener gets the dialog, the adapter, the title, the original
                // preselection, -12, the context and the callback that leads to settleByMonth.
                MaterialDialog.DOOOO(monthDialog, StringRes2.confirm, null,
                        new MonthDayConfirmListener(monthDialog, adapter, titleRes, list, endOfMonthValue, context, callback), 2);
                monthDialog.show();
                break;
            }
            case 3: {
                PeriodAddActivity activity = this.periodAddActivity;
                List list;
                // Year dates are preselected only under cycle type 3, as a sorted list of the
                // recorded strings.
                if (activity.periodCycleType == 3) {
                    HashSet periodRecordDate = activity.periodRecordDate;
                    list = KDBObject.toList(KDBObject.sorted(periodRecordDate));
                } else {
                    list = EmptyList.INSTANCE;
                }
                BaseActivity activityContext = this.periodAddActivity.getActivityContext();
                CalendarSelectOptions dateYearPicker = new CalendarSelectOptions(activityContext);
                dateYearPicker.defaultSelectDate = list;
                // Forwards the saved date strings to settleByYear. It is installed as the picker's
                // onSelected.
                final class YearSelectedCallback extends LambdaBase implements UnaryFunction {
                    public final List lastSelect;

                    @Override
                    public Object invoke(Object dateList) {
                        invoke((List) dateList);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(List<String> dateList) {
                        PeriodCycleChooser.this.settleByYear.invoke(dateList);
                    }

                    public YearSelectedCallback(List lastSelect) {
                        super(1);
                        this.lastSelect = lastSelect;
                    }
                }
                YearSelectedCallback onSelected = new YearSelectedCallback(list);
                dateYearPicker.onSelected = onSelected;
                Context pickerContext = dateYearPicker.context;
                MaterialDialog yearDialog = new MaterialDialog(pickerContext, null, 2);
                MaterialDialog.OODOoO(yearDialog, PeriodCycleStringRes.period_record_cycle_year_which, null, 2);
                DialogUtils.customView(yearDialog, LayoutRes3.period_date_year_picker, null, false, false, false, false, 62);
                yearDialog.OOO(false);
                yearDialog.OD_2 = false;
                // The four views are looked up in the inflated period_date_year_picker layout, and
                // each cast throws if its id resolves to another view type.
                View customView = DialogUtils.getCustomView(yearDialog);
                View findViewById = customView.findViewById(ViewIdResources.tvMonthInfo);
                TextView tvMonthInfo = (TextView) findViewById;
                View findViewById2 = customView.findViewById(ViewIdResources.tvDayOfMonthInfo);
                TextView tvDayInfo = (TextView) findViewById2;
                View findViewById3 = customView.findViewById(ViewIdResources.ivDateClear);
                ImageView ivClear = (ImageView) findViewById3;
                View findViewById4 = customView.findViewById(ViewIdResources.calendarView);
                CalendarView calendarView = (CalendarView) findViewById4;
                calendarView.OD(false);
                CalendarDay selectedCalendar = calendarView.getSelectedCalendar();
                // The month label starts with the calendar's currently selected month.
                tvMonthInfo.setText(CalendarUtils.formatMonth(selectedCalendar.getMonth()));
                DateHelper dateHelper = DateHelper.INSTANCE;
                // The calendar is given January 1 through the last day of December of the current
                // year, and every preselected date below is placed in that same year.
                int year = DateHelper.getInstance().getCurrentYear();
                calendarView.D00O0Oo(year, 1, 1, year, 12, DateHelper.getInstance().getDaysInMonth(year, 12));
                calendarView.setOnCalendarInterceptListener(new LateFebruaryDateRule());
                int size = dateYearPicker.defaultSelectDate.size();
                CalendarDay[] days = new CalendarDay[size];
                Iterator<String> iterator = dateYearPicker.defaultSelectDate.iterator();
                int index = 0;
                // Each stored string becomes a CalendarDay at the next array position. The index <
                // 0 check catches int overflow of the counter.
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int nextIndex = index + 1;
                    if (index < 0) {
                        KDBObject.throwIndexOverflow();
                        throw null;
                    }
                    String monthDayText = (String) item;
                    // dates are stored as "month-day"
                    List parts = StringUtils.split(monthDayText, new String[]{"-"}, false, 0, 6);
                    // The first and last parts give month and day, so "3-15" yields month 3, day
                    // 15. A string without "-" has a single part, so "7" yields month 7 and day 7.
                    // A non-numeric part throws NumberFormatException.
                    int month = Integer.parseInt((String) KDBObject.first(parts));
                    int dayOfMonth = Integer.parseInt((String) KDBObject.last(parts));
                    CalendarDay calendarDay = new CalendarDay();
                    calendarDay.setYear(year);
                    calendarDay.setMonth(month);
                    calendarDay.setDay(dayOfMonth);
                    days[index] = calendarDay;
                    index = nextIndex;
                }
                CalendarDay[] selectedDays = Arrays.copyOf(days, size);
                // Days go into the calendar's map keyed by their toString, and keys already
                // present are skipped, so a duplicate date is stored once. The follow-up call runs
                // only when there was at least one day.
                if (selectedDays != null && selectedDays.length != 0) {
                    for (CalendarDay calendarDay : selectedDays) {
                        if (calendarDay != null && !calendarView.oODD.ooO0.containsKey(calendarDay.toString())) {
                            calendarView.oODD.ooO0.put(calendarDay.toString(), calendarDay);
                        }
                    }
                    calendarView.oD00OoDOOO();
                }
                // With no preselected dates, both action buttons start disabled.
                if (size == 0) {
                    DialogUtils.setActionButtonEnabled(yearDialog, ButtonType.NEGATIVE, false);
                    DialogUtils.setActionButtonEnabled(yearDialog, ButtonType.POSITIVE, false);
                }
                // The multi-select listener gets the dialog, the calendar and the day info view.
                // The month-change listener gets the month label, and the clear icon gets a
                // listener holding the dialog and calendar.
                calendarView.setOnCalendarMultiSelectListener(new CalendarSelectionListener(yearDialog, calendarView, tvDayInfo));
                calendarView.setOnMonthChangeListener(new MonthChangeListener(tvMonthInfo));
                ivClear.setOnClickListener(new ClearDatesClickListener(yearDialog, calendarView));
                MaterialDialog.O00D(yearDialog, PeriodCycleStringRes.period_record_cycle_year_multi_date_select, null,
                        new MultiDateSelectClickListener(yearDialog, calendarView, year), 2);
                // Save hands the dialog, the calendar and dateYearPicker to YearDateSaveListener.
                // The picker's onSelected leads to settleByYear.
                MaterialDialog.DOOOO(yearDialog, PeriodCycleStringRes.save, null,
                        new YearDateSaveListener(yearDialog, calendarView, dateYearPicker), 2);
                yearDialog.show();
                break;
            }
        }
    }

    public PeriodCycleChooser(PeriodAddActivity periodAddActivity, SelectorHandler selectorHandler, WeekSelectLambda weekSelectLambda, PeriodDayOfMonthHandler periodDayOfMonthHandler, ReimburseTypeHandler reimburseTypeHandler) {
        // Passes 3 to LambdaBase, the same count as the arguments of the bridging invoke.
        super(3);
        this.periodAddActivity = periodAddActivity;
        this.settleByDay = selectorHandler;
        this.settleByWeek = weekSelectLambda;
        this.settleByMonth = periodDayOfMonthHandler;
        this.settleByYear = reimburseTypeHandler;
    }
}

/*
 * Handles clicks on the search page through one class: the action code given to the constructor
 * picks the branch, and owner is cast to RecordSearchActivity in every branch. Codes 0 and 1 go
 * back or search with the box's text; codes 2 to 5 open a popup anchored under the filter row, for
 * record type, category and book, date range and money range, wiring each chip or button to a
 * listener that receives the activity. The date and money popups read the activity's searchFilter
 * to show the current values, and the category popup reads its accountBooks. An unknown code
 * throws.
 */
package dalvivan.me.bookkeeping.ui.search;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;

import java.util.Date;

import dalvivan.me.lightbookkeeping.AdvanceIncomeClickListener;
import dalvivan.me.lightbookkeeping.AllTypeClickListener;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.BookFilterAdapter;
import dalvivan.me.lightbookkeeping.CategoryFilterClick;
import dalvivan.me.lightbookkeeping.CheckBoxClickListener;
import dalvivan.me.lightbookkeeping.ClearFilterLambda;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.CurrentYearFilterClick;
import dalvivan.me.lightbookkeeping.DateRangeClickListener;
import dalvivan.me.lightbookkeeping.LayoutRes3;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.MoneyRangeClickListener;
import dalvivan.me.lightbookkeeping.MonthRangeSetter;
import dalvivan.me.lightbookkeeping.PopupHelper;
import dalvivan.me.lightbookkeeping.PopupPosition;
import dalvivan.me.lightbookkeeping.RecordDateTimeFormatter;
import dalvivan.me.lightbookkeeping.RecordSearchClickListener;
import dalvivan.me.lightbookkeeping.RecordSearchItemClickListener;
import dalvivan.me.lightbookkeeping.ResetDateClickAction;
import dalvivan.me.lightbookkeeping.ResetMoneyRangeClickListener;
import dalvivan.me.lightbookkeeping.SearchButtonClick;
import dalvivan.me.lightbookkeeping.SearchClickListener;
import dalvivan.me.lightbookkeeping.SearchNavigationListener;
import dalvivan.me.lightbookkeeping.SearchRecordActivityBinding;
import dalvivan.me.lightbookkeeping.StringResources;
import dalvivan.me.lightbookkeeping.ToastUtil;
import dalvivan.me.lightbookkeeping.ViewIdResources;
import dalvivan.me.lightbookkeeping.WeekRangeSetter;

public final class SearchActivityClickListener implements View.OnClickListener {
    /**
     * 0 back, 1 search, 2 type popup, 3 category popup, 4 date popup, 5 money popup, as
     * RecordSearchActivity.restoreState assigns them.
     */
    private final int action;
    /**
     * Typed Object but cast to RecordSearchActivity in each branch, so any other owner fails with
     * ClassCastException on click.
     */
    private final Object owner;

    @Override
    public final void onClick(View v) {
        switch(this.action) {
            case 0:
                ((RecordSearchActivity)this.owner).onBackPressed();
                return;
            case 1: {
                RecordSearchActivity activity = (RecordSearchActivity)this.owner;
                int defaultValue = RecordSearchActivity.DEFAULT_VALUE;
                AppCompatEditText searchInput = ((SearchRecordActivityBinding)activity.viewBinding).etSearchRecord;
                // Same search as the keyboard's search action, using the text currently in the
                // box.
                RecordSearchActivity.searchRecords(activity, CommonUtils.getTextContent(searchInput));
                return;
            }
            case 2: {
                RecordSearchActivity activity = (RecordSearchActivity)this.owner;
                int defaultValue = RecordSearchActivity.DEFAULT_VALUE;
                // Each popup is built anew on every click, anchored to the filter row and as wide
                // as it; its content is inflated before any listener is bound by id.
                PopupHelper popupHelper = new PopupHelper(activity);
                ConstraintLayout anchor = activity.getLayoutFilter().root;
                popupHelper.setAnchor(anchor);
                popupHelper.setPopupPosition(PopupPosition.BOTTOM_CENTER_MATCH_PARENT);
                popupHelper.inflateContentView(LayoutRes3.search_filter_record_type_popup);
                // Each chip gets a listener holding the activity; what the chip applies to the
                // filter is decided inside that listener.
                popupHelper.setOnClickListener(ViewIdResources.chipTypeAll, new AllTypeClickListener(activity));
                popupHelper.setOnClickListener(ViewIdResources.chipTypeExpense, new RecordSearchClickListener(activity));
                popupHelper.setOnClickListener(ViewIdResources.chipTypeIncome, new SearchButtonClick(activity));
                popupHelper.setOnClickListener(ViewIdResources.chipTypeTransfer, new SearchNavigationListener(activity));
                popupHelper.setOnClickListener(ViewIdResources.chipTypeReimburse, new ReimburseClickListener(activity));
                popupHelper.setOnClickListener(ViewIdResources.chipTypeAdvanceIncome, new AdvanceIncomeClickListener(activity));
                popupHelper.setOnClickListener(ViewIdResources.chipTypeBalanceChange, new SearchClickListener(activity));
                popupHelper.show();
                return;
            }
            case 3: {
                RecordSearchActivity activity = (RecordSearchActivity)this.owner;
                // In multi-book mode the popup needs the book list, so while accountBooks is still
                // empty it only shows the wait text; in single-book mode it opens at once.
                if (activity.accountBooks.isEmpty()) {
                    AppSettings settings = AppSettings.INSTANCE;
                    if (!AppSettings.isSingleBook()) {
                        String waitText = activity.getString(StringResources.wait);
                        ToastUtil.toastShort(activity, waitText);
                        return;
                    }
                }

                PopupHelper popupHelper = new PopupHelper(activity);
                ConstraintLayout anchor = activity.getLayoutFilter().root;
                popupHelper.setAnchor(anchor);
                popupHelper.setPopupPosition(PopupPosition.BOTTOM_CENTER_MATCH_PARENT);
                popupHelper.inflateContentView(LayoutRes3.search_filter_category_popup);
                popupHelper.setOnClickListener(ViewIdResources.chipCategoryAll, new ClearFilterLambda(activity));
                popupHelper.setOnClickListener(ViewIdResources.chipCategoryPick, new CategoryFilterClick(activity));
                AppSettings settings = AppSettings.INSTANCE;
                // With one book the book group is hidden; otherwise the book list inside the popup
                // is filled.
                if (AppSettings.isSingleBook()) {
                    popupHelper.setViewVisible(ViewIdResources.groupBook, false);
                } else {
                    View contentView = popupHelper.getContentView();
                    if (contentView != null) {
                        RecyclerView bookList = contentView.findViewById(ViewIdResources.recyclerViewBook);
                        BookFilterAdapter bookAdapter = activity.bookAdapter;
                        // The adapter is made once and kept on the activity; later openings only
                        // refresh its list from accountBooks.
                        if (bookAdapter == null) {
                            activity.bookAdapter = new BookFilterAdapter(activity.accountBooks);
                        } else {
                            bookAdapter.setList(activity.accountBooks);
                        }
                        BookFilterAdapter currentAdapter = activity.bookAdapter;
                        if (currentAdapter != null) {
                            // The item listener is set again on each opening with the new
                            // popupHelper, so a pick acts on the popup now shown.
                            currentAdapter.setOnItemClickListener(new RecordSearchItemClickListener(popupHelper, activity));
                        }
                        // FlexboxLayoutManager lets the book items wrap across lines.
                        bookList.setLayoutManager(new FlexboxLayoutManager(activity.getSelf()));
                        bookList.setAdapter(activity.bookAdapter);
                    }
                }
                popupHelper.show();
                return;
            }
            case 4: {
                RecordSearchActivity activity = (RecordSearchActivity)this.owner;
                int defaultValue = RecordSearchActivity.DEFAULT_VALUE;
                PopupHelper popupHelper = new PopupHelper(activity);
                ConstraintLayout anchor = activity.getLayoutFilter().root;
                popupHelper.setAnchor(anchor);
                popupHelper.setPopupPosition(PopupPosition.BOTTOM_CENTER_MATCH_PARENT);
                popupHelper.inflateContentView(LayoutRes3.search_filter_date_range_popup);
                popupHelper.setOnClickListener(ViewIdResources.chipDateAll, new ResetDateClickAction(activity));
                popupHelper.setOnClickListener(ViewIdResources.chipDateCurrentWeek, new WeekRangeSetter(activity));
                popupHelper.setOnClickListener(ViewIdResources.chipDateCurrentMonth, new MonthRangeSetter(activity));
                popupHelper.setOnClickListener(ViewIdResources.chipDateCurrentYear, new CurrentYearFilterClick(activity));
                // The two date chips each open their own picker through DateChipClickListener,
                // code 0 for the start and 1 for the end, and the confirm button receives both
                // chips and the popup to read the chosen range.
                View contentView = popupHelper.getContentView();
                if (contentView != null) {
                    Chip startDateChip = contentView.findViewById(ViewIdResources.chipDateStart);
                    startDateChip.setOnClickListener(new DateChipClickListener(0, startDateChip, popupHelper, activity));
                    Chip endDateChip = contentView.findViewById(ViewIdResources.chipDateEnd);
                    endDateChip.setOnClickListener(new DateChipClickListener(1, endDateChip, popupHelper, activity));
                    // Each chip shows the current bound: -1 shows the start or end placeholder
                    // text, otherwise the stored millis formatted with RecordDateTimeFormatter's
                    // dateTimeFormat.
                    long startDate = activity.searchFilter.dateStart;
                    if (-1L == startDate) {
                        startDateChip.setText(activity.getString(StringResources.date_start));
                    } else {
                        Object formatterLazy = RecordDateTimeFormatter.INSTANCE;
                        String startDateText = RecordDateTimeFormatter.getInstance().dateTimeFormat.format(new Date(startDate));
                        startDateChip.setText(startDateText);
                    }

                    long endDate = activity.searchFilter.dateEnd;
                    if (-1L == endDate) {
                        endDateChip.setText(activity.getString(StringResources.date_end));
                    } else {
                        Object formatterLazy = RecordDateTimeFormatter.INSTANCE;
                        String endDateText = RecordDateTimeFormatter.getInstance().dateTimeFormat.format(new Date(endDate));
                        endDateChip.setText(endDateText);
                    }

                    ((MaterialButton) contentView.findViewById(ViewIdResources.btnConfirm))
                            .setOnClickListener(new DateRangeClickListener(startDateChip, endDateChip, popupHelper, activity));
                }
                popupHelper.show();
                return;
            }
            case 5: {
                RecordSearchActivity activity = (RecordSearchActivity)this.owner;
                int defaultValue = RecordSearchActivity.DEFAULT_VALUE;
                PopupHelper popupHelper = new PopupHelper(activity);
                ConstraintLayout anchor = activity.getLayoutFilter().root;
                popupHelper.setAnchor(anchor);
                popupHelper.setPopupPosition(PopupPosition.BOTTOM_CENTER_MATCH_PARENT);
                popupHelper.inflateContentView(LayoutRes3.search_filter_money_range_popup);
                View contentView = popupHelper.getContentView();
                if (contentView != null) {
                    AppCompatEditText etMinMoney = contentView.findViewById(ViewIdResources.etMoneyMin);
                    AppCompatEditText etMaxMoney = contentView.findViewById(ViewIdResources.etMoneyMax);
                    Button confirmButton = (MaterialButton) contentView.findViewById(ViewIdResources.btnConfirm);
                    Button resetButton = (MaterialButton) contentView.findViewById(ViewIdResources.btnReset);
                    LinearLayout sortByMoneyLayout = contentView.findViewById(ViewIdResources.llSortByMoney);
                    MaterialCheckBox sortByMoneyBox = contentView.findViewById(ViewIdResources.checkBoxSortByMoney);
                    // The checkbox mirrors the current sortByMoney; a tap anywhere on its row goes
                    // through CheckBoxClickListener.
                    sortByMoneyBox.setChecked(activity.searchFilter.sortByMoney);
                    sortByMoneyLayout.setOnClickListener(new CheckBoxClickListener(sortByMoneyBox, popupHelper, activity));

                    // Fields are prefilled only for a set bound and stay empty for -1. Example:
                    // moneyMin 20 and moneyMax -1 fill only the minimum field, formatted by
                    // CommonUtils.formatAmount.
                    double mMin = activity.searchFilter.moneyMin;
                    if (-1.0D != mMin) {
                        etMinMoney.setText(CommonUtils.formatAmount(mMin, true));
                    }

                    double mMax = activity.searchFilter.moneyMax;
                    if (-1.0D != mMax) {
                        etMaxMoney.setText(CommonUtils.formatAmount(mMax, true));
                    }

                    // Confirm gets both fields to read the new range; reset gets only the popup
                    // and the activity.
                    confirmButton.setOnClickListener(new MoneyRangeClickListener(etMinMoney, etMaxMoney, popupHelper, activity));
                    resetButton.setOnClickListener(new ResetMoneyRangeClickListener(popupHelper, activity));
                }

                popupHelper.show();
                return;
            }
            default:
                // Throwing null raises a NullPointerException for any code outside 0 to 5.
                throw null;
        }
    }

    /**
     * action is not checked here; a code onClick does not handle fails only when the view is
     * clicked.
     */
    public SearchActivityClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }
}

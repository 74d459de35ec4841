/*
 * Searches bookkeeping records of the current book and shows the matches with a count and income
 * and expense sums. restoreState and initView wire the controls: the search button and the
 * keyboard search action call searchRecords, which builds a SQL where-clause from the shared
 * searchFilter and observes the DAO's result through SearchResultObserver, while showResults fills
 * the list and its header. The filter popups opened by SearchActivityClickListener read and change
 * searchFilter through this class's fields and static helpers. createBinding has to run before any
 * other member, since all of them reach views through viewBinding cast to
 * SearchRecordActivityBinding.
 */
package dalvivan.me.bookkeeping.ui.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.lightbookkeeping.AppHelpers;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity;
import dalvivan.me.lightbookkeeping.BaseViewModel;
import dalvivan.me.lightbookkeeping.BookFilterAdapter;
import dalvivan.me.lightbookkeeping.BookFindCallback;
import dalvivan.me.lightbookkeeping.ChipDateTimeListener;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DatabaseHolderTwo;
import dalvivan.me.lightbookkeeping.DateTimePicker;
import io.reactivex.disposables.Disposable;
import dalvivan.me.lightbookkeeping.DrawableResourceIds2;
import dalvivan.me.lightbookkeeping.FindAllBooksCoroutine;
import dalvivan.me.lightbookkeeping.LayoutFilterBinding;
import dalvivan.me.lightbookkeeping.LayoutRes3;
import kotlin.Lazy;
import dalvivan.me.lightbookkeeping.RecordBookRepository;
import dalvivan.me.lightbookkeeping.RecordWithPropertyDiffCallback;
import dalvivan.me.lightbookkeeping.RecordListAdapter;
import dalvivan.me.lightbookkeeping.CommonUtils;
import io.reactivex.internal.functions.Functions;
import dalvivan.me.lightbookkeeping.SearchFilter;
import dalvivan.me.lightbookkeeping.SearchRecordActivityBinding;
import dalvivan.me.lightbookkeeping.SearchResultObserver;
import androidx.sqlite.db.SimpleSQLiteQuery;
import dalvivan.me.lightbookkeeping.StringResources;
import dalvivan.me.lightbookkeeping.StringUtils;
import org.koin.core.module.Module;
import com.jakewharton.rxbinding3.widget.RxTextView;
import kotlin.LazyThreadSafetyMode;
import dalvivan.me.lightbookkeeping.ToastUtil;
import dalvivan.me.lightbookkeeping.TransactionTypeName;
import io.reactivex.functions.Consumer;
import dalvivan.me.lightbookkeeping.ViewIdResources;

@Route(path = "/bkp/RSAct")
public final class RecordSearchActivity extends BaseViewBindingActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Views inside the header that setupResultList inflates; showResults writes the count and the
     * income and expense summary into them and skips them while they are null.
     */
    public TextView summaryText;
    public TextView countText;
    /**
     * Built the first time the category popup opens in multi-book mode and reused afterwards with
     * a refreshed list.
     */
    public BookFilterAdapter bookAdapter;
    /**
     * Inflated once by setupResultList and reused by every adapter built later, so countText and
     * summaryText keep pointing at the header on screen.
     */
    public View headerView;
    /**
     * Null until setupResultList runs; after that showResults only swaps its list.
     */
    public RecordListAdapter recordAdapter;
    /** The page's binding as createBinding() made it; the name this page reads it by. */
    public ViewBinding viewBinding;
    /**
     * Koin modules that getItems hands back to the base class.
     */
    public final List<Module> observers = CoroutineUtils.listOf(DatabaseHolderTwo.databaseModule);
    /**
     * Lazily resolved RecordBookRepository; SYNCHRONIZED mode makes the first getValue() do the
     * Koin lookup once, even across threads.
     */
    public final Lazy viewModel;
    /**
     * Starts from AppSettings.getCurrentBookId2() and is copied into searchFilter.bookId by each
     * search, so it selects the book the query is limited to.
     */
    public int recordType;
    /**
     * Books offered in the category popup; initView loads them only in multi-book mode while the
     * list is empty, and in that mode the popup will not open while it stays empty.
     */
    public List<AccountBook> accountBooks;

    /**
     * Single filter state shared by the search, the label updates and the popups; a field holding
     * -1 means that filter is off.
     */
    public final SearchFilter searchFilter;

    public RecordSearchActivity() {
        AppSettings obj = AppSettings.INSTANCE;
        recordType = AppSettings.getCurrentBookId2();
        this.viewModel = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                new RecordBookRepositoryFactory(this, null, null));
        this.accountBooks = new ArrayList<>();
        this.searchFilter = new SearchFilter(0, 0, 0L, 0L, 0.0, 0.0, null, false, 0, 511);
    }

    /**
     * Opens a date-only picker preset to the current time; the picked value goes to
     * ChipDateTimeListener, which is bound to the given chip.
     */
    public static final void showDatePicker(RecordSearchActivity activity, Chip chip) {
        DateTimePicker picker = new DateTimePicker(activity.getSelf());
        DateTimePicker.setSelectedDate$default(picker, new Date().getTime(), 0, 0, 0, 14);
        picker.showTime = false;
        picker.setOnDateTimeSelected(new ChipDateTimeListener(chip));
        picker.showDialog();
    }

    /**
     * Stores type in the filter and updates the type label: -1 shows the all text, any other value
     * the name from TransactionTypeName. Example: setRecordType(a, 2) also sets categoryId to -1,
     * resets the category text to all and hides the category row; a later setRecordType(a, 1)
     * shows the row again.
     */
    public static final void setRecordType(RecordSearchActivity activity, int type) {
        TransactionTypeName typeName = TransactionTypeName.INSTANCE;
        activity.searchFilter.type = type;
        if (type == -1) {
            TextView typeView = activity.getLayoutFilter().tvFilterRecordType;
            typeView.setText(activity.getString(StringResources.search_filter_all));
        } else {
            TextView typeView = activity.getLayoutFilter().tvFilterRecordType;
            typeView.setText(typeName.invoke(type));
        }
        if (type != 2 && type != 4) {
            TextView categoryLabel = activity.getLayoutFilter().tvCategory;
            CommonUtils.makeVisible(categoryLabel);
            TextView categoryFilter = activity.getLayoutFilter().tvFilterCategory;
            CommonUtils.makeVisible(categoryFilter);
        } else {
            // Resetting categoryId here keeps a category choice that is no longer visible out of
            // the next query.
            activity.searchFilter.categoryId = -1;
            TextView categoryFilter = activity.getLayoutFilter().tvFilterCategory;
            categoryFilter.setText(activity.getString(StringResources.search_filter_all));
            TextView categoryLabel = activity.getLayoutFilter().tvCategory;
            CommonUtils.makeGone(categoryLabel);
            TextView categoryFilterView = activity.getLayoutFilter().tvFilterCategory;
            CommonUtils.makeGone(categoryFilterView);
        }
    }

    /**
     * Runs a search with keyword and the current filter. Nothing is queried when every filter is
     * -1 and the keyword is blank; otherwise each active filter adds one condition, joined with
     * AppUtils.appendAnd, the rows are limited to searchFilter.bookId and sorted descending, and
     * the DAO's LiveData is observed with this activity as lifecycle owner.
     */
    public static final void searchRecords(RecordSearchActivity activity, String keyword) {
        SearchFilter filter = activity.searchFilter;
        filter.searchText = keyword;
        boolean isDefault;
        // isDefault is true only when no filter is set and the stored text, just set to keyword,
        // is null or blank.
        if (filter.type == -1 && filter.categoryId == -1 && filter.dateStart == -1L && filter.dateEnd == -1L
                && filter.moneyMin == -1.0 && filter.moneyMax == -1.0) {
            String currentKeyword = filter.searchText;
            isDefault = currentKeyword == null || StringUtils.isBlank(currentKeyword);
        } else {
            isDefault = false;
        }
        // Example: all filters -1 and keyword "  " skips the query entirely; the same filters with
        // keyword "rent" run it.
        if (!isDefault || !StringUtils.isBlank(keyword)) {
            activity.searchFilter.bookId = activity.recordType;
            RecordBookRepository viewModel = (RecordBookRepository) activity.viewModel.getValue();
            SearchFilter searchFilter = activity.searchFilter;
            StringBuilder clause = new StringBuilder();
            // Example: type 1 and categoryId 5 give record.type = 1 joined to a condition matching
            // category 5 or any category whose parent_cat_id is 5.
            if (-1 != searchFilter.type) {
                clause.append(AppHelpers.newBuilder("record.type = ").append(searchFilter.type).toString());
            }
            if (-1 != searchFilter.categoryId) {
                AppUtils.appendAnd(clause);
                clause.append("(record.record_cat_id = " + searchFilter.categoryId
                        + " or record.record_cat_id in (select id from record_category where parent_cat_id="
                        + searchFilter.categoryId + "))");
            }
            // A date or money range is used only when both of its ends are set; a single bound on
            // its own is ignored.
            if (-1L != searchFilter.dateStart && -1L != searchFilter.dateEnd) {
                AppUtils.appendAnd(clause);
                clause.append("(record.record_time between " + searchFilter.dateStart + " and " + searchFilter.dateEnd + ")");
            }
            if (-1.0 != searchFilter.moneyMin && -1.0 != searchFilter.moneyMax) {
                AppUtils.appendAnd(clause);
                clause.append("(record.money between " + searchFilter.moneyMin + " and " + searchFilter.moneyMax + ")");
            }
            String keywordText = searchFilter.searchText;
            // The keyword matches a category name or the remark as a substring, and when it parses
            // as a number also the exact amount. Example: "12.5" adds or record.money = 12.5
            // before the closing parenthesis, while "rent" only closes it.
            if (!(keywordText == null || StringUtils.isBlank(keywordText))) {
                AppUtils.appendAnd(clause);
                // quotes are doubled so the keyword stays inside the SQL string literal
                String escapedKeyword = keywordText.replace("'", "''");
                clause.append("(record.record_cat_id in (select id from record_category where name like '%" + escapedKeyword
                        + "%') or record.remark like '%" + escapedKeyword + "%'");
                Double number = kotlin.text.StringsKt.toDoubleOrNull(keywordText);
                if (number != null) {
                    clause.append(" or record.money = " + number + ")");
                } else {
                    clause.append(")");
                }
            }
            // With no condition the query text would read where followed directly by and, so 1 = 1
            // fills the gap.
            if (clause.length() == 0) {
                clause.append("1 = 1");
            }
            String clauseText = clause.toString();
            AppUtils.logDebug(null, "CLAUSE: " + clauseText, 1);
            // Rows come newest first, or largest amount first when sortByMoney is set.
            String orderBy = searchFilter.sortByMoney ? "record.money" : "record.record_time";
            // asset is joined three times under different aliases to fetch the names of the
            // record's asset and of its from and to assets.
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(AppHelpers.newBuilderTriple("\n            select record.*, \n            asset.name as assetName, \n            asset_from.name as assetFromName, \n            asset_to.name as assetToName \n            from record \n            left join asset on record.asset_id=asset.id \n            left join asset as asset_from on record.from_asset_id=asset_from.id \n            left join asset as asset_to on record.to_asset_id=asset_to.id \n            where ",
                    clauseText, " and account_book_id = ").append(searchFilter.bookId).append(" order by ").append(orderBy)
                    .append(" desc\n         ").toString());
            // Each call adds an observer on the new query's LiveData, bound to this activity's
            // lifecycle.
            viewModel.recordDao.getRecordsWithProperty(query).observe(activity, new SearchResultObserver<>(activity));
        }
    }

    /**
     * Filter row binding; usable only after createBinding has set viewBinding.
     */
    public final LayoutFilterBinding getLayoutFilter() {
        ViewBinding binding = viewBinding;
        return ((SearchRecordActivityBinding) binding).layoutFilter;
    }

    /**
     * Builds a new adapter for results and attaches it to the result list through
     * attachAnimationAdapter together with the shared header and an empty-state view, then gives
     * it RecordWithPropertyDiffCallback for later list changes.
     */
    public final void setupResultList(List<RecordWithProperty> results) {
        RecordListAdapter recordListAdapter = new RecordListAdapter(results);
        View header;
        // The header is inflated only the first time, so the same header and its text views carry
        // over to any adapter built later.
        if (this.headerView == null) {
            header = View.inflate(this, LayoutRes3.search_record_header, null);
            View countHeaderView$iv = header.findViewById(ViewIdResources.tvRecordSearchCount);
            this.countText = (TextView)countHeaderView$iv;
            View summaryHeaderView$iv = header.findViewById(ViewIdResources.tvSearchRecordInfo);
            this.summaryText = (TextView)summaryHeaderView$iv;
            this.headerView = header;
        }

        header = this.headerView;
        // Shown while the list is empty, with the searching placeholder image and the no-results
        // text.
        View placeHolderView = dalvivan.me.lightbookkeeping.AssetTabViews.INSTANCE.createEmptyView(this, DrawableResourceIds2.placeholder_file_searching, StringResources.search_result_non);
        ViewBinding binding = this.viewBinding;
        RecyclerView recyclerView = ((SearchRecordActivityBinding) binding).recyclerViewSearchRecord;
        dalvivan.me.lightbookkeeping.CalendarTabPartsKt.attachAnimationAdapter(recordListAdapter, placeHolderView, header, recyclerView, null);
        recordListAdapter.setDiffCallback(new RecordWithPropertyDiffCallback());
        this.recordAdapter = recordListAdapter;
    }

    @Override
    public List<Module> getItems() {
        return this.observers;
    }

    @Override
    public ViewBinding createBinding()  {
        View root = this.getLayoutInflater().inflate(LayoutRes3.search_record_activity, null, false);
        int id = ViewIdResources.etSearchRecord;
        AppCompatEditText etSearch = root.findViewById(id);
        // id and filterId always hold the id looked up last, so the messages below name the view
        // that was missing.
        missingView: {
            if (etSearch != null) {
                id = ViewIdResources.ivTitleBack;
                ImageView ivBack = root.findViewById(id);
                if (ivBack != null) {
                    id = ViewIdResources.layoutFilter;
                    View filterRoot = root.findViewById(id);
                    if (filterRoot != null) {
                        int filterId = ViewIdResources.tvCategory;
                        TextView tvCategory = filterRoot.findViewById(filterId);
                        if (tvCategory != null) {
                            filterId = ViewIdResources.tvDate;
                            TextView tvDate = filterRoot.findViewById(filterId);
                            if (tvDate != null) {
                                filterId = ViewIdResources.tvFilterCategory;
                                TextView tvFilterCategory = filterRoot.findViewById(filterId);
                                if (tvFilterCategory != null) {
                                    filterId = ViewIdResources.tvFilterDate;
                                    TextView tvFilterDate = filterRoot.findViewById(filterId);
                                    if (tvFilterDate != null) {
                                        filterId = ViewIdResources.tvFilterMoney;
                                        TextView tvFilterMoney = filterRoot.findViewById(filterId);
                                        if (tvFilterMoney != null) {
                                            filterId = ViewIdResources.tvFilterRecordType;
                                            TextView tvFilterRecordType = filterRoot.findViewById(filterId);
                                            if (tvFilterRecordType != null) {
                                                filterId = ViewIdResources.tvMoney;
                                                TextView tvMoney = filterRoot.findViewById(filterId);
                                                if (tvMoney != null) {
                                                    filterId = ViewIdResources.tvType;
                                                    TextView tvType = filterRoot.findViewById(filterId);
                                                    if (tvType != null) {
                                                        LayoutFilterBinding layoutFilter = new LayoutFilterBinding((ConstraintLayout) filterRoot, tvCategory, tvDate, tvFilterCategory, tvFilterDate, tvFilterMoney, tvFilterRecordType, tvMoney, tvType);
                                                        id = ViewIdResources.llSearch;
                                                        LinearLayout llSearch = root.findViewById(id);
                                                        if (llSearch != null) {
                                                            id = ViewIdResources.recyclerViewSearchRecord;
                                                            RecyclerView recyclerView = root.findViewById(id);
                                                            if (recyclerView != null) {
                                                                id = ViewIdResources.tvSearch;
                                                                TextView tvSearch = root.findViewById(id);
                                                                if (tvSearch != null) {
                                                                    SearchRecordActivityBinding binding = new SearchRecordActivityBinding((ConstraintLayout) root,
                                                                            etSearch, ivBack, layoutFilter, llSearch, recyclerView, tvSearch);
                                                                    this.viewBinding = binding;
                                                                    return binding;
                                                                }
                                                            }
                                                        }
                                                        // A missing llSearch, recyclerView or tvSearch lands
                                                        // here; id still holds that view's id for the
                                                        // message below.
                                                        break missingView;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when a view inside the filter row is missing, so the name comes
                        // from filterId and the filter row's resources.
                        String missingFilterId = filterRoot.getResources().getResourceName(filterId);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingFilterId));
                    }
                }
            }
        }
        // Reached for a missing view looked up on root: the search box, the back button, the
        // filter row, or one of the three checked after the filter row.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Puts results into the list, creating the adapter on first use, toasts the empty-result text
     * unless noMsg is set, and fills the header with the count of all results and the sums of type
     * 0 and type 1 amounts.
     */
    public final void showResults(List<RecordWithProperty> results, boolean noMsg) {
        boolean empty;
        RecordListAdapter adapter = this.recordAdapter;
        if (adapter == null) {
            this.setupResultList(results);
        } else {
            if (adapter != null) {
                adapter.setList(results);
            }
        }

        // A null list counts as empty for the toast, but leaves the header unchanged.
        empty = results == null || results.isEmpty();
        if (empty && !noMsg) {
            String msg = this.getString(StringResources.search_result_empty);
            ToastUtil.toastShort(this, msg);
        }
        if (results != null) {
            TextView textView = this.countText;
            if (textView != null) {
                textView.setText(this.getString(StringResources.search_result_count, results.size()));
            }
            String sum = "";
            // Groups records by type in a LinkedHashMap; only the groups for types 0 and 1 are
            // read below, so records of other types add to the count but to no sum.
            LinkedHashMap grouped = new LinkedHashMap<>();
            Iterator<RecordWithProperty> iterator;
            iterator = results.iterator();
            while (iterator.hasNext()) {
                RecordWithProperty element = iterator.next();
                Integer type$iv = element.getRecord().type;
                Object value = grouped.get(type$iv);
                if (value == null) {
                    value = AppHelpers.putNewListForId(grouped, type$iv);
                }
                ((List) value).add(element);
            }

            // Type 0 amounts are summed under the expense text and type 1 under the income text.
            // Example: type 0 amounts 10 and 5 and a type 1 amount of 100 give expenseSum 15 and
            // incomeSum 100.
            Iterable iter = (List<RecordWithProperty>)grouped.get(0);
            double expenseSum = 0.0;
            if (iter != null) {
                for (Object element : iter) {
                    expenseSum += ((RecordWithProperty)element).getRecord().money;
                }
            }

            iter = (List<RecordWithProperty>)grouped.get(1);
            double incomeSum = 0.0;
            if (iter != null) {
                for (Object element : iter) {
                    incomeSum += ((RecordWithProperty)element).getRecord().money;
                }
            }

            // A zero sum is left out; the income text comes first, then the expense text, and two
            // zero sums leave the summary blank.
            if (incomeSum != 0.0D) {
                sum = AppHelpers.newBuilder(sum).append((CharSequence)getString(StringResources.display_item_income, new Object[]{CoroutineUtils.formatMoney(incomeSum, null, false, 3)})).toString();
            }

            if (expenseSum != 0.0D) {
                sum = AppHelpers.newBuilder(sum).append((CharSequence)getString(StringResources.display_item_expense, new Object[]{CoroutineUtils.formatMoney(expenseSum, null, false, 3)})).toString();
            }

            textView = this.summaryText;
            if (textView != null) {
                textView.setText(sum);
            }
        }
    }

    @Override
    public void initView() {
        AppSettings obj = AppSettings.INSTANCE;
        if (!AppSettings.isSingleBook()) {
            if (this.accountBooks.isEmpty()) {
                RecordBookRepository viewModel = (RecordBookRepository) this.viewModel.getValue();
                BookFindCallback onFind = new BookFindCallback(this);
                // The coroutine reports its result to BookFindCallback; the error handler returns
                // Unit and does nothing else.
                BaseViewModel.launchDefault(viewModel, new FindAllBooksCoroutine(viewModel, onFind, null), (e, c) -> kotlin.Unit.INSTANCE, false, 6, null);
            }
        }

        ViewBinding binding = viewBinding;
        ((SearchRecordActivityBinding) binding).etSearchRecord.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // 3 is EditorInfo.IME_ACTION_SEARCH; returning false lets the system
                        // handle the action as well.
                        if (3 == actionId) {
                            RecordSearchActivity activity = RecordSearchActivity.this;
                            int defaultValue = RecordSearchActivity.DEFAULT_VALUE;
                            AppCompatEditText searchInput = ((SearchRecordActivityBinding) activity.viewBinding).etSearchRecord;
                            searchRecords(activity, CommonUtils.getTextContent(searchInput));
                        }
                        return false;
                    }
                }
        );

        binding = this.viewBinding;
        AppCompatEditText edit = ((SearchRecordActivityBinding) binding).etSearchRecord;
        // Text changes are debounced for one second on the main thread; when the settled text is
        // blank the list is cleared without the empty toast. RxBinding also emits the current text
        // on subscribe, so an empty box clears once after start.
        Disposable textChangeListener = RxTextView.textChanges(edit)
                .debounce(1L, java.util.concurrent.TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence value) {
                        CharSequence t = value;
                        if (t == null || kotlin.text.StringsKt.isBlank(t)) {
                            RecordSearchActivity activity = RecordSearchActivity.this;
                            int defaultValue = RecordSearchActivity.DEFAULT_VALUE;
                            activity.showResults(new ArrayList<>(), true);
                        }
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        // Handed to addDisposable so the subscription is kept with the page's other disposables.
        this.addDisposable(textChangeListener);

        this.setupResultList(new ArrayList<>());
    }

    @Override
    public void onBackPressed() {
        ViewBinding binding = viewBinding;
        AppCompatEditText inputBox = ((SearchRecordActivityBinding) binding).etSearchRecord;
        dalvivan.me.lightbookkeeping.AndroidExtensions.hideSoftInput(inputBox);
        super.onBackPressed();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        ViewBinding binding = viewBinding;
        ((SearchRecordActivityBinding) binding).ivTitleBack.setOnClickListener(new dalvivan.me.bookkeeping.ui.search.SearchActivityClickListener(0, this));

        binding = this.viewBinding;
        ((SearchRecordActivityBinding) binding).tvSearch.setOnClickListener(new dalvivan.me.bookkeeping.ui.search.SearchActivityClickListener(1, this));

        binding = this.viewBinding;
        AppCompatEditText inputBox = ((SearchRecordActivityBinding) binding).etSearchRecord;
        CommonUtils.showSoftInput(inputBox);

        this.getLayoutFilter().tvFilterRecordType.setOnClickListener(new dalvivan.me.bookkeeping.ui.search.SearchActivityClickListener(2, this));
        this.getLayoutFilter().tvFilterCategory.setOnClickListener(new dalvivan.me.bookkeeping.ui.search.SearchActivityClickListener(3, this));
        this.getLayoutFilter().tvFilterDate.setOnClickListener(new dalvivan.me.bookkeeping.ui.search.SearchActivityClickListener(4, this));
        this.getLayoutFilter().tvFilterMoney.setOnClickListener(new dalvivan.me.bookkeeping.ui.search.SearchActivityClickListener(5, this));
    }
}

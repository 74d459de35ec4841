/*
 * Shows a book's categories, each parent followed by its children, in a five-column grid where
 * items can be dragged into a new order. restoreState reads the record type and book id from the
 * intent and puts the book id into the view model's selectedIndex. A switchMap on that value
 * yields the category list, and each emission builds a fresh adapter and layout manager. Tapping
 * the view wired to ClickListener kind 1 hands the adapter's current list to the view model for
 * saving. onDataReady waits for the save result: success shows a toast, posts the record type on
 * the event bus and closes the screen.
 */
package dalvivan.me.bookkeeping.ui.category.sort;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import dalvivan.me.base.database.forlist.CategoryWithTwoLevel;
import dalvivan.me.base.view.lm.WrapContentGridLayoutManager;
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity;
import dalvivan.me.lightbookkeeping.BookCoverItemBinding;
import dalvivan.me.lightbookkeeping.BookMapFunction;
import dalvivan.me.lightbookkeeping.CategoryComparator;
import dalvivan.me.lightbookkeeping.CategoryDragListener;
import kotlin.collections.CollectionsKt;
import dalvivan.me.lightbookkeeping.CategoryGridAdapter;
import dalvivan.me.lightbookkeeping.CategorySortItemClickListener;
import dalvivan.me.lightbookkeeping.CategorySortViewModel;
import dalvivan.me.lightbookkeeping.ColorRes4;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DragFeedbackCallback;
import dalvivan.me.lightbookkeeping.HeaderSpanSizeLookup;
import dalvivan.me.lightbookkeeping.LayoutRes3;
import kotlin.Lazy;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.ServiceModule;
import org.koin.core.module.Module;
import dalvivan.me.lightbookkeeping.StringRes;
import kotlin.LazyThreadSafetyMode;
import dalvivan.me.lightbookkeeping.ToastUtil;
import dalvivan.me.lightbookkeeping.ViewIdResources;

public final class CategorySortActivity extends BaseViewBindingActivity<BookCoverItemBinding> {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Koin modules handed to the base class through getItems; the list holds only
     * ServiceModule.serviceModule.
     */
    public final List<Module> items = CoroutineUtils.listOf(ServiceModule.serviceModule);

    @Override
    public List<Module> getItems() {
        return items;
    }


    /**
     * Read from the intent in restoreState, defaulting to 0; it is passed to BookMapFunction and
     * posted on the bus after a successful save.
     */
    public int recordType;
    /**
     * Starts at 1 and is overwritten from the intent, which also defaults to 1; it becomes the
     * selectedIndex value that drives the list query.
     */
    public int bookId = 1;
    /**
     * Resolved once, on the first getViewModel call, by CategoryViewModelProvider; SYNCHRONIZED
     * makes concurrent first calls share one instance.
     */
    public final Lazy viewModel = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new CategoryViewModelProvider(this, null, null));
    /**
     * Stays null until the first list emission, and ClickListener shows a wait toast while it is
     * null.
     */
    public CategoryGridAdapter adapter;

    public final CategorySortViewModel getViewModel() {
        return (CategorySortViewModel) viewModel.getValue();
    }


    @Override
    public BookCoverItemBinding createBinding() {
        View view = getLayoutInflater().inflate(LayoutRes3.category_sort_activity, null, false);
        // Holds the id of the view currently looked up, reported if it is missing
        int missingId = ViewIdResources.ivTitleBack;
        ImageView ivTitleBack = (ImageView) view.findViewById(missingId);
        if (ivTitleBack != null) {
            missingId = ViewIdResources.llTitle;
            LinearLayout llTitle = (LinearLayout) view.findViewById(missingId);
            if (llTitle != null) {
                missingId = ViewIdResources.recyclerViewCategorySort;
                RecyclerView recyclerViewCategorySort = (RecyclerView) view.findViewById(missingId);
                if (recyclerViewCategorySort != null) {
                    missingId = ViewIdResources.tvCategorySortTip;
                    TextView tvCategorySortTip = (TextView) view.findViewById(missingId);
                    if (tvCategorySortTip != null) {
                        missingId = ViewIdResources.tvSave;
                        TextView tvSave = (TextView) view.findViewById(missingId);
                        if (tvSave != null) {
                            missingId = ViewIdResources.tvTitle;
                            TextView tvTitle = (TextView) view.findViewById(missingId);
                            if (tvTitle != null) {
                                return new BookCoverItemBinding((ConstraintLayout) view, ivTitleBack, llTitle,
                                        recyclerViewCategorySort, tvCategorySortTip, tvSave, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId still holds the id of the first
        // missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Kind 0 just finishes the activity.
        binding.ivBookCover.setOnClickListener(new ClickListener(0, this));

        recordType = getIntent().getIntExtra("KEY_RECORD_TYPE", 0);
        bookId = getIntent().getIntExtra("KEY_BOOK_ID", 1);

        // Setting the value before observing is fine: switchMap reacts once the observer below
        // makes it active, so this book id starts the first query.
        getViewModel().selectedIndex.setValue(bookId);
        CategorySortViewModel bookViewModel = getViewModel();
        // Whenever selectedIndex changes, the observed source is swapped for the list
        // BookMapFunction builds from the new value and the fixed recordType.
        LiveData listLiveData = Transformations.switchMap(bookViewModel.selectedIndex,
                new BookMapFunction<>(bookViewModel, recordType));
        listLiveData.observe(this, new Observer<List<? extends CategoryWithTwoLevel>>() {
            @Override
            public void onChanged(List<? extends CategoryWithTwoLevel> value) {
                CommonUtils.logDebugWithDefaultTag(null, "二级分类："+value, 1);
                // Copies the emitted list into a mutable one for the adapter.
                List<CategoryWithTwoLevel> categoryList = CollectionsKt.toMutableList((java.util.Collection<CategoryWithTwoLevel>) value);
                for (CategoryWithTwoLevel item : categoryList) {
                    List child = item.getChild();
                    // Child lists are sorted in place with CategoryComparator; null lists and
                    // lists of zero or one item are skipped because there is nothing to order.
                    if (child != null && child.size() > 1) {
                        CollectionsKt.sortWith(child, new CategoryComparator<>());
                    }
                }
                // Every emission replaces the adapter, so a drag order held only by the previous
                // adapter is dropped when the list emits again.
                adapter = new CategoryGridAdapter(categoryList);
                GridLayoutManager layoutManager = new WrapContentGridLayoutManager(getSelf(), 5);
                // Span sizes within the 5-column grid come from HeaderSpanSizeLookup over the new
                // adapter.
                layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(adapter));
                RecyclerView recyclerView = binding.recyclerView;
                recyclerView.setLayoutManager(layoutManager);

                // 拖动
                adapter.getDraggableModule().setDragEnabled(true);
                // Dragging starts from the view with id clCategoryParent inside an item, and only
                // after a long press.
                adapter.getDraggableModule().setToggleViewId(ViewIdResources.clCategoryParent);
                adapter.getDraggableModule().setDragOnLongPressEnabled(true);
                adapter.getDraggableModule().setOnItemDragListener(
                        new DragFeedbackCallback(new CategoryDragListener(adapter), null));
                adapter.setShowParentStyle(true);

                adapter.setOnItemClickListener(new CategorySortItemClickListener(adapter));

                binding.recyclerView.setAdapter(adapter);
            }
        });

        // Kind 1 saves the adapter's current order through the view model.
        binding.chipCoverSource.setOnClickListener(new ClickListener(1, this));
    }


    @Override
    public void onDataReady() {
        getViewModel().categoryResult.observe(this, new Observer<ResultBoolean>() {
            @Override
            public void onChanged(ResultBoolean value) {
                String resultText;
                if (value.success) {
                    resultText = CategorySortActivity.this.getString(StringRes.save_success);
                    ToastUtil.show(CategorySortActivity.this, resultText);
                    // Other observers of the BUS_CATEGORY_SORT key receive the record type whose
                    // categories were re-sorted.
                    LiveEventBus.get("BUS_CATEGORY_SORT")
                            .post(recordType);
                    CategorySortActivity.this.finish();
                } else {
                    resultText = CategorySortActivity.this.getString(StringRes.save_failed);
                    ToastUtil.show(CategorySortActivity.this, resultText);
                }
            }
        });
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar with = ImmersionBar.with(this);
        int colorPageRootBgSecondary = ColorRes4.colorPageRootBgSecondary;
        with.statusBarColorInt(CommonUtils.obtainAttrColor(this, colorPageRootBgSecondary, 0, 2))
                .navigationBarColorInt(CommonUtils.obtainAttrColor(this, colorPageRootBgSecondary, 0, 2))
                .autoDarkModeEnable(true)
                .init();
    }
}

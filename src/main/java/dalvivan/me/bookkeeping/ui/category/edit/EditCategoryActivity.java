/*
 * Edits one existing record category. loadCategory takes the category from the intent extra
 * "KEY_CATEGORY", fills the icon preview and name field, and sets up the save button and icon
 * grid. onColorSelected and the save handler both change the shared category2Edit. Saving checks
 * the input, then starts an update task on the lazily resolved EditCategoryViewModel. observeData
 * watches that view model's result: it shows a toast, posts a bus event that depends on whether
 * the category is top-level, and closes the screen on success. getLayoutCategory and loadCategory
 * expect selfPageVB to hold the CategoryEditActivityBinding that createViewBinding returns.
 */
package dalvivan.me.bookkeeping.ui.category.edit;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.lightbookkeeping.ActivityExtensions;
import dalvivan.me.lightbookkeeping.BaseCategoryActivity;
import dalvivan.me.lightbookkeeping.BaseViewModel;
import dalvivan.me.lightbookkeeping.CategoryIconGridAdapter;
import dalvivan.me.lightbookkeeping.CategoryEditActivityBinding;
import dalvivan.me.lightbookkeeping.CategoryEditBinding;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.EditCategoryViewModel;
import dalvivan.me.lightbookkeeping.Extensions;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.RecordCategories;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.SyncStates;
import kotlin.Lazy;
import org.koin.core.module.Module;
import dalvivan.me.lightbookkeeping.StringUtils;
import dalvivan.me.lightbookkeeping.Strings;
import kotlin.LazyThreadSafetyMode;
import dalvivan.me.lightbookkeeping.ToastUtils;
import dalvivan.me.lightbookkeeping.UpdateCategoryFailureHandler;
import dalvivan.me.lightbookkeeping.UpdateCategoryTask;

public final class EditCategoryActivity extends BaseCategoryActivity {
    public static final int DEFAULT_STATE;
    /** The category to edit. */
    public RecordCategory category2Edit;
    /**
     * Stays null until loadCategory succeeds, which is why setEditMode checks for null.
     */
    public CategoryIconGridAdapter adapter;
    /**
     * The name as loaded. It is needed because the save handler overwrites category2Edit.name
     * before UpdateCategoryTask receives both values.
     */
    public String originalName;
    /**
     * The one-element module list returned by getItems.
     */
    public final List<Module> items = Extensions.listOf(SyncStates.EDIT_CATEGORY);
    /**
     * Created on the first getValue call through InjectViewModel, with no qualifier or parameters.
     * The SYNCHRONIZED mode lets only one thread create it; later calls reuse the same instance.
     */
    public final Lazy viewModel = Extensions.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new InjectViewModel(this, null, null));

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Called with this activity as lifecycle owner, so results are delivered only while the screen
     * is active.
     */
    @Override
    public void observeData() {
        ((EditCategoryViewModel) viewModel.getValue()).category.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Each emission is cast to ResultBoolean. On success its data becomes the bus
                // payload; on failure its message fills the failure text.
                ResultBoolean result = (ResultBoolean) o;
                if (result.success) {
                    Activity activity = EditCategoryActivity.this;
                    String string = activity.getString(Strings.category_edit_success);
                    ToastUtils.showToast(activity, string);
                    // Post bus event.
                    if (Extensions.isTopLevelCategory(category2Edit)) {
                        LiveEventBus.get("BUS_PARENT_CATEGORY_EDITED").post(result.data);
                    } else {
                        LiveEventBus.get("BUS_SUBCATEGORY_EDITED").post(result.data);
                    }
                    // The screen closes only on success. On failure it stays open with the user's
                    // input, so save can be pressed again.
                    EditCategoryActivity.this.finish();
                } else {
                    Activity activity = EditCategoryActivity.this;
                    // result.message is passed as a format argument to the failure string.
                    String string = activity.getString(Strings.category_edit_failed, result.message);
                    ToastUtils.showToast(activity, string);
                }
            }
        });
    }

    /**
     * Turns the adapter's autoFillName on or off and redraws the whole grid. Before loadCategory
     * creates the adapter, this does nothing.
     */
    @Override
    public void setEditMode(boolean editMode) {
        CategoryIconGridAdapter categoryAdapter = adapter;
        if (categoryAdapter != null) {
            categoryAdapter.autoFillName = editMode;
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /** Input UIs. */
    public final CategoryEditBinding getLayoutCategory() {
        // The cast holds only when selfPageVB came from createViewBinding.
        ViewBinding binding = selfPageVB;
        return ((CategoryEditActivityBinding) binding).categoryInputLayout;
    }

    @Override
    public void onColorSelected(String color) {
        CommonUtils.logDebug(null, "selected color: " + color, 1);
        RecordCategory category = category2Edit;
        // Storing the color on the category means the next save sends it along. Color.parseColor
        // throws IllegalArgumentException for a string it can't parse.
        category.colorFill = color;
        getLayoutCategory().ivCategory.setColorFilter(Color.parseColor(color));
    }

    @Override
    public List<Module> getItems() {
        return items;
    }

    /**
     * Inflates the layout without attaching it, then adds it to the title root view by hand. id
     * always holds the most recent lookup, so the exception names the first missing view. For
     * example, if the RecyclerView is absent, the message names recyclerViewAddCategory.
     */
    @Override
    public ViewBinding createViewBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup group = getTitleRootView();
        View view = layoutInflater.inflate(R.layout.category_edit_activity, group, false);
        group.addView(view);
        int id = R.id.categoryInputLayout;
        View inputView = view.findViewById(id);
        if (inputView != null) {
            CategoryEditBinding inputBinding = CategoryEditBinding.bind(inputView);
            id = R.id.recyclerViewAddCategory;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
            if (recyclerView != null) {
                id = R.id.smartRefreshLayout;
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(id);
                if (refreshLayout != null) {
                    return new CategoryEditActivityBinding((ConstraintLayout) view, inputBinding, recyclerView,
                            refreshLayout);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void loadCategory() {
        // The whole setup below depends on this extra being present.
        RecordCategory parcelableExtra = (RecordCategory) getIntent().getParcelableExtra("KEY_CATEGORY");
        if (parcelableExtra != null) {
            category2Edit = parcelableExtra;
            originalName = parcelableExtra.name;
            // Subcategories get the two-level title; top-level categories keep the title set in
            // initView.
            if (!Extensions.isTopLevelCategory(parcelableExtra)) {
                ActivityExtensions.setPageTitle(this, Strings.category_edit_two_level, null, 2, null);
            }
            ImageView view = getLayoutCategory().ivCategory;
            Extensions.loadCategoryIcon(view, this, category2Edit);
            EditText text = getLayoutCategory().etCategoryName;
            text.setText(category2Edit.name);
            getLayoutCategory().tvSaveNewCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EditCategoryActivity activity = EditCategoryActivity.this;
                    AppCompatEditText text = activity.getLayoutCategory().etCategoryName;
                    // The checks below run in order, and the first failure shows a toast and stops
                    // the save.
                    String name = CommonUtils.getTextContent(text);
                    if (StringUtils.isBlank(name)) {
                        Activity activity1 = EditCategoryActivity.this;
                        String string = activity1.getString(Strings.category_name_not_be_empty);
                        ToastUtils.showToast(activity1, string);
                        return;
                    }
                    // Counts UTF-16 chars of the text as returned by getTextContent: 16 chars
                    // pass, 17 are rejected.
                    if (name.length() > 16) {
                        Activity activity1 = EditCategoryActivity.this;
                        String string = activity1.getString(Strings.category_name_max_16);
                        ToastUtils.showToast(activity1, string);
                        return;
                    }
                    // The icon is checked on the category itself, not on the input view.
                    if (StringUtils.isBlank(category2Edit.icon)) {
                        Activity activity1 = EditCategoryActivity.this;
                        String string = activity1.getString(Strings.category_icon_not_be_empty);
                        ToastUtils.showToast(activity1, string);
                        return;
                    }
                    RecordCategory category = category2Edit;
                    // The name is written only after all checks pass, so rejected input never
                    // reaches the category.
                    category.name = name;
                    EditCategoryViewModel value = (EditCategoryViewModel) EditCategoryActivity.this.viewModel.getValue();
                    RecordCategory category1 = category2Edit;
                    // Read from the field at click time, so it is still the name captured in
                    // loadCategory.
                    String originalName = EditCategoryActivity.this.originalName;
                    // Update the category in the background; trailing arguments are the default-argument mask.
                    BaseViewModel.launchDefault(value, new UpdateCategoryTask(value, category1, originalName, null),
                            new UpdateCategoryFailureHandler(value, null), false, 4, null);
                }
            });
            // Set category adapter.
            CategoryIconGridAdapter categoryAdapter = new CategoryIconGridAdapter(RecordCategories.INSTANCE.loadCategories(this));
            ViewBinding binding = selfPageVB;
            RecyclerView recyclerView = ((CategoryEditActivityBinding) binding).recyclerViewAddCategory;
            recyclerView.setAdapter(categoryAdapter);
            // The listener gets both the adapter and this activity, so icon taps can reach the
            // grid and the screen.
            categoryAdapter.setOnItemClickListener(new EditIconClickListener(categoryAdapter, this));
            // The adapter is stored last, after it has been attached and wired.
            adapter = categoryAdapter;
            return;
        }
        // With no extra, the screen stays open with no save listener, no grid adapter and
        // category2Edit left null.
        String string = getString(Strings.error_page_load);
        ToastUtils.showToast(this, string);
    }

    @Override
    public void initView(Bundle bundle) {
        // The base setup runs first, then the title is set, then the input views are bound.
        super.initView(bundle);
        ActivityExtensions.setPageTitle(this, Strings.category_edit, null, 2, null);
        bindCategoryInput(getLayoutCategory());
    }
}

/*
 * Creates a record category, either top-level or as a child of a parent category passed in the
 * intent. initViews reads the intent extras, fills the icon grid and wires the save button. The
 * save button checks that the name is non-empty and at most 16 characters and that an icon is
 * chosen, then launches a SaveCategoryAction on the lazily resolved CategoryViewModel.
 * observeViewModel handles the save result from the model's categories LiveData: on success it
 * posts the data to one of two event bus channels and finishes, otherwise it shows a
 * duplicate-name toast. The icon adapter, selectedColor and selectedIconPosition are shared with
 * IconItemClickListener, which updates them on each icon tap.
 */
package dalvivan.me.bookkeeping.ui.category.add;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Objects;

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.BaseActivity2;
import dalvivan.me.lightbookkeeping.BaseViewModel;
import dalvivan.me.lightbookkeeping.CategoryIconGridAdapter;
import dalvivan.me.lightbookkeeping.CategoryAddActivityBinding;
import dalvivan.me.lightbookkeeping.CategoryEditBinding;
import dalvivan.me.lightbookkeeping.CategoryIconItem;
import dalvivan.me.lightbookkeeping.CategoryViewModel;
import dalvivan.me.lightbookkeeping.SyncStates;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.LayoutRes3;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import dalvivan.me.lightbookkeeping.RecordCategories;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.SaveCategoryAction;
import dalvivan.me.lightbookkeeping.SaveCategoryErrorCollector;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.StringUtils;
import org.koin.core.module.Module;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import dalvivan.me.lightbookkeeping.ViewIdResources;

/**
 * Add category UI class, used when user wants to create new category.
 */
public final class AddCategoryActivity extends BaseActivity2 {
    public static final int DEFAULT_POSITION = 0;
    // adapter for category icons
    public CategoryIconGridAdapter iconAdapter;
    /**
     * Single-element list that getColorGroups returns.
     */
    public final List<Module> colorGroups = CoroutineUtils.listOf(SyncStates.ADD_CATEGORY);
    /**
     * CategoryViewModelLazy resolves the model on the first getValue call, with no qualifier and
     * no parameters; SYNCHRONIZED mode makes that resolution run once even if several threads read
     * it.
     */
    public final Lazy viewModel = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new CategoryViewModelLazy(this, null, null));
    // when creating a child category, need reference to the parent
    public RecordCategory parentCategory;
    // color chosen by the user, cleared when an icon is picked
    public String selectedColor;

    /**
     * Holds the position of the last tapped icon, starting at 1; IconItemClickListener hands it to
     * setSelectedPosition before replacing it with the new position.
     */
    public int selectedIconPosition = 1;

    /**
     * Stores the flag on the adapter so that later icon taps copy the icon's name into the name
     * field, then rebinds every item; before initViews creates the adapter the call has no effect
     * and the flag is lost.
     */
    @Override
    public void setAutoFillName(boolean autoFill) {
        if(iconAdapter != null){
            iconAdapter.autoFillName = autoFill;
            iconAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The color is stored before it is parsed, so a string that Color.parseColor rejects (it
     * throws IllegalArgumentException) still reaches the save action even though the preview is
     * not tinted; a value like "#FF0000" tints the preview red.
     */
    @Override
    public void applyColor(@NonNull String color) {
        CommonUtils.logDebugWithDefaultTag(null, "selected color: " + color, 1);
        selectedColor = color;
        getLayoutCategory().ivCategory.setColorFilter(Color.parseColor(color));
    }

    @Override
    public List<Module> getColorGroups() {
        return colorGroups;
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the returned view
     * is the layout's own root rather than the title root; each required child is looked up in
     * turn and the first missing one ends the chain.
     */
    @Override
    public ViewBinding createViewBinding() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup root = getTitleRootView();
        View view = inflater.inflate(LayoutRes3.category_add_activity, root, false);
        root.addView(view);
        // id of the view being looked up, reported when it is missing
        int id = ViewIdResources.categoryInputLayout;
        View categoryInputView = view.findViewById(id);
        if (categoryInputView != null) {
            CategoryEditBinding categoryInputLayout = CategoryEditBinding.bind(categoryInputView);
            id = ViewIdResources.groupTopTitle;
            Group groupTopTitle = view.findViewById(id);
            if (groupTopTitle != null) {
                id = ViewIdResources.recyclerViewAddCategory;
                RecyclerView recyclerViewAddCategory = view.findViewById(id);
                if (recyclerViewAddCategory != null) {
                    id = ViewIdResources.smartRefreshLayout;
                    SmartRefreshLayout smartRefreshLayout = view.findViewById(id);
                    if (smartRefreshLayout != null) {
                        id = ViewIdResources.tvChildCatTitle;
                        TextView tvChildCatTitle = view.findViewById(id);
                        if (tvChildCatTitle != null) {
                            id = ViewIdResources.tvParentCatTitle;
                            TextView tvParentCatTitle = view.findViewById(id);
                            if (tvParentCatTitle != null) {
                                id = ViewIdResources.tvParentCategoryName;
                                TextView tvParentCategoryName = view.findViewById(id);
                                if (tvParentCategoryName != null) {
                                    return new CategoryAddActivityBinding((ConstraintLayout) view,
                                            categoryInputLayout, groupTopTitle, recyclerViewAddCategory,
                                            smartRefreshLayout, tvChildCatTitle, tvParentCatTitle,
                                            tvParentCategoryName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Here id still holds the ID of the first lookup that returned null, e.g. if groupTopTitle
        // is absent, id is groupTopTitle and later views were never looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * requireNonNull throws NullPointerException if selfPageVB has not been set yet, so this must
     * only be called once the page binding exists.
     */
    public final CategoryEditBinding getLayoutCategory() {
        return ((CategoryAddActivityBinding) Objects.requireNonNull(selfPageVB)).categoryInputLayout;
    }

    @Override
    public void initViews() {
        // Null when the extra is absent, which makes the new category top-level and leaves the
        // parent title views untouched.
        parentCategory = (RecordCategory) getIntent().getParcelableExtra("KEY_CATEGORY");
        // adding a child category shows the parent category on top
        if(parentCategory != null){
            // set title
            BaseActivity.setTitleRes(this, StringRes.category_add_child, null, 2, null);
            // Shows the group of views that hold the parent category title and name.
            CommonUtils.makeVisible(((CategoryAddActivityBinding) Objects.requireNonNull(selfPageVB)).groupTopTitle);
            // set parent name
            ((CategoryAddActivityBinding) Objects.requireNonNull(selfPageVB)).tvParentCategoryName
                    .setText(parentCategory.name);
        }
        // record type
        int recordType = getIntent().getIntExtra("KEY_RECORD_TYPE", 0);
        // book ID
        int bookId = getIntent().getIntExtra("KEY_BOOK_ID", 1);

        // render the category list
        List<CategoryIconItem> dataSet = RecordCategories.INSTANCE.loadCategories(this);
        CategoryIconGridAdapter adapter = new CategoryIconGridAdapter(dataSet);
        ((CategoryAddActivityBinding) Objects.requireNonNull(selfPageVB)).recyclerViewAddCategory.setAdapter(adapter);
        // The listener gets both the adapter and this activity so a tap can update the preview
        // icon, the name field and the selection state here.
        adapter.setOnItemClickListener(new IconItemClickListener(adapter, this));
        // The save click handler and setAutoFillName read this field, so it must be set before
        // either can act.
        iconAdapter = adapter;

        // save button click listener
        getLayoutCategory().tvSaveNewCategory.setOnClickListener(v->{
            // get category name
            String name = CommonUtils.getTextContent(getLayoutCategory().etCategoryName);
            // check name is not empty
            if(StringUtils.isEmpty(name)){
                // Checks run in order, empty name, then length, then icon, and each failure shows
                // one toast and stops.
                UiUtilsKt.toast(this, getString(StringRes.category_name_not_be_empty));
                return;
            }
            // check name max length
            if(name.length() > 16){
                // A 16-character name passes; a 17-character one is rejected.
                UiUtilsKt.toast(this, getString(StringRes.category_name_max_16));
                return;
            }
            // check icon is selected
            if(iconAdapter != null){
                // selectedIcon is only set by IconItemClickListener, so the user must have tapped
                // a selectable icon first.
                if(StringUtils.isEmpty(iconAdapter.selectedIcon)){
                    UiUtilsKt.toast(this, getString(StringRes.category_icon_not_be_empty));
                }else{
                    // The first save resolves the view model here if observeViewModel has not
                    // already done so.
                    CategoryViewModel model = (CategoryViewModel) viewModel.getValue();
                    // selectedColor is null when an icon was tapped after the last color was
                    // applied, and parentCategory is null for a top-level category; the result is
                    // not returned here but arrives through the categories LiveData observed in
                    // observeViewModel.
                    BaseViewModel.launchDefault(
                            model,
                            new SaveCategoryAction(
                                    model,
                                    name,
                                    iconAdapter.selectedIcon,
                                    recordType,
                                    selectedColor,
                                    bookId,
                                    parentCategory,
                                    null
                            ),
                            new SaveCategoryErrorCollector(model, null),
                            false,
                            4,
                            null
                    );
                }
            }
        });
    }

    @Override
    public void observeViewModel() {
        ((CategoryViewModel) viewModel.getValue()).categories.observe(this, (Observer<Object>) o -> {
            // Each emitted value is cast to ResultBoolean; a value of any other type would throw
            // ClassCastException.
            ResultBoolean saveCategoryResult = (ResultBoolean) o;
            if(saveCategoryResult.success){
                UiUtilsKt.toast(this, getString(StringRes.save_success));
                // The channel follows parentCategory: null posts to the parent-added channel,
                // otherwise to the subcategory-added channel, each carrying the saved result data.
                if(parentCategory == null){
                    LiveEventBus.get("BUS_PARENT_CATEGORY_ADDED").post(saveCategoryResult.data);
                }else{
                    LiveEventBus.get("BUS_SUBCATEGORY_ADDED").post(saveCategoryResult.data);
                }
                // The screen closes only on success, so after a failure the user can change the
                // name and save again.
                finish();
            }else{
                // Every unsuccessful result is reported as a duplicate name.
                UiUtilsKt.toast(this, getString(StringRes.category_name_duplicate));
            }
        });
    }

    @Override
    public void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        BaseActivity.setTitleRes(this, StringRes.category_add, null, 2, null);
        // getLayoutCategory needs selfPageVB to be set by this point, otherwise requireNonNull
        // throws.
        setContentBinding(getLayoutCategory());
    }
}

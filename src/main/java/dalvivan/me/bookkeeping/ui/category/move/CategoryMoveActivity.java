/*
 * Lets the user move the records of one category into another category of the same type within one
 * book. restoreState reads the category and book id from the intent, fills the top view with that
 * category's icon and name, and observes the book's categories to list every other candidate. It
 * also wires a throttled move button that opens a confirmation dialog. initView lets a tap on the
 * icon layer preview the moved category's recent records. onDataReady turns the view model's
 * loading and result LiveData into a loading indicator, toasts and finishing the screen.
 * movedCategory is the shared state: getMovedCategory throws while it is null.
 */
package dalvivan.me.bookkeeping.ui.category.move;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.alibaba.android.arouter.launcher.ARouter;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.RecordDetailExtKt;
import dalvivan.me.lightbookkeeping.RecordListAdapter;
import dalvivan.me.lightbookkeeping.SyncStates;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.CategoryWithTwoLevel;
import dalvivan.me.base.database.forlist.RecordBasicInfo;
import dalvivan.me.base.database.forlist.RecordBasicInfoKt;
import dalvivan.me.lightbookkeeping.BaseTopViewActivity;
import dalvivan.me.lightbookkeeping.CategoryItemClickListener;
import dalvivan.me.lightbookkeeping.CategoryMoveAdapter;
import dalvivan.me.lightbookkeeping.CoordinateMode;
import dalvivan.me.lightbookkeeping.CommonRecyclerBinding;
import dalvivan.me.lightbookkeeping.DialogLayoutBinding;
import dalvivan.me.lightbookkeeping.DrawableResourceIds2;
import dalvivan.me.lightbookkeeping.LayoutRes3;
import dalvivan.me.lightbookkeeping.MoveCategoryAction;
import dalvivan.me.lightbookkeeping.RecordPreviewClickListener;
import dalvivan.me.lightbookkeeping.RecordViewModel;
import dalvivan.me.lightbookkeeping.ResultInfo;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.StringRes2;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import dalvivan.me.lightbookkeeping.ViewIdResources;

/**
 * 分类移动界面
 * 使用 BaseTopViewActivity 作为基类，并设置自定义的顶部视图。
 */
public final class CategoryMoveActivity extends BaseTopViewActivity {


    /**
     * Fixes the top view's settings and defers creation of the view model until first use; bookId
     * starts at 1, the same default restoreState uses when the intent has no book id.
     */
    public CategoryMoveActivity() {
        super();
        CoordinateMode coordinateMode3 = CoordinateMode.COORDINATE_MANUAL;
        Intrinsics.checkNotNullParameter(coordinateMode3, "coordinateMode");
        this.aspectRatio = "1:0.224";
        this.coordinateMode3 = coordinateMode3;
        this.menuItems =  CoroutineUtils.listOf(SyncStates.CATEGORY_MOVE);
        // Resolved from Koin under a synchronized lazy, so concurrent first calls to getViewModel
        // still produce a single instance.
        this.viewModelLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(RecordViewModel.class));
        this.bookId = 1;
    }

    @NotNull
    public final String aspectRatio;
    @NotNull
    public final CoordinateMode coordinateMode3;
    /**
     * Stays null until restoreState finds KEY_CATEGORY in the intent; inner classes read it
     * through getMovedCategory, which throws while it is null.
     */
    @Nullable
    public RecordCategory movedCategory;
    /**
     * Null means no destination has been chosen; the move button checks this before it opens the
     * confirmation dialog, and this class never assigns it.
     */
    @Nullable
    public RecordCategory targetCategory;
    public int bookId;
    @NotNull
    public final List<Module> menuItems;
    public final Lazy<RecordViewModel> viewModelLazy;
    @Nullable
    public LiveData<List<RecordBasicInfo>> recordPreviewData;

    @Override
    @NotNull
    public String getTitleText() {
        // Returns the fixed aspect ratio string from the constructor as the title text.
        return aspectRatio;
    }

    /**
     * Inflates the top view with attachToRoot false and then adds it to the center container by
     * hand. Every required child is looked up and checked in turn, and the first one missing stops
     * inflation. The root is cast to ConstraintLayout, so the layout's root element must be one.
     */
    @Override
    @NotNull
    public ViewBinding inflateBinding() {
        LayoutInflater inflater = getLayoutInflater();
        @NotNull ViewGroup centerContainer = getCenterContainer();
        View layoutView = inflater.inflate( LayoutRes3.category_move_top_view_component, centerContainer, false);
        centerContainer.addView(layoutView);
        int id = ViewIdResources.btnMove;
        @Nullable MaterialButton btnMove = (MaterialButton)layoutView.findViewById(id);
        // getResourceName gives the full resource name of the missing id, so the exception says
        // which view is absent.
        if (btnMove == null)throw new NullPointerException("Missing required view with ID: ".concat((layoutView.getResources().getResourceName(id))));
        id = ViewIdResources.ivCategoryMoved;
        @Nullable ImageView ivCategoryMoved = (ImageView)layoutView.findViewById(id);
        if (ivCategoryMoved == null)throw new NullPointerException("Missing required view with ID: ".concat((layoutView.getResources().getResourceName(id))));
        id = ViewIdResources.ivCategoryTarget;
        @Nullable ImageView ivCategoryTarget = (ImageView)layoutView.findViewById(id);
        if (ivCategoryTarget == null)throw new NullPointerException("Missing required view with ID: ".concat((layoutView.getResources().getResourceName(id))));
        id = ViewIdResources.layerCategoryMoveFrom;
        @Nullable Layer layerCategoryMoveFrom = (Layer)layoutView.findViewById(id);
        if (layerCategoryMoveFrom == null)throw new NullPointerException("Missing required view with ID: ".concat((layoutView.getResources().getResourceName(id))));
        id = ViewIdResources.tvCategoryMoved;
        @Nullable TextView tvCategoryMoved = (TextView)layoutView.findViewById(id);
        if (tvCategoryMoved == null)throw new NullPointerException("Missing required view with ID: ".concat((layoutView.getResources().getResourceName(id))));
        id = ViewIdResources.tvCategoryTarget;
        @Nullable TextView tvCategoryTarget = (TextView)layoutView.findViewById(id);
        if (tvCategoryTarget == null)throw new NullPointerException("Missing required view with ID: ".concat((layoutView.getResources().getResourceName(id))));
        @NotNull DialogLayoutBinding binding = new DialogLayoutBinding( (ConstraintLayout)layoutView, btnMove, ivCategoryMoved, ivCategoryTarget, layerCategoryMoveFrom, tvCategoryMoved, tvCategoryTarget);
        Intrinsics.checkNotNullExpressionValue(binding, "CategoryMoveTopViewCompo\u2026           true\n        )");
        return binding;
    }

    @NotNull
    @Override
    public CoordinateMode getCoordinateMode() {
        return coordinateMode3;
    }

    @Override
    @NotNull
    public List<Module> getItems() {
        return menuItems;
    }

    @Override
    @NotNull
    public ViewBinding createBinding() {
        // Inflated with attachToRoot true, so the recycler layout is already inside the page
        // container when this returns.
        @NotNull CommonRecyclerBinding recyclerVB = CommonRecyclerBinding.inflate(getLayoutInflater(), getPageContainer(), true);
        Intrinsics.checkNotNullExpressionValue(recyclerVB, "CommonRecyclerViewLayout\u2026           true\n        )");
        return recyclerVB;
    }

    @NotNull
    public final RecordViewModel getViewModel() {
        // The first call runs the Koin lookup and later calls return the same cached instance.
        return viewModelLazy.getValue();
    }

    @Override
    public void initView() {
        // Assumes topViewBinding is the DialogLayoutBinding built by inflateBinding; any other
        // binding type fails this cast.
        DialogLayoutBinding dialogLayoutBinding = (DialogLayoutBinding)(topViewBinding);
        dialogLayoutBinding.iconLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // Taps that arrive before restoreState has stored a category, or after an intent
                // without one, only show a wait toast.
                if (movedCategory == null) {
                    String string = getString(StringRes.wait);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.wait)");
                    UiUtilsKt.showToast(CategoryMoveActivity.this, string);
                } else {
                    // Each tap starts a new query and overwrites recordPreviewData; the
                    // observer removal below acts on the query that delivered the result.
                    recordPreviewData = getViewModel().recordDao.getRecentRecordBasicInfoByCategory(getMovedCategory(CategoryMoveActivity.this).id, bookId);
                    @Nullable LiveData<List<RecordBasicInfo>> tmpLiveData = recordPreviewData;
                    if (tmpLiveData != null) {
                        @NotNull LifecycleOwner lifecycleOwner = CategoryMoveActivity.this;
                        Observer<List<RecordBasicInfo>> tmpObserver = new Observer<List<RecordBasicInfo>>() {
                            @Override
                            public void onChanged( List<RecordBasicInfo> result) {
                                @NotNull Context context = CategoryMoveActivity.this;
                                int titleResId = StringRes.category_move_record_preview;
                                Intrinsics.checkNotNullExpressionValue(result, "result");
                                @NotNull List<RecordBasicInfo> recordBasicInfoList = result;
                                // Each RecordBasicInfo is converted to RecordWithProperty, because
                                // RecordListAdapter and RecordPreviewClickListener work with that
                                // type; the list size serves only as a capacity hint.
                                @NotNull ArrayList<dalvivan.me.base.database.forlist.RecordWithProperty> recordWithPropertyList = new ArrayList<>( CoroutineUtils.collectionSizeOrDefault(recordBasicInfoList,10));
                                for (RecordBasicInfo info:recordBasicInfoList) {
                                    recordWithPropertyList.add(RecordBasicInfoKt.transfer2RecordWithProperty(info));
                                }
                                // An empty result gives a toast instead of an empty bottom sheet.
                                if (recordWithPropertyList.isEmpty()) {
                                    String string = context.getString(StringRes2.record_preview_no_data);
                                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.record_preview_no_data)");
                                    // 17 为居中显示
                                    UiUtilsKt.showToast(context, string, 0, 17);
                                } else {
                                    // Bottom sheet that wraps its content; clicks on rows go to
                                    // RecordPreviewClickListener, which is given the adapter, the
                                    // dialog, the title and the same list.
                                    @NotNull MaterialDialog dialog = new MaterialDialog(context, new BottomSheet(LayoutMode.WRAP_CONTENT));
                                    dialog.title(titleResId, null);
                                    @NotNull RecordListAdapter adapter = new RecordListAdapter(recordWithPropertyList);
                                    adapter.setOnItemClickListener(new RecordPreviewClickListener(adapter, dialog, titleResId, recordWithPropertyList, false, context));
                                    DialogListExtKt.customListAdapter(dialog, adapter, null);
                                    dialog.show();
                                }
                                // Removing the observers after the first delivery makes the
                                // preview one-shot, so later database changes do not reopen the
                                // sheet; removeObservers drops every observer this activity has on
                                // that LiveData.
                                LiveData<List<RecordBasicInfo>> tmpThis =  tmpLiveData;
                                if (tmpThis != null) tmpThis.removeObservers(CategoryMoveActivity.this);
                            }
                        };
                        // Bound to the activity lifecycle, so the result is delivered only while
                        // the activity is at least started and the observer is removed on destroy.
                        tmpLiveData.observe(lifecycleOwner,tmpObserver);
                    }
                }
            }
        });
    }

    @Override
    public void onDataReady() {
        // Shows or hides the loading indicator whenever the view model's loading flag changes.
        LiveData<Boolean> loadingLiveData = getViewModel().loading;
        @NotNull LifecycleOwner lifecycleOwner = this;
        Observer<Boolean> loadingObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                showLoading(isLoading, StringRes.loading_tip_wait);
            }
        };
        loadingLiveData.observe(lifecycleOwner, loadingObserver);
        LiveData<ResultInfo<Boolean>> resultLiveData = getViewModel().resultLiveData;
        Observer<ResultInfo<Boolean>> resultObserver = new Observer<ResultInfo<Boolean>>() {
            @Override
            public void onChanged(ResultInfo<Boolean> result) {
                // Code 1 means nothing needed moving, code 2 is success and code 400 is failure
                // with a message; any other code is ignored.
                switch (result.code) {
                    case 1:
                    {
                        String string = getString(StringRes.category_moved_no_data);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.category_moved_no_data)");
                        UiUtilsKt.toastLong(CategoryMoveActivity.this, string, 0, 2);
                        break;
                    }
                    case 2:
                    {
                        String string = getString(StringRes.category_moved_success);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.category_moved_success)");
                        UiUtilsKt.showToast(CategoryMoveActivity.this, string);
                        // areEqual also treats null data as not TRUE, so the BUS_CATEGORY_DELETED
                        // event is posted only when data is explicitly TRUE, and it carries the
                        // moved category.
                        if (Intrinsics.areEqual(result.data, Boolean.TRUE)) {
                            LiveEventBus.get("BUS_CATEGORY_DELETED").post(getMovedCategory(CategoryMoveActivity.this));
                        }
                        // On success the screen closes after the toast, whether or not the event
                        // was posted.
                        finish();
                        break;
                    }
                    case 400:
                    {
                        // The failure text is formatted with the result's message, so the cause is
                        // shown to the user.
                        String string = getString(StringRes.category_moved_failed, result.message);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.categ\u2026d_failed, result.message)");
                        UiUtilsKt.toastLong(CategoryMoveActivity.this, string, 0, 2);
                        break;
                    }
                }
            }
        };
        resultLiveData.observe(lifecycleOwner, resultObserver);
    }

    /**
     * Static accessor that behaves like a Kotlin lateinit read: it throws
     * UninitializedPropertyAccessException naming movedCategory when the field is null, and
     * otherwise returns it.
     */
    public static final RecordCategory getMovedCategory(CategoryMoveActivity activity) {
        @Nullable RecordCategory category = activity.movedCategory;
        if (category == null) Intrinsics.throwUninitializedPropertyAccessException("movedCategory");
        return category;
    }

    /**
     * The title and help icon are set first, so they appear even if the intent has no category.
     * Returning early in that case leaves the top view unfilled, the list empty and the move
     * button without a listener.
     */
    @Override
    public void restoreState( Bundle savedInstanceState) {
        setPageTitle(StringRes.category_move);
        setTitleRightIcon(DrawableResourceIds2.ic_question_help, it -> {
            String string = getString(StringRes.category_move);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.category_move)");
            // Opens an in-app web page through the ARouter path, passing the title and the guide
            // URL as string extras.
            ARouter.getInstance().build("/base/NWAct").withString("KEY_WEB_TITLE", string).withString("KEY_WEB_URL", "https://guide.example/features/category#move").navigation();
            return Unit.INSTANCE;
        });

        // getParcelableExtra returns null when the extra is absent, which is the case handled just
        // below.
        @Nullable RecordCategory cate = (RecordCategory) getIntent().getParcelableExtra("KEY_CATEGORY");
        if(cate == null) {
            return;
        }else {
            movedCategory = cate;
        }
        // Read only after a category is present; the fallback of 1 matches the constructor's
        // default.
        bookId = getIntent().getIntExtra("KEY_BOOK_ID",1);

        ImageView ivCategoryMoved = ((DialogLayoutBinding)(topViewBinding)).leftIcon ;
        Intrinsics.checkNotNullExpressionValue(ivCategoryMoved,"selfTopViewVB.ivCategoryMoved");
        RecordCategory category = movedCategory;
        if (category == null) Intrinsics.throwUninitializedPropertyAccessException("movedCategory");
        CoroutineUtils.setCategoryIcon(ivCategoryMoved, this,category);

        @NotNull TextView tvCategoryMoved = ((DialogLayoutBinding)(topViewBinding)).titleText ;
        Intrinsics.checkNotNullExpressionValue(tvCategoryMoved,"selfTopViewVB.tvCategoryMoved");
        RecordCategory category2 = movedCategory;
        if (category2 == null) Intrinsics.throwUninitializedPropertyAccessException("movedCategory");
        tvCategoryMoved.setText(category2.name);

        // 再加载可以转移到的分类
        LiveData<List<CategoryWithTwoLevel>> categoryLiveData = getViewModel().categoryDao.observeCategories(movedCategory.type, bookId) ;
        Observer<List<CategoryWithTwoLevel>> categoryObserver = new Observer<List<CategoryWithTwoLevel>>(){
            @Override
            public void onChanged(List<CategoryWithTwoLevel> recordCategories) {
                // Flattens the tree into parents followed by their children, e.g. parents P1
                // (children C1a, C1b) and P2 give [P1, C1a, C1b, P2]; a null parent or a null or
                // empty child list adds nothing.
                @NotNull List<RecordCategory> categoryList = new ArrayList<RecordCategory>();
                for (CategoryWithTwoLevel categoryWithTwoLevel: recordCategories) {
                    if ((categoryWithTwoLevel.getParent() != null) ) categoryList.add(categoryWithTwoLevel.getParent());
                    if (!(categoryWithTwoLevel.getChild() == null) && !categoryWithTwoLevel.getChild().isEmpty()) categoryList.addAll(categoryWithTwoLevel.getChild());
                }
                // List.remove(Object) drops only the first element equal to the moved category, so
                // it is excluded from the targets as long as RecordCategory equality matches the
                // observed copy.
                categoryList.remove(getMovedCategory(CategoryMoveActivity.this));
                // Every emission builds a fresh adapter and click listener and replaces the ones
                // on the recycler.
                @NotNull CategoryMoveAdapter adapter = new CategoryMoveAdapter(categoryList);
                @Nullable CommonRecyclerBinding binding = ((CommonRecyclerBinding)(CategoryMoveActivity.this.binding));
                // The page binding comes from createBinding and must already exist when the first
                // emission arrives.
                Intrinsics.checkNotNull(binding);
                @NotNull RecyclerView recyclerViewCommon = binding.recyclerViewCommon;
                Intrinsics.checkNotNullExpressionValue(recyclerViewCommon,"selfPageVB.recyclerViewCommon");
                recyclerViewCommon.setAdapter(adapter);
                CategoryItemClickListener listener = new CategoryItemClickListener(adapter, CategoryMoveActivity.this);
                adapter.setOnItemClickListener(listener);
            }
        } ;
        categoryLiveData.observe(this, categoryObserver);

        // 添加点击事件的操作
        @Nullable
        MaterialButton button = ((DialogLayoutBinding)(topViewBinding)).actionButton ;
        Intrinsics.checkNotNullExpressionValue(button,"selfTopViewVB.btnMove");
        // Runs for each click the throttle lets through: it asks for a target when none is chosen,
        // and otherwise asks the user to confirm the move.
        Function0<Unit> onSuccessFun = ()-> {
            if (targetCategory == null) {
                String string = getString(StringRes.category_move_choose_target_category);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.categ\u2026e_choose_target_category)");
                UiUtilsKt.toastLong(CategoryMoveActivity.this, string, 0, 2);
            } else {
                // 若点击，则弹出信息，让用户进一步确认
                @NotNull MaterialDialog dialog = new MaterialDialog(CategoryMoveActivity.this,  ModalDialog.INSTANCE);
                // Ties the dialog to the activity lifecycle, so it is dismissed when the activity
                // is destroyed.
                LifecycleExtKt.lifecycleOwner(dialog,  CategoryMoveActivity.this);
                dialog.title(StringRes.tip, null);
                Object[] formatArg = new Object[2];
                formatArg[0] = getMovedCategory(CategoryMoveActivity.this).name;
                RecordCategory category3 = targetCategory;
                Intrinsics.checkNotNull(category3);
                formatArg[1] = category3.name;
                // The tip string is formatted with the moved category's name first and the
                // target's name second.
                dialog.message(null,  getString(StringRes.category_move_tip, formatArg),null);
                Object[] deleteFormatArg = new Object[1];
                deleteFormatArg[0] = getMovedCategory(CategoryMoveActivity.this).name;
                // Adds a checkbox prompt, unchecked by default, whose text is built from the moved
                // category's name.
                DialogCheckboxExtKt.checkBoxPrompt(dialog,  0, getString(StringRes.category_move_delete_origin, deleteFormatArg),false,null);
                dialog.negativeButton(StringRes.cancel, null,null);
                // The positive button hands the dialog and the activity to MoveCategoryAction; the
                // negative button only closes the dialog.
                dialog.positiveButton(StringRes.category_move_text_trim, null,new MoveCategoryAction(dialog,  CategoryMoveActivity.this));
                dialog.show();
            }
            return Unit.INSTANCE;
        };
        // 添加节流操作
        addDisposable(RecordDetailExtKt.throttleFirstClick(RecordDetailExtKt.ViewClicksObservable(button), it -> onSuccessFun.invoke()));
    }
}

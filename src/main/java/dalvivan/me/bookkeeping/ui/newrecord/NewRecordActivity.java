/*
 * Runs the screen where a bookkeeping record is entered or edited: an expense, an income or a
 * transfer between assets, each behind its own tab. initView reads the launch intent and picks
 * create mode or edit mode, where a non-null editingRecord means edit mode. It then builds the
 * category and transfer fragments, wires the amount keyboard and the option chips, and fills them
 * from the edited record. saveRecord turns the current tab, chip states, amount, date, remark and
 * asset into a Record and hands it to the view model's coroutines, or to the transfer view model
 * for transfers. onDataReady observes the view model; a result whose code is not 400 and that
 * carries a Record reaches onRecordSaved, which either closes the page or clears it for the next
 * entry. initView must have created the fragments before saveRecord or onTabSelected reads them.
 */
package dalvivan.me.bookkeeping.ui.newrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.chip.Chip;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.base.database.forlist.TemplateWithProperty;
import dalvivan.me.base.database.forlist.extrainfo.AdvanceIncomeInfoKt;
import dalvivan.me.base.view.tablayout.SlidingTabLayout;
import dalvivan.me.base.widget.RecordWidgetService;
import dalvivan.me.bookkeeping.view.RecordKeyboard;
import dalvivan.me.lightbookkeeping.ActivityStack;
import com.afollestad.materialdialogs.MaterialDialog;
import dalvivan.me.lightbookkeeping.AppHelpers;
import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.UiExtKt;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import dalvivan.me.lightbookkeeping.AndroidExtensions;
import dalvivan.me.lightbookkeeping.RecordRepository;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.ViewModelResolverKt;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Reflection;
import android.content.ComponentCallbacks;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import dalvivan.me.lightbookkeeping.NewRecordModules;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AssetChangeObserver;
import io.reactivex.Observable;
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity;
import dalvivan.me.lightbookkeeping.BaseViewModel;
import dalvivan.me.lightbookkeeping.BillTypeClickListener;
import dalvivan.me.lightbookkeeping.BookChangeObserver;
import dalvivan.me.lightbookkeeping.CheckedChangeListener;
import dalvivan.me.lightbookkeeping.ClearElementAction;
import dalvivan.me.lightbookkeeping.ColorRes3;
import dalvivan.me.lightbookkeeping.CommonUtils;
import io.reactivex.internal.observers.LambdaObserver;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DateHelper;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import dalvivan.me.lightbookkeeping.DisposableBag;
import dalvivan.me.lightbookkeeping.MoneyTextSetter;
import dalvivan.me.lightbookkeeping.FestivalGreetings;
import dalvivan.me.lightbookkeeping.FetchBookCoroutine;
import dalvivan.me.lightbookkeeping.FetchBookErrorHandler;
import dalvivan.me.lightbookkeeping.KeyboardLayoutSetter;
import dalvivan.me.lightbookkeeping.KeyboardReferenceSetter;
import dalvivan.me.lightbookkeeping.KeyboardToggleClick;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.LaunchWithErrorHandler;
import dalvivan.me.lightbookkeeping.LayoutRes3;
import kotlin.Lazy;
import org.koin.core.module.Module;
import dalvivan.me.lightbookkeeping.NewRecordActivityBinding;
import dalvivan.me.lightbookkeeping.NewRecordTabSelectListener;
import dalvivan.me.lightbookkeeping.NewRecordCategoryFragment;
import dalvivan.me.lightbookkeeping.NewRecordClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.ObjectRef;
import io.reactivex.internal.functions.Functions;
import dalvivan.me.lightbookkeeping.RecordDateTimeFormatter;
import dalvivan.me.lightbookkeeping.RecordExtensions;
import dalvivan.me.lightbookkeeping.RecordKeyboardContentBinding;
import dalvivan.me.lightbookkeeping.RecordKeyboardFunctionBinding;
import dalvivan.me.lightbookkeeping.RecordListViewModel;
import dalvivan.me.lightbookkeeping.RecordTransferFragment;
import dalvivan.me.lightbookkeeping.Remark;
import dalvivan.me.lightbookkeeping.RemarkAdapter;
import dalvivan.me.lightbookkeeping.RemarkChangeConsumer;
import androidx.activity.result.ActivityResultLauncher;
import dalvivan.me.lightbookkeeping.ResultInfo;
import com.alibaba.android.arouter.launcher.ARouter;
import dalvivan.me.lightbookkeeping.SaveRecordCoroutine;
import dalvivan.me.lightbookkeeping.SaveRecordErrorHandler;
import dalvivan.me.lightbookkeeping.SaveRecordListener;
import dalvivan.me.lightbookkeeping.SaveRemarkCoroutine;
import com.afollestad.materialdialogs.LayoutMode;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.StringRes2;
import dalvivan.me.lightbookkeeping.StringUtils;
import dalvivan.me.lightbookkeeping.TemplateRecord;
import com.jakewharton.rxbinding3.widget.RxTextView;
import dalvivan.me.lightbookkeeping.ThenErrorHandler;
import kotlin.LazyThreadSafetyMode;
import dalvivan.me.lightbookkeeping.TransferAllClickListener;
import dalvivan.me.lightbookkeeping.TransferDetailBinding;
import dalvivan.me.lightbookkeeping.TransferUpdateErrorCoroutine;
import dalvivan.me.lightbookkeeping.TransferViewModel;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.UpdateRecordAssetCoroutine;
import dalvivan.me.lightbookkeeping.UpdateTransferContinuation;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.lightbookkeeping.Pair2;
import dalvivan.me.lightbookkeeping.ViewIdResources;
import dalvivan.me.lightbookkeeping.YearMonthDay;

/**
 * Registers the activity with ARouter under this path, so other screens open it through ARouter's
 * build and navigation calls rather than by class.
 */
@Route(path = "/bkp/NRAct")
public final class NewRecordActivity extends BaseViewBindingActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * Passed unchanged into SaveRecordCoroutine, UpdateRecordAssetCoroutine and saveTransfer; this
     * class only reads it and never checks it for null.
     */
    public TemplateRecord transferBudgetHelper;
    /**
     * Created in initView as category fragment type 1; its selectedCategory is used on the income
     * tab and for edited income or advance income records.
     */
    public NewRecordCategoryFragment incomeCategoryFragment;
    /**
     * Set from the KEY_PARA_RECORD_CONTINUES extra; together with the continuous-record setting it
     * decides whether the keyboard's continue button is visible in create mode.
     */
    public boolean isRecordContinues;
    public LiveData<List<TemplateWithProperty>> templatesLiveData;
    public NewRecordCategoryFragment expenseCategoryFragment;
    /**
     * Set from the KEY_PARA_DIRECT_TO_NEW_RECORD extra; when true, exitPage skips its plain finish
     * paths and may open the home route first.
     */
    public boolean isDirectToNewRecord;
    /**
     * Holds the transfer form: saveRecord reads its from/to assets, its old assets when editing,
     * its fee field and its view model.
     */
    public RecordTransferFragment transferFragment;
    /**
     * Parcelable from the KEY_RECORD extra; null means create mode, non-null means edit mode, and
     * the four mode checks all read it.
     */
    public RecordWithProperty editingRecord;
    /**
     * The asset written into a saved record; setAsset leaves it null when the placeholder asset is
     * chosen, and saveRecord then stores -1 as the asset id.
     */
    public Asset selectedAsset;
    /**
     * The most recent asset query; loadAssetById clears its observers after the first value, and
     * initView keeps the default-asset query here too.
     */
    public LiveData<Asset> assetLiveData;
    /**
     * The last asset delivered to loadAssetById's observer; an edit passes it as the record's
     * previous asset next to the newly chosen selectedAsset.
     */
    public Asset currentAsset;
    /**
     * Koin modules handed to the base class through getItems.
     */
    public final List<Module> modules = CoroutineUtils.listOf(NewRecordModules.RECORD_MODULE);
    /**
     * Created on the first getViewModel call; the SYNCHRONIZED mode makes concurrent first calls
     * share one instance.
     */
    public final Lazy viewModel = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new NewRecordViewModelInitializer(this, null, null));
    /**
     * -1 means no preset date, in which case initView uses the current time.
     */
    public long presetDateMillis = -1L;
    /**
     * From KEY_ENTER_RECORD_FROM; -1 when the extra is absent, and only the value 1 leads to the
     * widget-exit check in exitPage.
     */
    public int enterFrom = -1;
    /**
     * Tab index to open first: 0 expense, 1 income, 2 transfer; -1 leaves the tab layout on its
     * first tab.
     */
    public int assignRecordType = -1;
    /**
     * While true, onRecordSaved closes the page after a save; when false it clears the keyboard
     * and remark so another record can be entered.
     */
    public boolean isFirstSave = true;
    /**
     * From KEY_ASSET; any value other than -1 is loaded as the asset and stops applyCategory from
     * replacing it with a category-bound asset.
     */
    public int presetAssetId = -1;
    /**
     * Starts as the current book; initView switches it to the edited record's book, and the book
     * picker result may change it again.
     */
    public int bookId = AppSettings.getCurrentBookId2();

    /**
     * Registered on the category pager in initView and unregistered in onDestroy, so swiping
     * between pages updates chips and amount colour like tapping a tab.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // in edit mode only the edited record's own tab exists
            if (isEditMode()) {
                // The edited record's type is used as the tab index; only types 0, 1 and 2 have a
                // case in onTabSelected, so other types change nothing here.
                RecordWithProperty recordWithProperty = editingRecord;
                if (recordWithProperty != null) {
                    Record record = recordWithProperty.getRecord();
                    if (record != null) {
                        onTabSelected(record.type);
                    }
                }
            } else {
                // In create mode the page positions equal the tab indexes used by onTabSelected: 0
                // expense, 1 income, and 2 transfer when that page exists.
                onTabSelected(position);
            }
        }
    };

    /**
     * Defaults to construction time; setSelectedDate overwrites it and refreshes the date chip,
     * and saveRecord derives year, month and day from it.
     */
    public long selectedDateMillis = System.currentTimeMillis();
    /**
     * Created in the constructor because activity result launchers have to be registered before
     * the activity is started.
     */
    public final ActivityResultLauncher<Intent> editLauncher;
    /** Launchers the page has used (the book picker), as NewRecordClickListener records them. */
    public List<ActivityResultLauncher<Intent>> pendingLaunchers;

    /**
     * Only registers the book picker result handler; all view work waits for the lifecycle
     * methods.
     */
    public NewRecordActivity() {
        // Receives the book picker's result and moves the page to the chosen book.
        final class EditResultHandler extends Lambda implements Function1 {
            public final void invoke(ActivityResult activityResult) {
                int resultCode = activityResult.getResultCode();
                Intent data = activityResult.getData();
                // A cancelled result or one without data leaves the book unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    AccountBook book = (AccountBook) data.getParcelableExtra("KEY_BOOK");
                    if (book != null) {
                        int newBookId = book.id;
                        NewRecordActivity activity = NewRecordActivity.this;
                        // Picking the book already in use returns early, so the label and
                        // fragments are not reloaded.
                        if (newBookId == activity.bookId) {
                            return;
                        }
                        // The new id is stored first because both fragments below are given
                        // activity.bookId, and the next save writes it into the record.
                        activity.bookId = newBookId;
                        TextView tvNewRecordBookName = NewRecordActivity.bindingOf(activity).tvNewRecordBookName;
                        tvNewRecordBookName.setText(book.name);
                        // Both category fragments receive the new id so the categories offered
                        // belong to the chosen book.
                        activity.expenseCategoryFragment.setBookId(activity.bookId);
                        activity.incomeCategoryFragment.setBookId(activity.bookId);
                    }
                }
            }

            /**
             * This adapts the untyped function interface and always returns Unit.INSTANCE.
             */
            @Override
            public Object invoke(Object o) {
                invoke((ActivityResult) o);
                return Unit.INSTANCE;
            }

            EditResultHandler() {
                // Arity 1 matches the single ActivityResult argument.
                super(1);
            }
        }
        // registerActivityResult wraps the handler in a launcher for the book picker.
        editLauncher = registerActivityResult(new EditResultHandler());
    }

    /**
     * Static accessor so nested handlers can reach the typed binding from an activity reference.
     */
    public static final NewRecordActivityBinding bindingOf(NewRecordActivity activity) {
        return (NewRecordActivityBinding) activity.binding;
    }

    /**
     * The first call runs NewRecordViewModelInitializer through the lazy holder; later calls
     * return the same instance.
     */
    public final RecordListViewModel getViewModel() {
        return (RecordListViewModel) viewModel.getValue();
    }

    /**
     * Without a confirmed privacy notice the page shows a toast and finishes before any listener
     * or chip is set up.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (!getAppPreferences().isPrivacyShown()) {
            String string = getString(StringRes.privacy_non_confirm);
            UiUtilsKt.toastLong(this, string, 0, 2);
            finish();
            return;
        }
        ((NewRecordActivityBinding) binding).ivNewRecordClose.setOnClickListener(new ClickHandler(0, this));
        // The reimburse and advance income chips both follow the reimburse setting at this point;
        // onTabSelected and initView later hide or show them per tab and mode.
        Chip chipRecordReimburse = getKeyboardFuncBinding().chipRecordReimburse;
        CommonUtils.setVisible(chipRecordReimburse, AppSettings.isReimburseEnable2());
        Chip chipRecordAdvanceIncome = getKeyboardFuncBinding().chipRecordAdvanceIncome;
        CommonUtils.setVisible(chipRecordAdvanceIncome, AppSettings.isReimburseEnable2());
        Chip chipRecordAssetPick = getKeyboardFuncBinding().chipRecordAssetPick;
        CommonUtils.setVisible(chipRecordAssetPick, AppSettings.isAssetEnable2());
        Chip chipNotIncludeInBudget = getKeyboardFuncBinding().chipNotIncludeInBudget;
        CommonUtils.setVisible(chipNotIncludeInBudget, AppSettings.isBudgetOpen2());
        // Tapping the amount text hides the soft keyboard of the remark field (ClickHandler
        // position 1).
        getKeyboardContentBinding().tvRecordMoney.setOnClickListener(new ClickHandler(1, this));
    }

    /**
     * Inflates the layout and looks up every required view in nesting order; the first one missing
     * ends the chain with a NullPointerException naming its resource. Three id variables track the
     * failing lookup: missingId for views under the root, contentMissingId inside the keyboard
     * content layout, and functionMissingId inside the function layout. For example, a missing
     * tvEggDescription leaves missingId pointing at it, break functionMissing and then break
     * rootMissing skip the other throws, and the final throw names it.
     */
    @Override
    public ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(LayoutRes3.new_record_activity, null, false);
        int missingId = ViewIdResources.ivNewRecordClose;
        ImageView ivNewRecordClose = (ImageView) rootView.findViewById(missingId);
        rootMissing: {
            if (ivNewRecordClose != null) {
                missingId = ViewIdResources.keyboardRecord;
                RecordKeyboard keyboardRecord = (RecordKeyboard) rootView.findViewById(missingId);
                if (keyboardRecord != null) {
                    missingId = ViewIdResources.layoutRecordKeyboardContent;
                    View contentView = rootView.findViewById(missingId);
                    if (contentView != null) {
                        int contentMissingId = ViewIdResources.etInputRecordRemark;
                        AppCompatEditText etInputRecordRemark = (AppCompatEditText) contentView.findViewById(contentMissingId);
                        if (etInputRecordRemark != null) {
                            contentMissingId = ViewIdResources.ivHistoryRemark;
                            ImageView ivHistoryRemark = (ImageView) contentView.findViewById(contentMissingId);
                            if (ivHistoryRemark != null) {
                                contentMissingId = ViewIdResources.tvRecordMoney;
                                TextView tvRecordMoney = (TextView) contentView.findViewById(contentMissingId);
                                if (tvRecordMoney != null) {
                                    contentMissingId = ViewIdResources.tvTransferAll;
                                    TextView tvTransferAll = (TextView) contentView.findViewById(contentMissingId);
                                    if (tvTransferAll != null) {
                                        // The content sub-binding is built only after all four of
                                        // its children were found.
                                        RecordKeyboardContentBinding contentBinding = new RecordKeyboardContentBinding(
                                                (ConstraintLayout) contentView, etInputRecordRemark, ivHistoryRemark,
                                                tvRecordMoney, tvTransferAll);
                                        missingId = ViewIdResources.layoutRecordKeyboardFunction;
                                        View functionView = rootView.findViewById(missingId);
                                        // Leaving this block by break, or because functionView is
                                        // null, falls through to break rootMissing, so the
                                        // root-level throw reports missingId.
                                        functionMissing: {
                                            if (functionView != null) {
                                                int functionMissingId = ViewIdResources.chipNotIncludeInBudget;
                                                Chip chipNotIncludeInBudget = (Chip) functionView.findViewById(functionMissingId);
                                                if (chipNotIncludeInBudget != null) {
                                                    functionMissingId = ViewIdResources.chipRecordAdvanceIncome;
                                                    Chip chipRecordAdvanceIncome = (Chip) functionView.findViewById(functionMissingId);
                                                    if (chipRecordAdvanceIncome != null) {
                                                        functionMissingId = ViewIdResources.chipRecordAssetPick;
                                                        Chip chipRecordAssetPick = (Chip) functionView.findViewById(functionMissingId);
                                                        if (chipRecordAssetPick != null) {
                                                            functionMissingId = ViewIdResources.chipRecordDatePick;
                                                            Chip chipRecordDatePick = (Chip) functionView.findViewById(functionMissingId);
                                                            if (chipRecordDatePick != null) {
                                                                functionMissingId = ViewIdResources.chipRecordReimburse;
                                                                Chip chipRecordReimburse = (Chip) functionView.findViewById(functionMissingId);
                                                                if (chipRecordReimburse != null) {
                                                                    functionMissingId = ViewIdResources.chipRecordTemplate;
                                                                    Chip chipRecordTemplate = (Chip) functionView.findViewById(functionMissingId);
                                                                    if (chipRecordTemplate != null) {
                                                                        // Built once all six chips exist; the lookups after
                                                                        // it continue under the root view.
                                                                        RecordKeyboardFunctionBinding functionBinding = new RecordKeyboardFunctionBinding(
                                                                                (ConstraintLayout) functionView, chipNotIncludeInBudget,
                                                                                chipRecordAdvanceIncome, chipRecordAssetPick, chipRecordDatePick,
                                                                                chipRecordReimburse, chipRecordTemplate);
                                                                        // The root ConstraintLayout fills both the root slot
                                                                        // and a second layout field of the binding.
                                                                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                        missingId = ViewIdResources.tabLayoutRecord;
                                                                        SlidingTabLayout tabLayoutRecord = (SlidingTabLayout) rootView.findViewById(missingId);
                                                                        if (tabLayoutRecord != null) {
                                                                            missingId = ViewIdResources.topViewBg;
                                                                            ConstraintLayout topViewBg = (ConstraintLayout) rootView.findViewById(missingId);
                                                                            if (topViewBg != null) {
                                                                                missingId = ViewIdResources.tvEggDescription;
                                                                                TextView tvEggDescription = (TextView) rootView.findViewById(missingId);
                                                                                if (tvEggDescription != null) {
                                                                                    missingId = ViewIdResources.tvNewRecordBookName;
                                                                                    TextView tvNewRecordBookName = (TextView) rootView.findViewById(missingId);
                                                                                    if (tvNewRecordBookName != null) {
                                                                                        missingId = ViewIdResources.viewPagerRecordCategory;
                                                                                        ViewPager2 viewPagerRecordCategory = (ViewPager2) rootView.findViewById(missingId);
                                                                                        if (viewPagerRecordCategory != null) {
                                                                                            // Reached only when every lookup succeeded.
                                                                                            return new NewRecordActivityBinding(rootLayout, ivNewRecordClose,
                                                                                                    keyboardRecord, contentBinding, functionBinding, rootLayout,
                                                                                                    tabLayoutRecord, topViewBg, tvEggDescription,
                                                                                                    tvNewRecordBookName, viewPagerRecordCategory);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                        break functionMissing;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached when a chip inside the function layout is
                                                // missing; functionMissingId names that chip.
                                                String resourceName = functionView.getResources()
                                                        .getResourceName(functionMissingId);
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(resourceName));
                                            }
                                        }
                                        break rootMissing;
                                    }
                                }
                            }
                        }
                        // Reached when the content layout exists but one of its children is
                        // missing.
                        String resourceName = contentView.getResources().getResourceName(contentMissingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
            }
        }
        // Reached when a view directly under the root is missing, including either sub-layout
        // itself.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Observes the view model's loading flag, save result and remark history, all tied to this
     * activity's lifecycle.
     */
    @Override
    public void onDataReady() {
        getViewModel().loading.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean isLoading = (Boolean) o;
                // Each emitted flag shows or hides the loading indicator with the wait message.
                NewRecordActivity.this.showLoading(isLoading, StringRes.loading_tip_wait);
            }
        });

        getViewModel().recordsState.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ResultInfo result = (ResultInfo) o;
                // A code of 400 is treated as failure and shows its message; any other code counts
                // as success.
                if (result.code == 400) {
                    NewRecordActivity activity = NewRecordActivity.this;
                    String message = activity.getString(StringRes.save_failed_with_message, result.message);
                    UiUtilsKt.toastLong(activity, message, 0, 2);
                } else {
                    String msg;
                    if (NewRecordActivity.this.isEditMode()) {
                        msg = NewRecordActivity.this.getString(StringRes.edit_success);
                    } else {
                        msg = NewRecordActivity.this.getString(StringRes.save_success);
                    }
                    UiUtilsKt.toastShort(NewRecordActivity.this, msg);
                    // A success without a Record in data only shows the toast and does not reach
                    // onRecordSaved.
                    Record savedRecord = (Record) result.data;
                    if (savedRecord != null) {
                        NewRecordActivity.this.onRecordSaved(savedRecord);
                    }
                }
            }
        });

        // Shared holder for the open history dialog, letting each emission see whether a dialog is
        // already showing; the dismiss callback receives the same holder.
        ObjectRef<MaterialDialog> historyDialog = new ObjectRef<>();
        historyDialog.element = null;
        getViewModel().entries.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                List histories = (List) o;
                // An empty or null history closes any open list and shows a bottom sheet message
                // instead.
                if (histories == null || histories.isEmpty()) {
                    MaterialDialog shownDialog = historyDialog.element;
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                    }
                    MaterialDialog emptyDialog = new MaterialDialog(NewRecordActivity.this,
                            new BottomSheet(LayoutMode.WRAP_CONTENT));
                    emptyDialog.message(StringRes.record_category_history_remark_empty, null, null);
                    emptyDialog.positiveButton(StringRes.confirm_instruction, null, null);
                    emptyDialog.show();
                } else if (historyDialog.element == null) {
                    MaterialDialog dialog = new MaterialDialog(NewRecordActivity.this,
                            new BottomSheet(LayoutMode.WRAP_CONTENT));
                    dialog.title(StringRes.remark_history, null);
                    RemarkAdapter adapter = new RemarkAdapter(histories);
                    // The item listener receives the dialog, adapter, activity and list, so a pick
                    // can act on both the dialog and this page.
                    adapter.setOnItemClickListener(new BillTypeClickListener(dialog, adapter, NewRecordActivity.this, histories));
                    DialogListExtKt.customListAdapter(dialog, adapter,
                            new LinearLayoutManager(NewRecordActivity.this.getSelf()));
                    dialog.show();
                    DialogCallbackExtKt.onDismiss(dialog, new ClearElementAction(historyDialog));
                    historyDialog.element = dialog;
                }
            }
        });
    }

    /**
     * Only forwards to the superclass; the book picker's result arrives through editLauncher
     * instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // income (1) or advance income (9) record being edited
    public final boolean isReimburseMode() {
        // Always false in create mode, whatever tab is showing; saveRecord uses it to read the
        // income fragment for edited income or advance income records.
        if (isEditMode()) {
            RecordWithProperty recordWithProperty = editingRecord;
            if (recordWithProperty != null) {
                Record record = recordWithProperty.getRecord();
                if (record != null && record.type == 1) {
                    return true;
                }
            }
            RecordWithProperty recordWithProperty1 = editingRecord;
            if (recordWithProperty1 != null) {
                Record record = recordWithProperty1.getRecord();
                if (record != null && record.type == 9) {
                    return true;
                }
            }
        }
        return false;
    }

    // reimburse (3) or expense (0) record being edited
    public final boolean isExpenseMode() {
        // Returns true for an edited record of type 3 or 0, false in create mode or when the
        // record is missing.
        if (isEditMode()) {
            RecordWithProperty recordWithProperty = editingRecord;
            if (recordWithProperty != null) {
                Record record = recordWithProperty.getRecord();
                if (record != null && record.type == 3) {
                    return true;
                }
            }
            RecordWithProperty recordWithProperty1 = editingRecord;
            if (recordWithProperty1 == null) {
                return false;
            }
            Record record = recordWithProperty1.getRecord();
            return record != null && record.type == 0;
        }
        return false;
    }

    /**
     * True only when editing a type 2 record; in create mode saveRecord detects the transfer tab
     * by index 2 instead.
     */
    public final boolean isTransferMode() {
        if (isEditMode()) {
            RecordWithProperty recordWithProperty = editingRecord;
            if (recordWithProperty != null) {
                Record record = recordWithProperty.getRecord();
                if (record != null && record.type == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adjusts chips, amount colour and the transfer-all button to the tab index; indexes other
     * than 0, 1 and 2 change nothing.
     */
    public final void onTabSelected(int position) {
        switch (position) {
            case 0: {
                // Expense tab: the reimburse and budget chips are shown depending on each other's
                // checked state, and the expense category is applied again so a category-bound
                // asset follows the tab.
                showAssetChip();
                updateBudgetChipForExpense();
                updateBudgetChipForIncome();
                Chip chipRecordAdvanceIncome = getKeyboardFuncBinding().chipRecordAdvanceIncome;
                CommonUtils.makeGone(chipRecordAdvanceIncome);
                getKeyboardContentBinding().tvRecordMoney.setTextColor(CoroutineUtils.getExpenseColor(this));
                applyCategory(expenseCategoryFragment.selectedCategory, null);
                TextView tvTransferAll = getKeyboardContentBinding().tvTransferAll;
                CommonUtils.makeGone(tvTransferAll);
                break;
            }
            case 1: {
                // Income tab: the reimburse and budget-exclusion options are hidden and the income
                // fragment's category drives the asset.
                showAssetChip();
                showAdvanceIncomeChip();
                Chip chipNotIncludeInBudget = getKeyboardFuncBinding().chipNotIncludeInBudget;
                CommonUtils.makeGone(chipNotIncludeInBudget);
                Chip chipRecordReimburse = getKeyboardFuncBinding().chipRecordReimburse;
                CommonUtils.makeGone(chipRecordReimburse);
                getKeyboardContentBinding().tvRecordMoney.setTextColor(CoroutineUtils.getIncomeColor(this));
                applyCategory(incomeCategoryFragment.selectedCategory, null);
                TextView tvTransferAll = getKeyboardContentBinding().tvTransferAll;
                CommonUtils.makeGone(tvTransferAll);
                break;
            }
            case 2: {
                // Transfer tab: every category option chip is hidden, because transfers carry
                // their own from/to assets in the transfer fragment.
                Chip chipRecordAssetPick = getKeyboardFuncBinding().chipRecordAssetPick;
                CommonUtils.makeGone(chipRecordAssetPick);
                Chip chipRecordReimburse = getKeyboardFuncBinding().chipRecordReimburse;
                CommonUtils.makeGone(chipRecordReimburse);
                Chip chipRecordAdvanceIncome = getKeyboardFuncBinding().chipRecordAdvanceIncome;
                CommonUtils.makeGone(chipRecordAdvanceIncome);
                Chip chipNotIncludeInBudget = getKeyboardFuncBinding().chipNotIncludeInBudget;
                CommonUtils.makeGone(chipNotIncludeInBudget);
                getKeyboardContentBinding().tvRecordMoney.setTextColor(
                        CommonUtils.getColor(this, ColorRes3.colorRecordTransfer));
                // The transfer-all button is offered only when not editing an existing transfer.
                if (!isTransferMode()) {
                    TextView tvTransferAll = getKeyboardContentBinding().tvTransferAll;
                    CommonUtils.makeVisible(tvTransferAll);
                }
                break;
            }
        }
    }

    /**
     * Shows the budget-exclusion chip only when budgets are on and reimburse is unchecked, and
     * never hides it, so the budget and reimburse chips are not both offered for a checked state.
     */
    public final void updateBudgetChipForIncome() {
        if (AppSettings.isBudgetOpen2() && !isReimburseChecked()) {
            Chip chipNotIncludeInBudget = getKeyboardFuncBinding().chipNotIncludeInBudget;
            CommonUtils.makeVisible(chipNotIncludeInBudget);
        }
    }

    /**
     * A null or blank text changes nothing, keeping the current text and hint; otherwise the text
     * is set and the hint cleared.
     */
    public final void setRemarkText(String text) {
        if (text == null || StringUtils.isBlank(text)) {
            return;
        }
        getKeyboardContentBinding().etInputRecordRemark.setText(text);
        EditText etInputRecordRemark = getKeyboardContentBinding().etInputRecordRemark;
        etInputRecordRemark.setHint("");
    }

    /**
     * Reads the checked state even while the chip is hidden, so a check made on one tab is still
     * seen after switching tabs.
     */
    public final boolean isReimburseChecked() {
        CheckBox chipRecordReimburse = getKeyboardFuncBinding().chipRecordReimburse;
        return chipRecordReimburse.isChecked();
    }

    /**
     * Returns the remark field's text through getTextContent; saveRecord and onRecordSaved both
     * read it.
     */
    public final String getRemarkText() {
        AppCompatEditText etInputRecordRemark = getKeyboardContentBinding().etInputRecordRemark;
        return CommonUtils.getTextContent(etInputRecordRemark);
    }

    /**
     * Observes the asset query once: the first value is stored and applied, then every observer of
     * assetLiveData is removed, so later changes to that asset are not applied to the page. A null
     * asset from the query becomes the placeholder through applyAsset; a null LiveData means
     * nothing is loaded.
     */
    public final void loadAssetById(int assetId) {
        LiveData data = getViewModel().recordRepository.getAsset(assetId);
        assetLiveData = data;
        if (data != null) {
            data.observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    Asset asset = (Asset) o;
                    NewRecordActivity activity = NewRecordActivity.this;
                    activity.currentAsset = asset;
                    activity.applyAsset(asset);
                    LiveData<Asset> liveData = activity.assetLiveData;
                    if (liveData != null) {
                        liveData.removeObservers(activity);
                    }
                }
            });
        }
    }

    /**
     * The single test for edit mode; every mode check and most save branches depend on it.
     */
    public final boolean isEditMode() {
        return editingRecord != null;
    }

    /**
     * Only shows the chip when the advance income feature is enabled; hiding is done by callers.
     */
    public final void showAdvanceIncomeChip() {
        if (!AppSettings.isAdvanceIncomeEnable2()) {
            return;
        }
        Chip chipRecordAdvanceIncome = getKeyboardFuncBinding().chipRecordAdvanceIncome;
        CommonUtils.makeVisible(chipRecordAdvanceIncome);
    }

    /**
     * Only shows the chip when assets are enabled; hiding is done by callers.
     */
    public final void showAssetChip() {
        if (!AppSettings.isAssetEnable2()) {
            return;
        }
        Chip chipRecordAssetPick = getKeyboardFuncBinding().chipRecordAssetPick;
        CommonUtils.makeVisible(chipRecordAssetPick);
    }

    /**
     * Decides where the user goes when leaving. If not opened directly, any enterFrom other than 1
     * simply finishes, and 1 finishes when the widget-exit setting is on. Otherwise, with
     * enterFrom -1 the home route is always opened before finishing; with another value it is
     * opened only when ActivityStack has no page 4. For example, a direct open with no enterFrom
     * extra navigates home and then finishes.
     */
    public final void exitPage() {
        if (!isDirectToNewRecord) {
            if (enterFrom != 1) {
                finish();
                return;
            }
            if (AppSettings.isWidgetExitApp()) {
                finish();
                return;
            }
        }
        if (enterFrom != -1) {
            if (!ActivityStack.hasPage(4)) {
                ARouter.getInstance().build("/app/HAct").navigation();
            }
        } else {
            ARouter.getInstance().build("/app/HAct").navigation();
        }
        finish();
    }

    /**
     * A null category does nothing. A category's bound asset is applied only when creating with
     * assets and asset-by-category on, no preset asset and no template; the calls shown here all
     * pass null as template. A bindAssetId of -1 selects the placeholder asset, any other id is
     * loaded.
     */
    public final void applyCategory(RecordCategory category, TemplateWithProperty template) {
        if (category == null) {
            return;
        }
        if (AppSettings.isAssetEnable2() && !isEditMode() && AppSettings.isAssetUseByCategory2()
                && presetAssetId == -1 && template == null) {
            int bindAssetId = category.bindAssetId;
            if (bindAssetId == -1) {
                applyAsset(null);
            } else {
                loadAssetById(bindAssetId);
            }
        }
    }

    /**
     * Shows the reimburse chip when reimburse is enabled and the budget-exclusion chip is
     * unchecked; it never hides it.
     */
    public final void updateBudgetChipForExpense() {
        if (AppSettings.isReimburseEnable2()) {
            CheckBox chipNotIncludeInBudget = getKeyboardFuncBinding().chipNotIncludeInBudget;
            if (!chipNotIncludeInBudget.isChecked()) {
                Chip chipRecordReimburse = getKeyboardFuncBinding().chipRecordReimburse;
                CommonUtils.makeVisible(chipRecordReimburse);
            }
        }
    }

    /**
     * A null asset is replaced by a placeholder with id -1, the "unused asset" label and the
     * asset_no_use tag, so the chip always has a name to show.
     */
    public final void applyAsset(Asset asset) {
        setAsset(asset != null ? asset
                : new Asset(-1, CommonUtils.getStringById(StringRes2.asset_unused), -1.0, -1, 0, -1L, -1, "asset_no_use",
                null, 0.0, false, false, 0, null, 0, null, null, null, 261904));
    }

    /**
     * Typed access to the included keyboard content layout (amount, remark, history icon,
     * transfer-all).
     */
    public final RecordKeyboardContentBinding getKeyboardContentBinding() {
        return ((NewRecordActivityBinding) binding).layoutRecordKeyboardContent;
    }

    /**
     * Supplies this page's Koin modules to the base class.
     */
    @Override
    public List<Module> getItems() {
        return modules;
    }

    /**
     * Builds and saves a record from the keyboard amount, date, tab, chips, remark and asset. The
     * category branch handles expense and income, the rest handles transfers; each validation
     * failure shows a message and returns without saving.
     */
    public final void saveRecord() {
        // A null keyboard value returns without any message.
        Double inputMoneyValue = ((NewRecordActivityBinding) binding).keyboardRecord.currentValue();
        CommonUtils.logDebug(null, "final input money\uff1a" + inputMoneyValue, 1);
        if (inputMoneyValue == null) {
            return;
        }
        // Without negative support a negative input is clamped to 0.0, so for example -12.5
        // becomes 0.0 and later fails the income, reimburse, advance income and transfer checks.
        if (inputMoneyValue < 0.0 && !AppSettings.isNegativeSupport()) {
            inputMoneyValue = 0.0;
        }
        double money = inputMoneyValue;
        long date = selectedDateMillis;
        // Calendar months are zero-based, hence the +1: a zero-based month of 2 is stored as month
        // 3.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        YearMonthDay day = new YearMonthDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));

        // The category branch runs unless a transfer is being edited or the create-mode transfer
        // tab (index 2) is current; an edit's only tab has index 0, so the mode checks pick the
        // fragment first.
        if (!isTransferMode() && ((NewRecordActivityBinding) binding).tabLayoutRecord.getCurrentTab() != 2) {
            RecordCategory selectedCategory;
            // Edited income-type records read the income fragment and edited expense-type records
            // the expense one; in create mode tab 0 reads expense and any other tab income.
            if (isReimburseMode()) {
                selectedCategory = incomeCategoryFragment.selectedCategory;
            } else if (isExpenseMode()) {
                selectedCategory = expenseCategoryFragment.selectedCategory;
            } else if (((NewRecordActivityBinding) binding).tabLayoutRecord.getCurrentTab() == 0) {
                selectedCategory = expenseCategoryFragment.selectedCategory;
            } else {
                selectedCategory = incomeCategoryFragment.selectedCategory;
            }

            // Without a chosen category nothing is saved.
            if (selectedCategory == null) {
                String msg = getString(StringRes.record_save_before_choose_category);
                UiUtilsKt.toastShort(this, msg);
                return;
            }

            // The type comes from mode and chips: edited expense types give 3 if reimburse is
            // checked, else 0; edited income types give 9 if advance income is checked, else 1. In
            // create mode tab 0 follows the reimburse chip (3/0), tab 1 the advance income chip
            // (9/1), and any other tab takes the category's own type.
            int type;
            if (!isExpenseMode()) {
                if (isReimburseMode()) {
                    CheckBox box = getKeyboardFuncBinding().chipRecordAdvanceIncome;
                    if (!box.isChecked()) {
                        type = 1;
                    } else {
                        type = 9;
                    }
                } else if (((NewRecordActivityBinding) binding).tabLayoutRecord.getCurrentTab() == 0) {
                    if (isReimburseChecked()) {
                        type = 3;
                    } else {
                        type = 0;
                    }
                } else if (((NewRecordActivityBinding) binding).tabLayoutRecord.getCurrentTab() != 1) {
                    type = selectedCategory.type;
                } else {
                    CheckBox box = getKeyboardFuncBinding().chipRecordAdvanceIncome;
                    if (!box.isChecked()) {
                        type = 1;
                    } else {
                        type = 9;
                    }
                }
            } else if (!isReimburseChecked()) {
                type = 0;
            } else {
                type = 3;
            }

            // Saving an edited income-type record as type 9 is refused when tdAdvanceIncomeInfo
            // finds advance income data in the old record's extraInfo.
            if (type == 9 && isReimburseMode()) {
                RecordWithProperty recordWithProperty = editingRecord;
                Record oldRecord;
                String extraInfo;
                if (recordWithProperty != null && (oldRecord = recordWithProperty.getRecord()) != null) {
                    extraInfo = oldRecord.extraInfo;
                } else {
                    extraInfo = null;
                }
                if (AdvanceIncomeInfoKt.tdAdvanceIncomeInfo(extraInfo) != null) {
                    String msg = getString(StringRes.record_advance_income_modify_to_income_again);
                    UiUtilsKt.toastLong(this, msg, 0, 2);
                    return;
                }
            }

            // Reimburse (3) and advance income (9) require a positive amount, income (1) only a
            // nonzero one, so a negative income passes when negative amounts are supported;
            // expense (0) has no amount check.
            if (type == 3 && money <= 0.0) {
                String msg = getString(StringRes.record_save_reimburse_non_support_zero);
                UiUtilsKt.toastShort(this, msg);
                return;
            }

            if (type == 9 && money <= 0.0) {
                String msg = getString(StringRes.record_advance_income_non_support_zero);
                UiUtilsKt.toastShort(this, msg);
                return;
            }

            if (type == 1 && money == 0.0) {
                String msg = getString(StringRes.record_income_money_must_over_zero);
                UiUtilsKt.toastShort(this, msg);
                return;
            }

            String remarkText = getRemarkText();
            // a negative amount without remark is saved as refund or loss
            if (!isEditMode() && StringUtils.isBlank(remarkText) && money < 0.0) {
                // Types 3 and 9 cannot reach here with a negative amount because the checks above
                // rejected them, so only 0 and 1 get a default remark: expense -20 in category
                // Food becomes the refund label, a dot and Food.
                if (type == 0) {
                    remarkText = getString(StringRes.type_refund) + "\u00b7" + selectedCategory.name;
                } else if (type == 1) {
                    remarkText = getString(StringRes.type_loss) + "\u00b7" + selectedCategory.name;
                }
            }

            // An edit reuses the existing record id so the update targets the same record; a new
            // record gets a freshly generated id.
            String id;
            if (isEditMode()) {
                id = editingRecord.getRecord().recordId;
            } else {
                id = CoroutineUtils.generateRecordId();
            }

            // Sub type, period id, installment info and extra info are copied from the edited
            // record, and new records get -1, -1L, null and null.
            RecordWithProperty recordWithProperty = editingRecord;
            Record oldRecord;
            int subType;
            if (recordWithProperty != null && (oldRecord = recordWithProperty.getRecord()) != null) {
                subType = oldRecord.subType;
            } else {
                subType = -1;
            }
            // The budget-exclusion chip's state is saved as is, even while the chip is hidden.
            CheckBox chipNotIncludeInBudget = getKeyboardFuncBinding().chipNotIncludeInBudget;
            boolean excludeBudget = chipNotIncludeInBudget.isChecked();
            long periodId;
            if (recordWithProperty != null && (oldRecord = recordWithProperty.getRecord()) != null) {
                periodId = oldRecord.periodId;
            } else {
                periodId = -1L;
            }
            String installmentInfo;
            if (recordWithProperty != null && (oldRecord = recordWithProperty.getRecord()) != null) {
                installmentInfo = oldRecord.installmentInfo;
            } else {
                installmentInfo = null;
            }
            String extraInfo;
            if (recordWithProperty != null && (oldRecord = recordWithProperty.getRecord()) != null) {
                extraInfo = oldRecord.extraInfo;
            } else {
                extraInfo = null;
            }

            // Year, month and day come from selectedDateMillis, the category id from the chosen
            // category and the book from bookId.
            Record record = new Record(id, type, subType, money, remarkText, day.year, day.month, day.dayOfMonth,
                    selectedDateMillis, selectedCategory.id, 0, 0, 0, bookId, excludeBudget, 0, periodId,
                    installmentInfo, extraInfo, 39936);

            // A reimburse record stores the chosen asset as fromAssetId and keeps the edited
            // record's toAssetId (-1 when new); every other type stores it as assetId. Without a
            // chosen asset the id is -1.
            if (isReimburseChecked()) {
                record.fromAssetId = selectedAsset == null ? -1 : selectedAsset.id;
                RecordWithProperty editing = editingRecord;
                Record editingRecordEntity;
                if (editing != null && (editingRecordEntity = editing.getRecord()) != null) {
                    record.toAssetId = editingRecordEntity.toAssetId;
                } else {
                    record.toAssetId = -1;
                }
            } else {
                record.assetId = selectedAsset == null ? -1 : selectedAsset.id;
            }

            // An edit goes through UpdateRecordAssetCoroutine, which receives the previous record
            // and both the previously loaded and newly chosen asset; a new record goes through
            // SaveRecordCoroutine. Both use SaveRecordErrorHandler.
            if (isEditMode()) {
                RecordWithProperty editing = editingRecord;
                Record previousRecord = editing != null ? editing.getRecord() : null;
                RecordListViewModel recordViewModel = getViewModel();
                recordViewModel.go(
                        new UpdateRecordAssetCoroutine(recordViewModel, previousRecord, record, selectedCategory,
                                currentAsset, selectedAsset, transferBudgetHelper, null),
                        new SaveRecordErrorHandler(recordViewModel, record, null), false);
                return;
            }
            RecordListViewModel recordViewModel = getViewModel();
            recordViewModel.go(
                    new SaveRecordCoroutine(recordViewModel, record, selectedCategory, selectedAsset,
                            transferBudgetHelper, null),
                    new SaveRecordErrorHandler(recordViewModel, record, null), false);
            return;
        }

        // Transfer branch: a missing source asset is reported before a missing target asset, and
        // either one stops the save.
        RecordTransferFragment transfer = transferFragment;
        Asset fromAsset = transfer.fromAsset;
        Asset toAsset = transfer.toAsset;
        if (fromAsset == null) {
            String msg = getString(StringRes.transfer_from_asset_non);
            UiUtilsKt.toastShort(this, msg);
        } else if (toAsset == null) {
            String msg = getString(StringRes.transfer_to_asset_non);
            UiUtilsKt.toastShort(this, msg);
        } else {
            // In create mode a blank remark is replaced by getDefaultRemark for the target asset;
            // an edit keeps the remark as typed, blank or not.
            String remark = getRemarkText();
            String transferRemark = !isEditMode() && StringUtils.isBlank(remark)
                    ? CoroutineUtils.getDefaultRemark(toAsset) : remark;
            // Transfers need a positive amount, checked after the asset checks, so missing assets
            // are reported first.
            if (money <= 0.0) {
                String msg = getString(StringRes.transfer_money_must_over_zero);
                UiUtilsKt.toastShort(this, msg);
                return;
            }
            String id;
            if (isEditMode()) {
                id = editingRecord.getRecord().recordId;
            } else {
                id = CoroutineUtils.generateRecordId();
            }
            RecordWithProperty recordWithProperty = editingRecord;
            Record oldRecord;
            long periodId;
            if (recordWithProperty != null && (oldRecord = recordWithProperty.getRecord()) != null) {
                periodId = oldRecord.periodId;
            } else {
                periodId = -1L;
            }
            String installmentInfo;
            if (recordWithProperty != null && (oldRecord = recordWithProperty.getRecord()) != null) {
                installmentInfo = oldRecord.installmentInfo;
            } else {
                installmentInfo = null;
            }
            String extraInfo;
            if (recordWithProperty != null && (oldRecord = recordWithProperty.getRecord()) != null) {
                extraInfo = oldRecord.extraInfo;
            } else {
                extraInfo = null;
            }
            // A transfer is stored with type 2, sub type 0, category 0, the two asset ids and
            // excludeBudget false.
            Record record = new Record(id, 2, 0, money, transferRemark, day.year, day.month, day.dayOfMonth,
                    selectedDateMillis, 0, 0, fromAsset.id, toAsset.id, bookId, false, 0, periodId,
                    installmentInfo, extraInfo, 50692);

            // Updating a transfer passes both the old and the new asset pair from the fragment, so
            // UpdateTransferContinuation receives the previous and the new asset for each side.
            if (isEditMode()) {
                RecordWithProperty editing = editingRecord;
                Record previousRecord = editing != null ? editing.getRecord() : null;
                RecordTransferFragment editTransfer = transferFragment;
                TransferViewModel transferViewModel = editTransfer.getTransferViewModel();
                Asset oldFromAsset = editTransfer.oldFromAsset;
                Asset oldToAsset = editTransfer.oldToAsset;
                Asset newFromAsset = editTransfer.fromAsset;
                Asset newToAsset = editTransfer.toAsset;
                transferViewModel.go(
                        new UpdateTransferContinuation(transferViewModel, oldFromAsset, oldToAsset, newFromAsset,
                                newToAsset, previousRecord, record),
                        new TransferUpdateErrorCoroutine(transferViewModel, null), false);
            } else {
                // A new transfer parses the fee field; empty or unparsable text counts as 0.0.
                RecordTransferFragment newTransfer = transferFragment;
                TemplateRecord helper = transferBudgetHelper;
                AppCompatEditText aetTransferFee = ((TransferDetailBinding) newTransfer.binding).aetTransferFee;
                Double parsedFee = UiExtKt.parseDoubleOrNull(CommonUtils.getTextContent(aetTransferFee));
                double fee;
                if (parsedFee != null) {
                    fee = parsedFee;
                } else {
                    fee = 0.0;
                }
                // a transfer fee is a VIP feature
                if (fee != 0.0) {
                    // VIP status requires a logged-in session with a user, plus either the VIP
                    // flag or a VIP type other than -1 whose expiry lies after the current time.
                    boolean isVip;
                    if (UserSession.currentUser != null && UserSession.loggedIn && UserSession.currentUser != null) {
                        UserInfo user = UserSession.currentUser;
                        if (user != null) {
                            isVip = user.hasVipFlag()
                                    || (user.getVipType() != -1 && user.getVipExpireDate() > System.currentTimeMillis());
                        } else {
                            isVip = false;
                        }
                    } else {
                        isVip = false;
                    }
                    // A nonzero fee without VIP opens the VIP charge route when logged in, or the
                    // other account route otherwise, and the transfer is not saved.
                    if (!isVip) {
                        if (UserSession.loggedIn && UserSession.currentUser != null) {
                            ARouter.getInstance().build("/us/VCAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
                            return;
                        }
                        ARouter.getInstance().build("/us/AAct").withBoolean("KEY_VIP_CHARGE", true).navigation();
                        return;
                    }
                }
                // A second check keeps the fee only for a logged-in user whose VIP type is not -1;
                // for example a user who passed above through the VIP flag alone, with type -1,
                // saves with fee 0.0.
                if (fee != 0.0) {
                    if (UserSession.loggedIn && UserSession.currentUser != null) {
                        UserInfo user = UserSession.currentUser;
                        if (user == null || user.getVipType() == -1) {
                            fee = 0.0;
                        }
                    } else {
                        fee = 0.0;
                    }
                }
                TransferViewModel transferViewModel = newTransfer.getTransferViewModel();
                // The fragment's current assets, the built record, the helper and the final fee
                // all go to saveTransfer.
                transferViewModel.saveTransfer(newTransfer.fromAsset, newTransfer.toAsset, record, helper, fee);
            }
        }
    }

    /**
     * Typed access to the included row of option chips.
     */
    public final RecordKeyboardFunctionBinding getKeyboardFuncBinding() {
        return ((NewRecordActivityBinding) binding).layoutRecordKeyboardFunction;
    }

    /**
     * Reads the launch extras, then configures keyboard, book label, listeners, date, fragments,
     * edit state, tabs and greeting. editingRecord is read first because assignRecordType's
     * default depends on whether an edit is in progress.
     */
    @Override
    public void initView() {
        editingRecord = (RecordWithProperty) getIntent().getParcelableExtra("KEY_RECORD");
        isRecordContinues = getIntent().getBooleanExtra("KEY_PARA_RECORD_CONTINUES", false);
        isDirectToNewRecord = getIntent().getBooleanExtra("KEY_PARA_DIRECT_TO_NEW_RECORD", false);
        enterFrom = getIntent().getIntExtra("KEY_ENTER_RECORD_FROM", -1);
        // In create mode a missing extra falls back to the default record type from the settings;
        // in edit mode it falls back to -1, so no tab is forced.
        assignRecordType = getIntent().getIntExtra("KEY_ASSIGN_RECORD_TYPE", editingRecord == null ? getRecordSettings().getDefaultAddRecordType() : -1);
        presetDateMillis = getIntent().getLongExtra("KEY_PARA_DATE_TO_NEW_RECORD", -1L);
        presetAssetId = getIntent().getIntExtra("KEY_ASSET", -1);
        RecordWithProperty recordWithProperty = editingRecord;
        // An edit saves into the record's own book rather than the current one.
        if (recordWithProperty != null) {
            bookId = recordWithProperty.getRecord().accountBookId;
        }

        RecordKeyboard keyboard = ((NewRecordActivityBinding) binding).keyboardRecord;
        // The continue button is shown when the extra or the continuous-record setting asks for
        // it, but never in edit mode.
        boolean showContinues = isRecordContinues || AppSettings.isContinuesRecord();
        if (showContinues && isEditMode()) {
            showContinues = false;
        }
        TextView continuesButton = keyboard.continuesButton;
        if (continuesButton != null) {
            CommonUtils.setVisible(continuesButton, showContinues);
        }

        KeyboardLayoutSetter defaultLayout = new KeyboardLayoutSetter(keyboard);
        KeyboardReferenceSetter alternateLayout = new KeyboardReferenceSetter(keyboard);
        // Keyboard layout setting 1 uses KeyboardReferenceSetter; 0 and any other value use
        // KeyboardLayoutSetter.
        int keyboardLayout = AppSettings.getKeyboardLayout();
        if (keyboardLayout != 0) {
            if (keyboardLayout != 1) {
                defaultLayout.invokeAction();
            } else {
                alternateLayout.invoke_2();
            }
        } else {
            defaultLayout.invokeAction();
        }

        // The keyboard reports through these two callbacks; onRecordSaved later calls
        // onEquationChanged directly to refresh the amount text after a reset.
        keyboard.onBooleanChanged = new SaveRecordListener(this);
        keyboard.onEquationChanged = new MoneyTextSetter(this);
        getKeyboardContentBinding().tvTransferAll.setOnClickListener(new TransferAllClickListener(this));
        // One NewRecordClickListener class serves several views, told apart by its first argument:
        // 1 date chip, 2 asset chip, 3 book label, 4 template chip, 5 history icon, 0 content
        // layout.
        getKeyboardFuncBinding().chipRecordDatePick.setOnClickListener(new NewRecordClickListener(1, this));
        getKeyboardFuncBinding().chipRecordAssetPick.setOnClickListener(new NewRecordClickListener(2, this));
        // With a single book the label shows a generic new-record text and the book label gets no
        // click listener.
        if (AppSettings.isSingleBook()) {
            TextView tvNewRecordBookName = ((NewRecordActivityBinding) binding).tvNewRecordBookName;
            tvNewRecordBookName.setText(getString(StringRes.record_new));
        } else {
            // A record from another book loads that book asynchronously, and BookChangeObserver
            // receives the result; the current book's name is shown directly.
            if (bookId != AppSettings.getCurrentBookId2()) {
                RecordListViewModel recordViewModel = getViewModel();
                int targetBookId = bookId;
                MutableLiveData result = new MutableLiveData<>();
                recordViewModel.go(
                        new FetchBookCoroutine(recordViewModel, targetBookId, result, null),
                        new FetchBookErrorHandler(result, null), false);
                result.observe(this, new BookChangeObserver<>(this));
            } else {
                TextView tvNewRecordBookName = ((NewRecordActivityBinding) binding).tvNewRecordBookName;
                tvNewRecordBookName.setText(AppSettings.getCurrentBookName2());
            }
            ((NewRecordActivityBinding) binding).tvNewRecordBookName.setOnClickListener(new NewRecordClickListener(3, this));
        }

        getKeyboardFuncBinding().chipRecordTemplate.setOnClickListener(new NewRecordClickListener(4, this));
        getKeyboardContentBinding().ivHistoryRemark.setOnClickListener(new NewRecordClickListener(5, this));
        // Both chips share CheckedChangeListener, told apart by index: 0 for reimburse, 1 for
        // budget exclusion.
        getKeyboardFuncBinding().chipRecordReimburse.setOnCheckedChangeListener(new CheckedChangeListener(0, this));
        getKeyboardFuncBinding().chipNotIncludeInBudget.setOnCheckedChangeListener(new CheckedChangeListener(1, this));

        AppCompatEditText etInputRecordRemark = getKeyboardContentBinding().etInputRecordRemark;
        // Each change of the remark text goes to RemarkChangeConsumer; a missing error handler is
        // marked with ON_ERROR_MISSING.
        Observable textChanges = RxTextView.textChanges(etInputRecordRemark);
        RemarkChangeConsumer remarkChangeConsumer = new RemarkChangeConsumer<>(this);
        LambdaObserver observer = new LambdaObserver<>(remarkChangeConsumer, Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        // NullPointerExceptions pass through, fatal errors are rethrown by throwIfFatal, and any
        // other failure is reported to RxJavaPlugins and then rethrown wrapped in a
        // NullPointerException.
        try {
            textChanges.subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
        // The observer is handed to addDisposable so the subscription can be disposed with the
        // page.
        addDisposable(observer);
        getKeyboardContentBinding().rootLayout.setOnClickListener(new NewRecordClickListener(0, this));

        // The preset date wins over the current time; in edit mode the record's own date replaces
        // both further down.
        long presetDate = presetDateMillis;
        if (-1L != presetDate) {
            setSelectedDate(presetDate);
        } else {
            setSelectedDate(System.currentTimeMillis());
        }

        RecordWithProperty editing = editingRecord;
        // Both category fragments get the edited record's category, the assigned type and the
        // book, so they can preselect what is being edited.
        expenseCategoryFragment = NewRecordCategoryFragment.newInstance(0,
                editing != null ? editing.getCategory() : null, assignRecordType, bookId);
        editing = editingRecord;
        incomeCategoryFragment = NewRecordCategoryFragment.newInstance(1,
                editing != null ? editing.getCategory() : null, assignRecordType, bookId);
        editing = editingRecord;
        Record editingRecordEntity = editing != null ? editing.getRecord() : null;
        // The transfer fragment receives the bare Record, which is null in create mode.
        RecordTransferFragment transfer = new RecordTransferFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("KEY_RECORD", editingRecordEntity);
        transfer.setArguments(arguments);
        transferFragment = transfer;

        if (isEditMode()) {
            RecordWithProperty edited = editingRecord;
            // Fills the form from the edited record: formatted amount, type colour, remark and
            // date.
            if (edited != null) {
                ((NewRecordActivityBinding) binding).keyboardRecord.setMoneyValue(
                        AppUtils.formatMoney(edited.getRecord().money, true));
                getKeyboardContentBinding().tvRecordMoney.setTextColor(
                        CoroutineUtils.getRecordColor(this, edited.getRecord()));
                setRemarkText(edited.getRecord().remark);
                setSelectedDate(edited.getRecord().recordDateTime);
                Record record = edited.getRecord();
                // Transfers load no asset here, since the transfer fragment has its own. Expense,
                // income and type 9 records load assetId; other types, such as reimburse (3), load
                // fromAssetId, where saveRecord stores their asset.
                if (record.type != 2) {
                    loadAssetById(!RecordExtensions.isExpenseOrIncome(record) && record.type != 9
                            ? record.fromAssetId : record.assetId);
                }
                Chip chipRecordAdvanceIncome = getKeyboardFuncBinding().chipRecordAdvanceIncome;
                // The advance income chip is checked for type 9 records, so saving without
                // touching it keeps type 9.
                chipRecordAdvanceIncome.setChecked(edited.getRecord().type == 9);
                // A reimburse record shows the reimburse chip checked and hides budget exclusion,
                // matching how the two chips exclude each other.
                if (edited.getRecord().type == 3) {
                    Chip chipRecordReimburse = getKeyboardFuncBinding().chipRecordReimburse;
                    chipRecordReimburse.setChecked(true);
                    Chip chipNotIncludeInBudget = getKeyboardFuncBinding().chipNotIncludeInBudget;
                    CommonUtils.makeGone(chipNotIncludeInBudget);
                    // an already reimbursed record keeps its asset and amount
                    if (RecordExtensions.isReimbursedState(edited.getRecord())) {
                        String tip = getString(StringRes.reimbursed_record_edit_tip);
                        UiUtilsKt.toastLong(this, tip, 0, 2);
                        // Disables asset change, the reimburse toggle and every amount key, so
                        // only the remark and date remain editable; each key is checked for null
                        // first.
                        CheckBox assetPick = getKeyboardFuncBinding().chipRecordAssetPick;
                        assetPick.setEnabled(false);
                        CheckBox reimburse = getKeyboardFuncBinding().chipRecordReimburse;
                        reimburse.setEnabled(false);
                        RecordKeyboard recordKeyboard = ((NewRecordActivityBinding) binding).keyboardRecord;
                        TextView zeroButton = recordKeyboard.zeroButton;
                        if (zeroButton != null) {
                            zeroButton.setEnabled(false);
                        }
                        TextView oneButton = recordKeyboard.oneButton;
                        if (oneButton != null) {
                            oneButton.setEnabled(false);
                        }
                        TextView twoButton = recordKeyboard.twoButton;
                        if (twoButton != null) {
                            twoButton.setEnabled(false);
                        }
                        TextView threeButton = recordKeyboard.threeButton;
                        if (threeButton != null) {
                            threeButton.setEnabled(false);
                        }
                        TextView fourButton = recordKeyboard.fourButton;
                        if (fourButton != null) {
                            fourButton.setEnabled(false);
                        }
                        TextView fiveButton = recordKeyboard.fiveButton;
                        if (fiveButton != null) {
                            fiveButton.setEnabled(false);
                        }
                        TextView sixButton = recordKeyboard.sixButton;
                        if (sixButton != null) {
                            sixButton.setEnabled(false);
                        }
                        TextView sevenButton = recordKeyboard.sevenButton;
                        if (sevenButton != null) {
                            sevenButton.setEnabled(false);
                        }
                        TextView eightButton = recordKeyboard.eightButton;
                        if (eightButton != null) {
                            eightButton.setEnabled(false);
                        }
                        TextView nineButton = recordKeyboard.nineButton;
                        if (nineButton != null) {
                            nineButton.setEnabled(false);
                        }
                        TextView dotButton = recordKeyboard.dotButton;
                        if (dotButton != null) {
                            dotButton.setEnabled(false);
                        }
                        TextView plusButton = recordKeyboard.plusButton;
                        if (plusButton != null) {
                            plusButton.setEnabled(false);
                        }
                        TextView minusButton = recordKeyboard.minusButton;
                        if (minusButton != null) {
                            minusButton.setEnabled(false);
                        }
                        FrameLayout backspaceLayout = recordKeyboard.operatorFallbackLayout;
                        if (backspaceLayout != null) {
                            backspaceLayout.setEnabled(false);
                        }
                        // The OK key is not disabled but gets a KeyboardToggleClick listener
                        // instead.
                        TextView okButton = recordKeyboard.okButton;
                        if (okButton != null) {
                            okButton.setOnClickListener(new KeyboardToggleClick(recordKeyboard));
                        }
                        TextView keyboardContinuesButton = recordKeyboard.continuesButton;
                        if (keyboardContinuesButton != null) {
                            keyboardContinuesButton.setEnabled(false);
                        }
                    }
                } else if (edited.getRecord().excludeBudget) {
                    Chip chipNotIncludeInBudget = getKeyboardFuncBinding().chipNotIncludeInBudget;
                    chipNotIncludeInBudget.setChecked(true);
                    Chip chipRecordReimburse = getKeyboardFuncBinding().chipRecordReimburse;
                    CommonUtils.makeGone(chipRecordReimburse);
                }
                // A record for which isTypeLocked is true cannot switch between reimburse or
                // advance income and the plain type.
                if (RecordExtensions.isTypeLocked(edited.getRecord())) {
                    CheckBox reimburse = getKeyboardFuncBinding().chipRecordReimburse;
                    reimburse.setEnabled(false);
                    CheckBox advanceIncome = getKeyboardFuncBinding().chipRecordAdvanceIncome;
                    advanceIncome.setEnabled(false);
                }
            }
            // Templates are not offered while editing.
            Chip chipRecordTemplate = getKeyboardFuncBinding().chipRecordTemplate;
            CommonUtils.makeGone(chipRecordTemplate);
        } else if (AppSettings.isAssetEnable2()) {
            int assetId = presetAssetId;
            if (-1 != assetId) {
                loadAssetById(assetId);
            } else if (!AppSettings.isAssetUseByCategory2()) {
                LiveData defaultAsset = getViewModel().recordRepository.getAsset();
                assetLiveData = defaultAsset;
                if (defaultAsset != null) {
                    defaultAsset.observe(this, new AssetChangeObserver<>(this));
                }
            }
        }

        // Create mode shows expense and income tabs, plus transfer only when assets are enabled.
        // Edit mode shows just the one tab that fits the record and calls onTabSelected for it,
        // because the pager will not report a page change for a single page.
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> fragmentTitles = new ArrayList<>();
        if (!isEditMode()) {
            fragmentTitles.add(getString(StringRes.type_expense));
            fragments.add(expenseCategoryFragment);
            fragmentTitles.add(getString(StringRes.type_income));
            fragments.add(incomeCategoryFragment);
            if (AppSettings.isAssetEnable2()) {
                fragmentTitles.add(getString(StringRes.type_transfer));
                fragments.add(transferFragment);
            }
            Chip chipRecordAdvanceIncome = getKeyboardFuncBinding().chipRecordAdvanceIncome;
            CommonUtils.makeGone(chipRecordAdvanceIncome);
        } else if (isExpenseMode()) {
            fragmentTitles.add(getString(StringRes.type_expense));
            fragments.add(expenseCategoryFragment);
            onTabSelected(0);
            Chip chipRecordAdvanceIncome = getKeyboardFuncBinding().chipRecordAdvanceIncome;
            CommonUtils.makeGone(chipRecordAdvanceIncome);
        } else if (isReimburseMode()) {
            fragmentTitles.add(getString(StringRes.type_income));
            fragments.add(incomeCategoryFragment);
            onTabSelected(1);
            // An edited income or advance income record shows the advance income chip but disables
            // it, so the edit cannot switch between types 1 and 9.
            showAdvanceIncomeChip();
            CheckBox chipRecordAdvanceIncome = getKeyboardFuncBinding().chipRecordAdvanceIncome;
            chipRecordAdvanceIncome.setEnabled(false);
        } else if (isTransferMode()) {
            fragmentTitles.add(getString(StringRes.type_transfer));
            fragments.add(transferFragment);
            onTabSelected(2);
        }

        // Tab titles and fragments are passed as parallel lists, so the same index must describe
        // the same page in both.
        SlidingTabLayout tabLayoutRecord = ((NewRecordActivityBinding) binding).tabLayoutRecord;
        ViewPager2 viewPagerRecordCategory = ((NewRecordActivityBinding) binding).viewPagerRecordCategory;
        FragmentManager fragmentManager = getSupportFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        tabLayoutRecord.setViewPager(viewPagerRecordCategory, fragmentManager, lifecycle, fragmentTitles, fragments);
        ((NewRecordActivityBinding) binding).tabLayoutRecord.setOnTabSelectListener(new NewRecordTabSelectListener(this));
        // A forced tab is selected and applied at once, without waiting for a page change
        // callback.
        if (-1 != assignRecordType) {
            ((NewRecordActivityBinding) binding).tabLayoutRecord.setCurrentTab(assignRecordType);
            onTabSelected(assignRecordType);
        }

        ViewPager2 viewPager = ((NewRecordActivityBinding) binding).viewPagerRecordCategory;
        // Keeps one neighbouring page alive while swiping.
        viewPager.setOffscreenPageLimit(1);
        ((NewRecordActivityBinding) binding).viewPagerRecordCategory.registerOnPageChangeCallback(pageChangeCallback);
        // A null greeting ends initView here, which is why this step comes last; otherwise the
        // greeting's second part is shown.
        Pair2<String, String> greeting = FestivalGreetings.getGreeting();
        if (greeting == null) {
            return;
        }
        TextView tvEggDescription = ((NewRecordActivityBinding) binding).tvEggDescription;
        CommonUtils.makeVisible(tvEggDescription);
        TextView eggDescription = ((NewRecordActivityBinding) binding).tvEggDescription;
        eggDescription.setText(greeting.getSecond());
    }

    /**
     * Stores the timestamp and rewrites the date chip: the today label, with the time when time
     * recording is on, or a formatted date or month-day-time otherwise.
     */
    public final void setSelectedDate(long date) {
        selectedDateMillis = date;
        LocalDate today = LocalDate.now();
        String dateText;
        // Only the calendar day is compared, so any time on the current day counts as today.
        if (Objects.equals(CommonUtils.toLocalDate(new Date(date)), today)) {
            if (AppSettings.isRecordTime()) {
                String time = AppHelpers.formatDate(date, RecordDateTimeFormatter.getInstance().timeFormat,
                        "RecordDateTimeFormatter.\u2026Format.format(Date(date))");
                dateText = getString(StringRes.today) + " " + time;
            } else {
                dateText = getString(StringRes.today);
            }
        } else {
            if (AppSettings.isRecordTime()) {
                dateText = AppHelpers.formatDate(date, RecordDateTimeFormatter.getInstance().monthDayTimeFormat,
                        "RecordDateTimeFormatter.\u2026Format.format(Date(date))");
            } else {
                dateText = AppHelpers.formatDate(date, RecordDateTimeFormatter.getInstance().dateFormat,
                        "RecordDateTimeFormatter.\u2026Format.format(Date(date))");
            }
            // drop the leading year part for dates in the current year
            if (DateHelper.getInstance().isCurrentYear(date)) {
                // Removes the first five characters, so the chosen format must begin with a
                // four-character year and one separator for the result to be readable.
                dateText = StringsKt.removeRange(dateText, 0, 5).toString();
            }
        }
        CheckBox chipRecordDatePick = getKeyboardFuncBinding().chipRecordDatePick;
        chipRecordDatePick.setText(dateText);
    }

    /**
     * Back behaves like the close icon, following exitPage's navigation rules instead of a plain
     * finish.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void onDestroy() {
        // Disposes the keyboard's subscriptions unless already disposed, and unregisters the page
        // callback before the base class tears down.
        DisposableBag disposables = ((NewRecordActivityBinding) binding).keyboardRecord.disposables;
        if (disposables != null && !disposables.disposed) {
            disposables.dispose();
        }
        ((NewRecordActivityBinding) binding).viewPagerRecordCategory.unregisterOnPageChangeCallback(pageChangeCallback);
        super.onDestroy();
    }

    /**
     * The chip shows the name of the asset passed, the placeholder included, while selectedAsset
     * becomes null for the unused asset; asset must not be null because its name is read.
     */
    public final void setAsset(Asset asset) {
        selectedAsset = CoroutineUtils.isUnusedAsset(asset) ? null : asset;
        CheckBox chipRecordAssetPick = getKeyboardFuncBinding().chipRecordAssetPick;
        chipRecordAssetPick.setText(asset.name);
    }

    /**
     * Posts the saved record on the SAVE_UPDATE_RECORD event channel, may save the remark to
     * history, may refresh widgets, then closes or resets the page.
     */
    public final void onRecordSaved(Record savedRecord) {
        LiveEventBus.get("SAVE_UPDATE_RECORD").post(savedRecord);
        final class ResetKeyboardAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            /**
             * Clears the remark, sets the equation to "0" and passes it to onEquationChanged so
             * the amount text updates as well; the date moves forward by one millisecond and the
             * chip is redrawn.
             */
            public final void invokeAction() {
                NewRecordActivity activity = NewRecordActivity.this;
                AppCompatEditText etInputRecordRemark = activity.getKeyboardContentBinding().etInputRecordRemark;
                UiExtKt.clearText(etInputRecordRemark);
                RecordKeyboard keyboard = NewRecordActivity.bindingOf(NewRecordActivity.this).keyboardRecord;
                keyboard.clearAndSet(keyboard.equationBuilder, "0");
                Function1 onInputChangeListener = keyboard.onEquationChanged;
                String equation = keyboard.equationBuilder.toString();
                onInputChangeListener.invoke(equation);
                NewRecordActivity activity1 = NewRecordActivity.this;
                // shift by one millisecond so consecutive records keep their order
                activity1.setSelectedDate(activity1.selectedDateMillis + 1L);
            }

            ResetKeyboardAction() {
                super(0);
            }
        }
        ResetKeyboardAction resetAction = new ResetKeyboardAction();
        // Only a new expense or income record with a non-blank remark adds to the remark history;
        // the remark is read here, before the reset clears the field.
        if (RecordExtensions.isExpenseOrIncome(savedRecord) && !isEditMode() && !StringUtils.isBlank(getRemarkText())
                && RecordExtensions.isExpenseOrIncome(savedRecord)) {
            RecordListViewModel recordViewModel = getViewModel();
            // The history entry links the remark to the record's category and the current time.
            Remark remark = new Remark(0, getRemarkText(), savedRecord.recordCatId, System.currentTimeMillis(), 1);
            SaveRemarkCoroutine executor = new SaveRemarkCoroutine(recordViewModel, remark, null);
            ThenErrorHandler thenError = new ThenErrorHandler(null);
            // The remark is saved in the view model's scope with ThenErrorHandler as its error
            // path, apart from the record save.
            BuildersKt.launch(ViewModelKt.getViewModelScope(recordViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new LaunchWithErrorHandler(executor, false, thenError, null));
        }
        // Widgets are refreshed only for expense or income records for which needsWidgetUpdate is
        // true.
        if (RecordExtensions.isExpenseOrIncome(savedRecord) && RecordExtensions.needsWidgetUpdate(savedRecord)) {
            RecordWidgetService.updateWidgetsIfPresent();
        }
        // While isFirstSave is true the page closes after saving; otherwise the form is cleared
        // and stays open.
        if (isFirstSave) {
            exitPage();
        } else {
            resetAction.invokeAction();
        }
    }

/**
 * One click listener class for two views, told apart by position: 0 leaves through exitPage, 1
 * hides the soft keyboard of the remark field. target is cast to NewRecordActivity on each click.
 */
public static final class ClickHandler implements View.OnClickListener
{
	public final int position;
	public final Object target;

	@Override
	public final void onClick(View v)
	{
		switch (position)
		{
			case 0:
			((NewRecordActivity) target).exitPage();
			break;

			case 1:
			AndroidExtensions.hideSoftInput(((NewRecordActivity) target).getKeyboardContentBinding().etInputRecordRemark);
			break;

			default:
			throw null;
		}
	}

	public ClickHandler(int position, Object target)
	{
		super();
		this.position = position;
		this.target = target;
	}
}

/**
 * Function0 that returns a RecordRepository from Koin when invoked, using the component callbacks,
 * qualifier and parameters captured at construction.
 */
public static final class RecordListProvider extends Lambda implements Function0
{
	public final ComponentCallbacks $this_inject;
	public final Qualifier $qualifier;
	public final Function0 $parameters;

	@Override
	public final Object invoke()
	{
		// The captured values are copied to locals before the lookup.
		ComponentCallbacks componentCallbacks = $this_inject;
		Qualifier scopeQualifier = $qualifier;
		Function0 scopeParameters = $parameters;
		// Resolves the dependency from the root scope of the injector
		return ComponentCallbackExtKt.getKoin(componentCallbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(RecordRepository.class), scopeQualifier, scopeParameters);
	}

	public RecordListProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters)
	{
		super(0);
		this.$this_inject = callbacks;
		this.$qualifier = qualifier;
		this.$parameters = parameters;
	}
}

/**
 * Supplies the page's RecordListViewModel from Koin, kept in the activity's ViewModelStore; the
 * qualifier and parameters captured at construction pass unchanged to the lookup.
 */
public static final class NewRecordViewModelInitializer extends Lambda implements Function0
{
	public final NewRecordActivity activity;
	public final Qualifier qualifier;
	public final Function0 parameters;

	/**
	 * Builds a ViewModelParameter for RecordListViewModel with this activity as owner and picks a
	 * factory from Koin's root scope. The ViewModelProvider bound to the activity then returns the
	 * instance already stored for it, if any, or creates one with that factory.
	 */
	@Override
	public final Object invoke()
	{
		Scope rootScope = ComponentCallbackExtKt.getKoin(activity).getScopeRegistry().getRootScope();
		ViewModelParameter<RecordListViewModel> parameter = new ViewModelParameter<>(
				Reflection.getOrCreateKotlinClass(RecordListViewModel.class), qualifier, null, parameters, activity, null);
		return ViewModelResolverKt.resolveInstance(
				new ViewModelProvider(activity, ViewModelResolverKt.pickFactory(rootScope, parameter)), parameter);
	}

	public NewRecordViewModelInitializer(NewRecordActivity activity, Qualifier qualifier, Function0 parameters)
	{
		// Arity 0: the lazy holder calls it without arguments.
		super(0);
		this.activity = activity;
		this.qualifier = qualifier;
		this.parameters = parameters;
	}
}
}

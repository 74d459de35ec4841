/*
 * Drives a screen that either creates a new account book or edits the one passed in the "KEY_BOOK"
 * intent extra. restoreState fills the form, either from defaults or from the book being edited,
 * and attaches one ClickHandler per action. ClickHandler opens dialogs or starts view-model work
 * for the cover, book type, save, category mode and category preview. The fields bookType,
 * coverUrl, bookCategoryType and bookCategoryTypeId hold the current choices, and the save and
 * preview actions read them at click time. onDataReady observes the view model's loading and
 * save-result data, showing progress, toasting the outcome and finishing after a successful save.
 */
package dalvivan.me.property.ui.book.add;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;
import java.util.Objects;

import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.lightbookkeeping.AddEditBookBinding;
import com.afollestad.materialdialogs.MaterialDialog;
import dalvivan.me.lightbookkeeping.Attrs;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.BookCategoryViewModel;
import dalvivan.me.lightbookkeeping.CoverChoiceObserver;
import dalvivan.me.lightbookkeeping.BookCreationMode;
import dalvivan.me.lightbookkeeping.BookType;
import dalvivan.me.lightbookkeeping.BookTypeAdapter;
import dalvivan.me.lightbookkeeping.CategoryDialogCallback;
import dalvivan.me.lightbookkeeping.CategoryDialogObserver;
import kotlin.collections.CollectionsKt;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.AddEditBookModule;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import dalvivan.me.lightbookkeeping.FindAllBookCoverContinuation;
import dalvivan.me.lightbookkeeping.FindAllBookCoverCoroutine;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.Layouts;
import kotlin.Lazy;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.PreviewCategoriesContinuation;
import dalvivan.me.lightbookkeeping.PreviewCategoriesCoroutine;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import androidx.activity.result.ActivityResultLauncher;
import dalvivan.me.lightbookkeeping.SaveBookCoroutine;
import dalvivan.me.lightbookkeeping.SaveBookErrorCoroutine;
import org.koin.core.module.Module;
import dalvivan.me.lightbookkeeping.StringArrays;
import dalvivan.me.lightbookkeeping.StringUtils;
import dalvivan.me.lightbookkeeping.Strings;
import dalvivan.me.lightbookkeeping.TemplateClickListener;
import kotlin.LazyThreadSafetyMode;
import dalvivan.me.lightbookkeeping.ToastUtil;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.ViewIds5;
import dalvivan.me.base.database.entities.AccountBookKt;
import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class AddEditBookActivity extends BaseActivity {

    public static final int $stable;

    /**
     * Null when creating a book. When set, it switches the toolbar title, hides the category-mode
     * field, and is handed to the save coroutine.
     */
    public AccountBook editingBook;
    /**
     * Holds the single Koin module that getItems returns.
     */
    public final List<Module> categories = CoroutineUtils.listOf(AddEditBookModule.bookScope);
    /**
     * SYNCHRONIZED lazy, so the view model is resolved at most once even if getViewModel is
     * reached from several threads.
     */
    public final Lazy viewModelLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new ViewModelInitializer(this, null, null));
    /**
     * Starts as 1. restoreState replaces it with the edited book's type, and the save and preview
     * actions read it.
     */
    public int bookType = 1;
    /**
     * Default cover loaded at once in restoreState. When editing, it is overwritten with the
     * book's own cover.
     */
    public String coverUrl = "https://www.helloimg.com/images/2020/12/25/clip-dancing-in-front-of-the-laptop60961505ce07cbbf.png";
    /**
     * Default category mode. It is sent, together with bookCategoryTypeId, to both the save and
     * the preview coroutines.
     */
    public BookCreationMode bookCategoryType = BookCreationMode.ASSOCIATE;
    /**
     * Replaced by the id of a book returned through bookResultLauncher. Otherwise it keeps 1.
     */
    public int bookCategoryTypeId = 1;
    /**
     * Final, so it must be assigned in the constructor, which is why the callback class is
     * declared there.
     */
    public final ActivityResultLauncher<Intent> bookResultLauncher;

    static {
        $stable = 0;
    }

    /**
     * Registers the result callback once, at construction, so the launcher already exists before
     * any click handler runs.
     */
    public AddEditBookActivity() {
        // Receives the book whose categories are to be copied into the new book
        final class BookResultCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // Bridges the untyped Function1 call to the typed overload and returns Unit as
                // Kotlin lambdas require.
                invoke((ActivityResult) o);
                return Unit.INSTANCE;
            }

            /**
             * Acts only when the result is RESULT_OK, carries an Intent and holds a non-null
             * "KEY_BOOK" book. A cancelled or empty result leaves bookCategoryTypeId and the field
             * text unchanged.
             */
            public final void invoke(ActivityResult activityResult) {
                int resultCode = activityResult.getResultCode();
                Intent intent = activityResult.getData();
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    AccountBook pickedBook = (AccountBook) intent.getParcelableExtra("KEY_BOOK");
                    if (pickedBook != null) {
                        AddEditBookActivity activity = AddEditBookActivity.this;
                        // Only the id is stored; bookCategoryType is left as it was.
                        activity.bookCategoryTypeId = pickedBook.id;
                        ((AddEditBookBinding) activity.binding).aetBookCategoryType
                                .setText(activity.getString(Strings.book_category_copy_other_book, pickedBook.name));
                    }
                }
            }

            public BookResultCallback() {
                // Arity 1 matches the single ActivityResult argument.
                super(1);
            }
        }
        this.bookResultLauncher = registerActivityResult(new BookResultCallback());
    }

    public final BookCategoryViewModel getViewModel() {
        // The first call runs ViewModelInitializer, and later calls return the cached instance.
        return (BookCategoryViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onDataReady() {
        getViewModel().loading.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean bool = (Boolean) o;
                // Forwards each loading flag straight to showLoading with the wait tip.
                AddEditBookActivity.this.showLoading(bool, Strings.loading_tip_wait);
            }
        });
        getViewModel().saveResult.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ResultBoolean result = (ResultBoolean) o;
                AddEditBookActivity addEditBookActivity = AddEditBookActivity.this;
                if (result.success) {
                    // Objects.equals tolerates null data. The edited book is posted on the bus
                    // only for an exact TRUE, and null or FALSE data still toasts success and
                    // finishes.
                    if (Objects.equals((Boolean) result.data, Boolean.TRUE)) {
                        LiveEventBus.get("KEY_BUS_BOOK_EDITED").post(addEditBookActivity.editingBook);
                    }
                    String string = addEditBookActivity.getString(Strings.save_success);
                    ToastUtil.finishActivityAfterToast(addEditBookActivity, string);
                } else {
                    // A failed save keeps the screen open so the user can retry, with the result
                    // message shown in a long toast.
                    ToastUtil.toastLong(addEditBookActivity, addEditBookActivity.getString(Strings.save_failed_with_message, result.message), 0, 2);
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar with = ImmersionBar.with(this);
        int colorPageRootBgSecondary = Attrs.colorPageRootBgSecondary;
        // Status and navigation bars take the same theme colour as the page background set in
        // restoreState.
        with.statusBarColorInt(CommonUtils.obtainAttrColor(this, colorPageRootBgSecondary, 0, 2));
        with.navigationBarColorInt(CommonUtils.obtainAttrColor(this, colorPageRootBgSecondary, 0, 2));
        // Lets ImmersionBar pick dark or light bar icons from that colour.
        with.autoDarkModeEnable(true);
        with.init();
    }

    @Override
    public List<Module> getItems() {
        // Returns the same list instance on every call.
        return this.categories;
    }

    @Override
    public ViewBinding createBinding() {
        // Inflates without attaching, adds the view to the content container by hand, then looks
        // up each required child in a fixed order.
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup contentRoot = getContentContainer();
        View inflate = layoutInflater.inflate(Layouts.add_edit_book_activity, contentRoot, false);
        contentRoot.addView(inflate);
        // i always holds the id of the lookup in progress. If, for example, ivBookCover is
        // missing, i equals ViewIds5.ivBookCover when the chain falls through, and the exception
        // names that id.
        int i = ViewIds5.aetBookCategoryType;
        AppCompatEditText appCompatEditText = (AppCompatEditText) inflate.findViewById(i);
        if (appCompatEditText != null) {
            i = ViewIds5.aetBookDiyName;
            AppCompatEditText appCompatEditText2 = (AppCompatEditText) inflate.findViewById(i);
            if (appCompatEditText2 != null) {
                i = ViewIds5.aetBookType;
                AppCompatEditText appCompatEditText3 = (AppCompatEditText) inflate.findViewById(i);
                if (appCompatEditText3 != null) {
                    i = ViewIds5.btnSaveBook;
                    MaterialButton materialButton = (MaterialButton) inflate.findViewById(i);
                    if (materialButton != null) {
                        i = ViewIds5.ivBookCover;
                        ShapeableImageView shapeableImageView = (ShapeableImageView) inflate.findViewById(i);
                        if (shapeableImageView != null) {
                            i = ViewIds5.tilBookCategoryType;
                            TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(i);
                            if (textInputLayout != null) {
                                i = ViewIds5.tilBookDiyName;
                                TextInputLayout textInputLayout2 = (TextInputLayout) inflate.findViewById(i);
                                if (textInputLayout2 != null) {
                                    i = ViewIds5.tilBookType;
                                    TextInputLayout textInputLayout3 = (TextInputLayout) inflate.findViewById(i);
                                    if (textInputLayout3 != null) {
                                        i = ViewIds5.tvBookTypeName;
                                        TextView textView = (TextView) inflate.findViewById(i);
                                        if (textView != null) {
                                            // Only reached when all nine child views are found.
                                            // The inflated root itself becomes the binding root.
                                            return new AddEditBookBinding((ConstraintLayout) inflate, appCompatEditText, appCompatEditText2, appCompatEditText3, materialButton, shapeableImageView, textInputLayout, textInputLayout2, textInputLayout3, textView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup, using the id left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Reuses the same attribute as initImmersionBar so the page and the system bars match.
        setBackgroundRes(Attrs.colorPageRootBgSecondary);
        setTextColor(Attrs.colorTextDisplayPrimary);
        // A missing extra yields null, which puts the screen in add mode.
        this.editingBook = (AccountBook) getIntent().getParcelableExtra("KEY_BOOK");
        ShapeableImageView shapeableImageView = ((AddEditBookBinding) this.binding).ivBookCover;
        // The default cover and type are shown first. The editing branch below overwrites both, so
        // an edited book loads its cover twice.
        CommonUtils.loadBookCover(shapeableImageView, this.coverUrl);
        ((AddEditBookBinding) this.binding).aetBookType.setText(AccountBookKt.bookTypeName(this.bookType));
        setToolbarTitle(this.editingBook != null ? Strings.book_edit : Strings.book_add);
        AccountBook accountBook = this.editingBook;
        if (accountBook != null) {
            ((AddEditBookBinding) this.binding).aetBookDiyName.setText(accountBook.name);
            // Chained assignment updates the field and the displayed name in one step, so a later
            // save sends the edited book's own type unless it is changed.
            int i = this.bookType = accountBook.type;
            ((AddEditBookBinding) this.binding).aetBookType.setText(AccountBookKt.bookTypeName(i));
            // coverUrl is updated as well as the image, because save reads the field rather than
            // the view.
            String str = this.coverUrl = accountBook.cover;
            CommonUtils.loadBookCover(((AddEditBookBinding) this.binding).ivBookCover, str);
        }
        ((AddEditBookBinding) this.binding).ivBookCover.setOnClickListener(new ClickHandler(0, this));
        AppCompatEditText appCompatEditText = ((AddEditBookBinding) this.binding).aetBookType;
        // The type field is made non-editable, so the type can only change through the dialog
        // opened by action 1.
        CommonUtils.disableInput(appCompatEditText);
        ((AddEditBookBinding) this.binding).aetBookType.setOnClickListener(new ClickHandler(1, this));
        ((AddEditBookBinding) this.binding).btnSaveBook.setOnClickListener(new ClickHandler(2, this));
        // Category mode applies only to new books. In edit mode the field is hidden and actions 3
        // and 4 are never attached.
        if (this.editingBook != null) {
            TextInputLayout textInputLayout = ((AddEditBookBinding) this.binding).tilBookCategoryType;
            CommonUtils.makeGone(textInputLayout);
        } else {
            TextInputLayout textInputLayout = ((AddEditBookBinding) this.binding).tilBookCategoryType;
            CommonUtils.makeVisible(textInputLayout);
            AppCompatEditText appCompatEditText2 = ((AddEditBookBinding) this.binding).aetBookCategoryType;
            CommonUtils.disableInput(appCompatEditText2);
            ((AddEditBookBinding) this.binding).aetBookCategoryType.setOnClickListener(new ClickHandler(3, this));
            ((AddEditBookBinding) this.binding).tilBookCategoryType.setEndIconOnClickListener(new ClickHandler(4, this));
        }
    }

    /** Resolves the page's view model from the Koin root scope. */
    public static final class ViewModelInitializer extends Lambda implements Function0 {
        /**
         * Receives the activity as ComponentCallbacks. In this file, qualifier and parameters are
         * passed as null.
         */
        public final ComponentCallbacks thisInject;
        public final Qualifier qualifier;
        public final Function0 parameters;

        @Override
        public final Object invoke() {
            ComponentCallbacks callbacks = thisInject;
            Qualifier koinQualifier = qualifier;
            Function0 definition = parameters;
            // Looks the class up in the root scope, so the instance comes from the root scope's
            // definition rather than from a scope tied to this activity.
            return ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope()
                    .get(ReflectionUtil.getOrCreateKotlinClass(BookCategoryViewModel.class), koinQualifier, definition);
        }

        public ViewModelInitializer(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
            // Arity 0, since the lazy initializer takes no arguments.
            super(0);
            this.thisInject = callbacks;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }
    }

    /**
     * Shared click handler: 0 cover, 1 book type, 2 save, 3 category type, 4 category preview.
     */
    public static final class ClickHandler implements View.OnClickListener {
        /**
         * Selects the switch branch. Every shown construction passes the activity as target, which
         * each branch casts back.
         */
        public final int action;
        public final Object target;

        @Override
        public final void onClick(View view) {
            // The same modal style is passed to both dialogs built below.
            ModalDialog style = ModalDialog.INSTANCE;
            switch (action) {
                case 0: {
                    AddEditBookActivity activity = (AddEditBookActivity) target;
                    BookCategoryViewModel viewModel = activity.getViewModel();
                    // A fresh LiveData per click, observed with the activity as owner, so the
                    // observer is dropped when the activity is destroyed.
                    MutableLiveData data = new MutableLiveData<>();
                    // Starts the cover lookup with a success and an error part that both write
                    // into data. CoverChoiceObserver then reacts to what arrives.
                    viewModel.go(new FindAllBookCoverContinuation(data, null),
                            new FindAllBookCoverCoroutine(data, null), false);
                    data.observe(activity, new CoverChoiceObserver<>(activity));
                    return;
                }
                case 1: {
                    AddEditBookActivity activity = (AddEditBookActivity) target;
                    MaterialDialog dialog = new MaterialDialog(activity, style);
                    // Binds the dialog to the activity's lifecycle.
                    LifecycleExtKt.lifecycleOwner(dialog, activity.getSelf());
                    dialog.title(Strings.book_type_choose_title, null);
                    // Tapping an item does not close the dialog by itself. Closing is left to
                    // TemplateClickListener, which is given the dialog.
                    dialog.noAutoDismiss();
                    // Ten types, listed in display order rather than id order, so the list
                    // position does not equal the type id.
                    BookTypeAdapter adapter = new BookTypeAdapter(CollectionsKt.listOf(new BookType[]{
                            new BookType(1, CommonUtils.stringOf(Strings.book_daily_name), CommonUtils.stringOf(Strings.book_daily_desc)),
                            new BookType(2, CommonUtils.stringOf(Strings.book_campus_name), CommonUtils.stringOf(Strings.book_campus_desc)),
                            new BookType(3, CommonUtils.stringOf(Strings.book_trip_name), CommonUtils.stringOf(Strings.book_trip_desc)),
                            new BookType(9, CommonUtils.stringOf(Strings.book_work_name), CommonUtils.stringOf(Strings.book_work_desc)),
                            new BookType(7, CommonUtils.stringOf(Strings.book_lover_name), CommonUtils.stringOf(Strings.book_lover_desc)),
                            new BookType(10, CommonUtils.stringOf(Strings.book_family_name), CommonUtils.stringOf(Strings.book_family_desc)),
                            new BookType(6, CommonUtils.stringOf(Strings.book_medical_name), CommonUtils.stringOf(Strings.book_medical_desc)),
                            new BookType(4, CommonUtils.stringOf(Strings.book_decorate_name), CommonUtils.stringOf(Strings.book_decorate_desc)),
                            new BookType(5, CommonUtils.stringOf(Strings.book_favor_name), CommonUtils.stringOf(Strings.book_favor_desc)),
                            new BookType(8, CommonUtils.stringOf(Strings.book_emotion_name), CommonUtils.stringOf(Strings.book_emotion_desc))}));
                    adapter.setOnItemClickListener(new TemplateClickListener(dialog, adapter, activity));
                    DialogListExtKt.customListAdapter(dialog, adapter, null);
                    dialog.show();
                    return;
                }
                case 2: {
                    AddEditBookActivity activity = (AddEditBookActivity) target;
                    AppCompatEditText appCompatEditText = ((AddEditBookBinding) activity.binding).aetBookDiyName;
                    // Reads the name from the view at click time, unlike the other values, which
                    // come from fields.
                    String name = CommonUtils.getTextContent(appCompatEditText);
                    // A blank name stops here with a toast, and nothing is saved.
                    if (StringUtils.isBlank(name)) {
                        String string = activity.getString(Strings.book_name_input_empty);
                        ToastUtil.show(activity, string);
                    } else {
                        BookCategoryViewModel viewModel = activity.getViewModel();
                        int type = activity.bookType;
                        String cover = activity.coverUrl;
                        AccountBook accountBook = activity.editingBook;
                        BookCreationMode mode = activity.bookCategoryType;
                        int categoryTypeId = activity.bookCategoryTypeId;
                        // editingBook is null for a new book. The save passes true as its last
                        // argument, where the cover and preview actions pass false.
                        viewModel.go(new SaveBookCoroutine(viewModel, accountBook, type, name, cover, mode, categoryTypeId, null),
                                new SaveBookErrorCoroutine(viewModel, null), true);
                    }
                    return;
                }
                case 3: {
                    AddEditBookActivity activity = (AddEditBookActivity) target;
                    MaterialDialog dialog = new MaterialDialog(activity, style);
                    LifecycleExtKt.lifecycleOwner(dialog, activity.getSelf());
                    // Items come from a string-array resource. CategoryDialogCallback receives the
                    // activity and handles the chosen entry.
                    DialogListExtKt.listItems(dialog, StringArrays.book_category_type, null, null, false,
                            new CategoryDialogCallback(activity));
                    dialog.show();
                    return;
                }
                case 4: {
                    AddEditBookActivity activity = (AddEditBookActivity) target;
                    BookCategoryViewModel viewModel = activity.getViewModel();
                    // Snapshots the current mode, type and source-book id, so the preview reflects
                    // the choices made so far.
                    BookCreationMode mode = activity.bookCategoryType;
                    int type = activity.bookType;
                    int categoryTypeId = activity.bookCategoryTypeId;
                    MutableLiveData data = new MutableLiveData<>();
                    viewModel.go(
                            new PreviewCategoriesContinuation(viewModel, mode, type, categoryTypeId, data, null),
                            new PreviewCategoriesCoroutine(data, null), false);
                    // The preview result is observed like the cover list, on a LiveData created
                    // for this click only.
                    data.observe(activity, new CategoryDialogObserver<>(activity));
                    return;
                }
                default:
                    // throw null raises a NullPointerException for any action code other than the
                    // five handled above.
                    throw null;
            }
        }

        /**
         * Stores the action code and the target that each branch casts to AddEditBookActivity.
         */
        public ClickHandler(int action, Object target) {
            this.action = action;
            this.target = target;
        }
    }
}

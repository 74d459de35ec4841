/*
 * Shows one note for adding, viewing or editing, and hands saves and deletes to a shared view
 * model whose results close the screen. initView picks the mode from the optional note extra.
 * Without one, the fields are writable and a check action saves. With one, the fields start
 * disabled and the edit button unlocks them. The isEditing flag gates saveNote, so both the check
 * action and onBackPressed persist text only once editing is on. onDataReady subscribes to the
 * view model's loading, save and delete results.
 */
package dalvivan.me.settings.ui.independent.note;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import dalvivan.me.base.database.entities.Note;
import dalvivan.me.lightbookkeeping.AttrRes;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.PageFeatureType;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DateHelper;
import dalvivan.me.lightbookkeeping.NoteDeleteConfirmAction;
import dalvivan.me.lightbookkeeping.DialogCallbackNoop;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;
import com.afollestad.materialdialogs.ModalDialog;
import dalvivan.me.lightbookkeeping.DrawableIds5;
import dalvivan.me.lightbookkeeping.EditEntryBinding;
import dalvivan.me.lightbookkeeping.ErrorHandlerCoroutine;
import kotlin.jvm.functions.Function0;
import dalvivan.me.lightbookkeeping.LayoutRes2;
import kotlin.Lazy;
import com.afollestad.materialdialogs.MaterialDialog;
import dalvivan.me.lightbookkeeping.NoteViewModel;
import kotlin.jvm.internal.Reflection;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.SaveNoteCoroutine;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.StringUtils;
import org.koin.core.module.Module;
import kotlin.text.StringsKt;
import dalvivan.me.lightbookkeeping.TextWatcherBuilder;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import kotlin.jvm.functions.Function1;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import dalvivan.me.lightbookkeeping.ViewIds9;

public final class NoteAddEditActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Starts true for a new note. initView clears it for an existing note, and the edit button
     * sets it again. saveNote does nothing while it is false.
     */
    public boolean isEditing;
    public final List<Module> pageList;
    /**
     * Note passed in by the caller, or null when adding. saveNote sends it along with the edited
     * text.
     */
    public Note note;
    public final Lazy viewModelLazy;

    public NoteAddEditActivity() {
        super();
        // getItems returns this list unchanged to the base class.
        this.pageList = CoroutineUtils.listOf(PageFeatureType.DEFAULT);
        // Resolves the view model from the dependency container on first access
        this.viewModelLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, (Function0) () -> ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NoteViewModel.class), null, null));
        this.isEditing = true;
    }

    public final NoteViewModel getViewModel() {
        return (NoteViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onDataReady() {
        // Forwards each loading value to the base activity's progress display.
        this.getViewModel().loading.observe(this, (it) -> this.showLoading(it, -1));
        this.getViewModel().getSaveResult().observe(this, (it) -> {
            ResultBoolean result = (ResultBoolean) it;
            // On success the activity finishes after the toast, so no further edits can follow. On
            // failure it stays open and shows the message, so the user can try again.
            if (result.success) {
                String message = this.getString(StringRes.save_success);
                UiUtilsKt.finishActivityAfterToast(this, message);
            } else {
                String message = this.getString(StringRes.save_failed_with_message, result.message);
                UiUtilsKt.toastLong(this, message, 0, 2);
            }

        });
        // Handled like the save result, but with the delete strings.
        this.getViewModel().getDeleteResult().observe(this, (it) -> {
            ResultBoolean result = (ResultBoolean) it;
            if (result.success) {
                String message = this.getString(StringRes.delete_success);
                UiUtilsKt.finishActivityAfterToast(this, message);
            } else {
                String message = this.getString(StringRes.delete_failed_with_message, result.message);
                UiUtilsKt.toastLong(this, message, 0, 2);
            }

        });
    }

    public final void saveNote() {
        // In the read-only view of an existing note nothing is saved until the edit button has set
        // isEditing, so pressing back there just leaves.
        if (!this.isEditing) {
            return;
        }

        // noteEdit carries the title and amountEdit carries the content, matching how initView
        // fills them.
        String title = CommonUtils.getTextContent(((EditEntryBinding) this.binding).noteEdit);
        String noteContent = CommonUtils.getTextContent(((EditEntryBinding) this.binding).amountEdit);
        NoteViewModel viewModel = this.getViewModel();
        Note currentNote = this.note;
        // Runs the save as a view model task with an error handler. Its outcome arrives through
        // the save result observed in onDataReady.
        viewModel.go(new SaveNoteCoroutine(viewModel, currentNote, title, noteContent, null), new ErrorHandlerCoroutine(viewModel, null), true);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        int colorPageRootBgSecondary = AttrRes.colorPageRootBgSecondary;
        // The status bar and navigation bar both take their colour from the same page background
        // attribute. Automatic dark mode is enabled before init applies the settings.
        bar.statusBarColorInt(CommonUtils.obtainAttrColor(this, colorPageRootBgSecondary, 0, 2));
        bar.navigationBarColorInt(CommonUtils.obtainAttrColor(this, colorPageRootBgSecondary, 0, 2));
        bar.autoDarkModeEnable(true);
        bar.init();
    }

    @Override
    public List<Module> getItems() {
        return this.pageList;
    }

    @Override
    public ViewBinding createBinding() {
        LayoutInflater layoutInflater = this.getLayoutInflater();
        ViewGroup contentGroup = this.getContentContainer();
        // The layout is inflated without attaching, then added to the base content container by
        // hand.
        View view = layoutInflater.inflate(LayoutRes2.note_add_edit_activity, contentGroup, false);
        contentGroup.addView(view);
        // Each lookup sets id before it runs, so when a view is missing, id still holds that
        // view's id. For example, if the floating button is absent, the message names fabEditNote.
        int id = ViewIds9.etNoteContent;
        AppCompatEditText etNoteContent = view.findViewById(id);
        if (etNoteContent != null) {
            id = ViewIds9.etNoteTitle;
            AppCompatEditText etNoteTitle = view.findViewById(id);
            if (etNoteTitle != null) {
                id = ViewIds9.fabEditNote;
                FloatingActionButton fabEditNote = view.findViewById(id);
                if (fabEditNote != null) {
                    id = ViewIds9.tvNoteWordsCount;
                    TextView tvNoteWordsCount = view.findViewById(id);
                    if (tvNoteWordsCount != null) {
                        // Only reached when all four views exist. The root is cast to FrameLayout.
                        return new EditEntryBinding(((FrameLayout) view), etNoteContent, etNoteTitle, fabEditNote, tvNoteWordsCount);
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        // The "KEY_NOTE" extra decides the mode: if it is present, the note is viewed and then
        // edited; if it is absent, a new note is created.
        note = getIntent().getParcelableExtra("KEY_NOTE");
        // An existing note opens read-only until the edit button is tapped
        if (note != null) {
            this.isEditing = false;
            if (note != null) {
                Note it = note;

                // A null title shows as empty text. The count label starts at the content's
                // length, and the screen title becomes the note's formatted creation time.
                String title = it.title;
                ((EditEntryBinding) this.binding).noteEdit.setText(title == null ? "" : title);
                ((EditEntryBinding) this.binding).amountEdit.setText(it.content);
                TextView titleView = ((EditEntryBinding) this.binding).titleView;
                titleView.setText(String.valueOf(it.content.length()));
                this.setActivityTitle(DateHelper.getInstance().formatDate(it.createTime));
            }

            EditText etNoteTitle = ((EditEntryBinding) this.binding).noteEdit;
            etNoteTitle.setEnabled(false);
            EditText etNoteContent = ((EditEntryBinding) this.binding).amountEdit;
            etNoteContent.setEnabled(false);
            FloatingActionButton editButton = ((EditEntryBinding) this.binding).addButton;
            CommonUtils.makeVisible(editButton);
            // The trash action opens a confirm dialog with an unchecked checkbox prompt. The
            // positive button hands the dialog and this activity to NoteDeleteConfirmAction, and
            // the delete observer reports the result.
            this.addMenuAction(DrawableIds5.icon_delete_trash, (view) -> {
                if (this.note == null) {
                    UiUtilsKt.toastErrorMessage(this, "An unknown error occurred");
                } else {
                    MaterialDialog dialog = new MaterialDialog(this, ModalDialog.INSTANCE);
                    int delete = StringRes.delete;
                    dialog.title(delete, null);
                    dialog.message(StringRes.note_delete_confirm, null, null);
                    DialogCheckboxExtKt.checkBoxPrompt(dialog, StringRes.note_delete_direct, null, false, DialogCallbackNoop.INSTANCE);
                    dialog.negativeButton(StringRes.cancel, null, null);
                    dialog.positiveButton(delete, null, new NoteDeleteConfirmAction(dialog, this));
                    dialog.show();
                }

                return Unit.INSTANCE;
            });
            ((EditEntryBinding) this.binding).addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Editing is turned on first so that the new check action and onBackPressed
                    // actually save.
                    NoteAddEditActivity.this.isEditing = true;
                    EditText noteTitle = ((EditEntryBinding) NoteAddEditActivity.this.binding).noteEdit;
                    noteTitle.setEnabled(true);
                    EditText noteContent = ((EditEntryBinding) NoteAddEditActivity.this.binding).amountEdit;
                    noteContent.setEnabled(true);
                    NoteAddEditActivity.this.addMenuAction(DrawableIds5.ic_chip_check, (view) -> {
                        NoteAddEditActivity.this.saveNote();
                        return Unit.INSTANCE;
                    });
                    FloatingActionButton fab = ((EditEntryBinding) NoteAddEditActivity.this.binding).addButton;
                    // The button is hidden after use, so this switch happens at most once per
                    // screen.
                    CommonUtils.makeGone(fab);
                    AppCompatEditText contentInput = ((EditEntryBinding) NoteAddEditActivity.this.binding).amountEdit;
                    CommonUtils.showSoftInput(contentInput);
                    NoteAddEditActivity.this.setToolbarTitle(StringRes.note_edit);
                }
            });
        } else {
            // A new note is writable from the start, with the save action and keyboard shown at
            // once.
            this.setToolbarTitle(StringRes.note_add);
            this.addMenuAction(DrawableIds5.ic_chip_check, (view) -> {
                this.saveNote();
                return Unit.INSTANCE;
            });
            AppCompatEditText contentInput = ((EditEntryBinding) this.binding).amountEdit;
            CommonUtils.showSoftInput(contentInput);
        }

        AppCompatEditText etNoteContent = ((EditEntryBinding) this.binding).amountEdit;
        // Keeps the character count in sync with the content
        CommonUtils.addTextWatcher(etNoteContent, (Function1) builder -> {
            ((TextWatcherBuilder) builder).afterTextChanged = (Function1) content -> {
                Editable editable = (Editable) content;
                TextView wordsCount = ((EditEntryBinding) NoteAddEditActivity.this.binding).titleView;
                // Shows the content length; for example, typing "Buy milk now" shows 12. A null
                // editable shows ERROR.
                String count = editable == null ? "ERROR" : String.valueOf(editable.length());
                wordsCount.setText(count);
                return Unit.INSTANCE;
            };
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onBackPressed() {
        // Saves if either field has non-blank text. A title of only spaces with empty content is
        // skipped, and saveNote still ignores the call in read-only mode. The screen then closes
        // through super whatever the save's outcome.
        if ((!StringsKt.isBlank(CommonUtils.getTextContent(((EditEntryBinding) this.binding).noteEdit))) || (!StringsKt.isBlank(CommonUtils.getTextContent(((EditEntryBinding) this.binding).amountEdit)))) {
            this.saveNote();
        }

        super.onBackPressed();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Sets the base activity's text colour and page background attributes; the background
        // matches the system bars.
        this.setTextColor(AttrRes.colorTextDisplayPrimary);
        this.setBackgroundRes(AttrRes.colorPageRootBgSecondary);
    }
}

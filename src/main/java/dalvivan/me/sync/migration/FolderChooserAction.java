/*
 * Permission callback that, once storage access is granted, opens a folder-picking dialog rooted
 * at the app's external files directory. It builds the chooser by hand from the dialog library's
 * file-chooser layout and adapter, and it lists only visible, readable entries. The confirmed
 * folder goes to FolderSelectedAction, which keeps this instance so that later steps can reach the
 * activity through it.
 */
package dalvivan.me.sync.migration;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;

import java.io.File;

import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.files.FileChooserAdapter;
import com.afollestad.materialdialogs.files.util.FilesUtilExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.afollestad.materialdialogs.utils.MDUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.files.R;
import kotlin.Unit;

public final class FolderChooserAction extends Lambda implements Function1 {
    /**
     * Supplies the dialog's context and lifecycle owner, and through the callback chain the
     * loading indicator.
     */
    public final MigrateV3Activity activity;

    @Override public Object invoke(Object p0) {
        invoke(((Boolean)p0).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean p0) {
        // A denial has been told already (registerPermissionRequest shows its toast).
        if (!p0) return;
        MaterialDialog dialog = new MaterialDialog(this.activity, ModalDialog.INSTANCE);
        LifecycleExtKt.lifecycleOwner(dialog, this.activity.getSelf());
        Context context = this.activity.getSelf();
        FolderSelectedAction callback = new FolderSelectedAction(this);
        Intrinsics.checkParameterIsNotNull(context, "$this$getExternalFilesDir");
        // Android returns null here when shared storage is not available; that case is rejected
        // below with an IllegalStateException.
        File initialDirectory = context.getExternalFilesDir(null);
        int emptyTextRes = R.string.files_default_empty_text;
        Intrinsics.checkParameterIsNotNull(dialog, "$this$folderChooser");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(dialog, "$this$hasReadStoragePermission");
        // Checked against the dialog's window context; without READ_EXTERNAL_STORAGE the method
        // throws instead of showing an empty list.
        if (!FilesUtilExtKt.hasPermission(dialog.getWindowContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
            throw new IllegalStateException("You must have the READ_EXTERNAL_STORAGE permission first.");
        }
        // Hidden entries and entries the app cannot read are left out of the listing.
        Function1<File, Boolean> filter = file -> !file.isHidden() && file.canRead();
        if (initialDirectory == null) {
            throw new IllegalStateException("The initial directory is null.");
        }
        DialogCustomViewExtKt.customView(dialog, R.layout.md_file_chooser_base, null, false, true, false, false);
        // The positive button starts disabled, so the dialog opens with nothing that can be
        // confirmed.
        DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, false);
        View customView = DialogCustomViewExtKt.getCustomView(dialog);
        View listView = customView.findViewById(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(listView, "customView.findViewById(R.id.list)");
        DialogRecyclerView list = (DialogRecyclerView) listView;
        View emptyView = customView.findViewById(R.id.empty_text);
        Intrinsics.checkExpressionValueIsNotNull(emptyView, "customView.findViewById(R.id.empty_text)");
        TextView emptyText = (TextView) emptyView;
        // Shown by the adapter in place of the list when the current directory has no entries that
        // pass the filter.
        emptyText.setText(emptyTextRes);
        MDUtil.INSTANCE.maybeSetTextColor(emptyText, dialog.getWindowContext(), R.attr.md_color_content, null);
        list.attach(dialog);
        list.setLayoutManager(new LinearLayoutManager(dialog.getWindowContext()));
        // The adapter is given the start directory, the empty-state view, the filter and
        // FolderSelectedAction as its callback.
        FileChooserAdapter adapter = new FileChooserAdapter(dialog, initialDirectory, true, emptyText, true, filter, false, null, callback);
        list.setAdapter(adapter);
        // The confirm handler reads the adapter's current selection and passes it with the dialog
        // to the callback; with no selection nothing is migrated.
        dialog.positiveButton(null, null, it -> {
            File selected = adapter.getSelectedFile();
            if (selected != null) callback.invoke(dialog, selected);
            return Unit.INSTANCE;
        });
        dialog.show();
    }

    public FolderChooserAction(MigrateV3Activity a) {
        super(1);
        this.activity = a;
    }
}

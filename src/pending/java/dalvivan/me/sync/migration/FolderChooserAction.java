package dalvivan.me.sync.migration;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;

import java.io.File;

import dalvivan.me.lightbookkeeping.ButtonType;
import dalvivan.me.lightbookkeeping.DialogUtils;
import dalvivan.me.lightbookkeeping.FileSorter;
import dalvivan.me.lightbookkeeping.FolderConfirmAction;
import dalvivan.me.lightbookkeeping.FolderListAdapter;
import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.Intrinsics;
import dalvivan.me.lightbookkeeping.Lambda;
import dalvivan.me.lightbookkeeping.MaterialDialog;
import dalvivan.me.lightbookkeeping.MdColors;
import dalvivan.me.lightbookkeeping.MdLayouts;
import dalvivan.me.lightbookkeeping.PermissionChecker;
import dalvivan.me.lightbookkeeping.ResourceIds2;
import dalvivan.me.lightbookkeeping.ResourceStrings;
import dalvivan.me.lightbookkeeping.ThemeColorizer;
import dalvivan.me.lightbookkeeping.Unit;

/**
 * Runs after the permission result. It opens a folder chooser rooted at the app's external files
 * directory and passes the picked folder to FolderSelectedAction.
 */
public final class FolderChooserAction extends Lambda implements Function1 {
    public final MigrateV3Activity activity;

    @Override public Object invoke(Object p0) {
        invoke(((Boolean)p0).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean p0) {
        MaterialDialog dialog = new MaterialDialog(this.activity, null, 2);
        DialogUtils.attachContext(dialog, this.activity.getSelf());
        Context context = this.activity.getSelf();
        FolderSelectedAction callback = new FolderSelectedAction(this);
        Intrinsics.checkParameterIsNotNull(context, "$this$getExternalFilesDir");
        // getExternalFilesDir returns null when shared storage is unavailable. That case throws
        // below.
        File initialDirectory = context.getExternalFilesDir(null);
        int emptyTextRes = ResourceStrings.files_default_empty_text;
        Intrinsics.checkParameterIsNotNull(dialog, "$this$folderChooser");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(dialog, "$this$hasReadStoragePermission");
        // Throws before any dialog is shown unless read storage permission is already granted, so
        // this must run only after the grant.
        if (!PermissionChecker.hasPermission(dialog.windowContext, "android.permission.READ_EXTERNAL_STORAGE")) {
            throw new IllegalStateException("You must have the READ_EXTERNAL_STORAGE permission first.");
        }
        FileSorter filter = FileSorter.INSTANCE;
        if (initialDirectory == null) {
            throw new IllegalStateException("The initial directory is null.");
        }
        DialogUtils.customView$default(dialog, MdLayouts.md_file_chooser_base, null, false, true, false, false, 54);
        // The positive button starts out disabled.
        DialogUtils.setActionButtonEnabled(dialog, ButtonType.POSITIVE, false);
        View customView = DialogUtils.getCustomView(dialog);
        View listView = customView.findViewById(ResourceIds2.list);
        Intrinsics.checkExpressionValueIsNotNull(listView, "customView.findViewById(R.id.list)");
        DialogRecyclerView list = (DialogRecyclerView) listView;
        View emptyView = customView.findViewById(ResourceIds2.empty_text);
        Intrinsics.checkExpressionValueIsNotNull(emptyView, "customView.findViewById(R.id.empty_text)");
        TextView emptyText = (TextView) emptyView;
        // This text is shown when the current folder has no entries to list.
        emptyText.setText(emptyTextRes);
        ThemeColorizer.INSTANCE.maybeSetTextColor(emptyText, dialog.windowContext, MdColors.md_color_content, null);
        list.attach(dialog);
        list.setLayoutManager(new LinearLayoutManager(dialog.windowContext));
        // The adapter and the confirm action share the same callback, so a picked folder reaches
        // FolderSelectedAction either way.
        FolderListAdapter adapter = new FolderListAdapter(dialog, initialDirectory, true, emptyText, true, filter, false, null, callback);
        list.setAdapter(adapter);
        MaterialDialog.positiveButton$default(dialog, null, null, new FolderConfirmAction(dialog, adapter, callback), 3);
        dialog.show();
    }

    public FolderChooserAction(MigrateV3Activity a) {
        super(1);
        this.activity = a;
    }
}

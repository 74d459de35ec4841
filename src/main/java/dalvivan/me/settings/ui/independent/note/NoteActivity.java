/*
 * Hosts NoteListFragment as the screen's content, colors the system bars from theme attributes,
 * and after state restore sets the title and adds two menu items. One item opens a popup whose
 * entry starts NoteInTrashActivity. The other shows a dialog naming the export folder and hands
 * that folder path to ExportConfirmListener on confirm.
 */
package dalvivan.me.settings.ui.independent.note;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

import dalvivan.me.lightbookkeeping.AttrRes;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.BaseContainerActivity;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.DrawableIds5;
import dalvivan.me.lightbookkeeping.ExportConfirmListener;
import dalvivan.me.lightbookkeeping.LayoutRes2;
import dalvivan.me.lightbookkeeping.NoteListFragment;
import dalvivan.me.lightbookkeeping.PopupHelper;
import dalvivan.me.lightbookkeeping.StringRes;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.ViewIds9;
import kotlin.jvm.internal.Intrinsics;

public final class NoteActivity extends BaseContainerActivity {

    @Override
    public void initImmersionBar() {
        ImmersionBar with = ImmersionBar.with(this);
        with.statusBarColorInt(CommonUtils.obtainAttrColor(this, AttrRes.colorTopViewTitleBg, 0, 2));
        with.navigationBarColorInt(CommonUtils.obtainAttrColor(this, AttrRes.colorPageRootBgPrimary, 0, 2));
        with.autoDarkModeEnable(true);
        // init comes after the setters; the colors and dark-mode setting above take effect only
        // once it runs.
        with.init();
    }

    @Override
    public Fragment createFragment() {
        Bundle arg = new Bundle();
        // The arguments are set on the fragment before it is returned, so the container attaches
        // it with this flag already stored as false.
        arg.putBoolean("KEY_SHOW_NOTES_IN_TRASH", false);
        Fragment fragment = new NoteListFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void restoreState(Bundle savedState) {
        // The base restore runs first, then the title and menu items are added on top of it.
        super.restoreState(savedState);
        BaseActivity.setTitleRes(this, StringRes.settings_independent_func_note, null, 2, null);
        // The menu opens a popup whose entry leads to the notes in the trash
        addMenuAction(DrawableIds5.menu_vertical_dot, it -> {
            PopupHelper popup = new PopupHelper(this);
            popup.inflateContentView(LayoutRes2.note_operate_option_popup);
            // The popup is positioned against the tapped menu view passed in as it.
            popup.setAnchor(it);
            popup.setOnClickListener(ViewIds9.tvNoteRecycle, view -> {
                Context context = this;
                context.startActivity(new Intent(context, NoteInTrashActivity.class));
                // Each lambda returns Unit.INSTANCE because these listeners are Kotlin function
                // types.
                return Unit.INSTANCE;
            });
            popup.show();
            return Unit.INSTANCE;
        });
        // The export, as the page's other copy has it: a tip names the folder, and its button
        // writes the notes into a file there.
        addMenuText("导出数据").setOnClickListener(it -> {
            File externalFilesDir = getExternalFilesDir(null);
            // null when shared storage is unavailable: no dialog is shown and nothing is exported.
            if (externalFilesDir == null) {
                return;
            }
            // The separator is appended so the path shown and passed on ends with it, e.g. a
            // directory path X becomes X/.
            String exportDirPath = Intrinsics.stringPlus(externalFilesDir == null ? null : externalFilesDir.getPath(), File.separator);
            MaterialDialog dialog = new MaterialDialog(this, ModalDialog.INSTANCE);
            dialog.title(StringRes.tip, null);
            dialog.message(null, "导出文件存放在：" + exportDirPath, null);
            // ExportConfirmListener receives the activity and the same folder path that the
            // message shows.
            dialog.positiveButton(null, "导出", new ExportConfirmListener(this, exportDirPath));
            dialog.show();
        });
    }
}

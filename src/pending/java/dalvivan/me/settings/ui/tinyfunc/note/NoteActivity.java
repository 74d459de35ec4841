/*
 * Hosts a NoteFragment under a settings toolbar and adds a toolbar menu item for exporting data.
 * Tapping it reads the app's external files directory, shows a message dialog naming that
 * directory, and hands the path to ExportConfirmListener, which acts when the positive button is
 * pressed.
 */
package dalvivan.me.settings.ui.tinyfunc.note;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.File;

import dalvivan.me.lightbookkeeping.BaseFragmentActivity;
import dalvivan.me.lightbookkeeping.BaseSettingsActivity;
import dalvivan.me.lightbookkeeping.Checks;
import dalvivan.me.lightbookkeeping.DialogBehavior;
import dalvivan.me.lightbookkeeping.ExportConfirmListener;
import dalvivan.me.lightbookkeeping.KotlinLambda;
import dalvivan.me.lightbookkeeping.MessageDialog;
import dalvivan.me.lightbookkeeping.NoteFragment;
import dalvivan.me.lightbookkeeping.SingleArgFunction;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.UnitValue;

public final class NoteActivity extends BaseFragmentActivity {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        BaseSettingsActivity.setupToolbar$default(this, 0, "简单便签", 1, null);
        final class ExportClick extends KotlinLambda implements SingleArgFunction {
            @Override
            public Object invoke(Object obj) {
                invoke((View) obj);
                return UnitValue.INSTANCE;
            }

            public final void invoke(View it) {
                Activity activity = NoteActivity.this;
                int i = NoteActivity.defaultIndex;
                // getExternalFilesDir returns null when shared storage is unavailable; no dialog
                // is shown and nothing is exported then.
                File externalFilesDir = activity.getExternalFilesDir(null);
                if (externalFilesDir == null) {
                    return;
                }
                // The path gets a trailing separator, so the dialog and the listener both receive
                // the directory followed by File.separator.
                String exportDirPath = Checks.stringPlus(externalFilesDir == null ? null : externalFilesDir.getPath(),
                        File.separator);
                MessageDialog dialog = new MessageDialog(NoteActivity.this, DialogBehavior.DEFAULT);
                MessageDialog.setTitle$default(dialog, StringRes.tip, null, 2);
                MessageDialog.setMessage$default(dialog, null,
                        Checks.stringPlus("导出文件存放在：", exportDirPath), null, 5);
                MessageDialog.setPositiveButton$default(dialog, null, "导出",
                        new ExportConfirmListener(NoteActivity.this, exportDirPath), 1);
                dialog.show();
            }

            public ExportClick() {
                super(1);
            }
        }
        // The click handler is attached to the toolbar menu entry, so each tap builds and shows a
        // new dialog.
        BaseSettingsActivity.setupToolbarMenu$default(this, 0, "导出数据", new ExportClick(), 1, null);
    }

    @Override
    public Fragment createFragment() {
        // Returns a new NoteFragment on every call.
        return new NoteFragment();
    }
}

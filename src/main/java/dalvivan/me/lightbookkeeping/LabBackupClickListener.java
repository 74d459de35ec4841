package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/** Click on the lab's import/export item: opens the import and export screen. */
public final class LabBackupClickListener implements View.OnClickListener {
    public static final LabBackupClickListener INSTANCE = new LabBackupClickListener();

    @Override
    public final void onClick(View view) {
        ARouter.getInstance().build("/sb/IEAct").navigation();
    }
}

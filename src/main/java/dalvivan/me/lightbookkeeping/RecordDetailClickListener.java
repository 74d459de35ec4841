/*
 * Handles a click on the record detail screen by routing to another screen chosen by the record's
 * kind, then closing the detail activity. The kind checks run in order, so a record that matches
 * an earlier check never reaches a later one. A record that matches none of them only finishes the
 * activity.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.recorddetail.RecordDetailActivity;

public final class RecordDetailClickListener implements View.OnClickListener {
    public final RecordDetailActivity activity;
    public final RecordWithProperty property;

    public RecordDetailClickListener(RecordDetailActivity activity, RecordWithProperty property) {
        this.activity = activity;
        this.property = property;
    }

    @Override
    public final void onClick(View v) {
        if (RecordExtensions.isIpmRecord(property.getRecord())) {
            ARouter.getInstance().build("/sb/IPMAct").navigation();
        }
        else if (RecordExtensions.isPrRecord(property.getRecord())) {
            ARouter.getInstance().build("/bkp/PRAct").navigation();
        }
        else if (RecordExtensions.isInstallmentRecord(property.getRecord())) {
            // An installmentInfo that does not parse as an id gives null here.
            Long installmentId = CoroutineUtils.parseLongOrNull(property.getRecord().installmentInfo);
            // A missing or -1 id opens the IRAct route with no extras. Any other id opens IDAct
            // with that id under KEY_INSTALLMENT_ID; for example, installmentInfo "42" passes 42.
            if (installmentId == null
                    || -1 == installmentId) ARouter.getInstance().build("/bkp/IRAct").navigation();
            else ARouter.getInstance().build("/bkp/IDAct").withLong("KEY_INSTALLMENT_ID", installmentId).navigation();
        }
        // Runs after whichever navigation was started, and also when no branch matched.
        activity.finish();
    }
}

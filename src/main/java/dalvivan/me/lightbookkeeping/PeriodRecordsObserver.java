/*
 * Sends the user to the records in a LiveData list. A null or empty list shows a short load-error
 * toast. A single record opens at once through RecordNavigator. Two or more are offered in a
 * MaterialDialog list, where each row shows a record's remark and its formatted money.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.forlist.RecordWithProperty;

/**
 * The records one credited period added: one opens its detail, several (principal and charge) are
 * listed to pick from, none shows the load error.
 */
public final class PeriodRecordsObserver<T extends List<RecordWithProperty>> implements Observer<T> {
    private final Activity activity;

    public PeriodRecordsObserver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T records) {
        // A null list and an empty one both end here with the toast, and no record is opened.
        if (records == null || records.isEmpty()) {
            ToastUtil.toastShort(activity, activity.getString(StringRes.error_data_load));
        } else if (records.size() == 1) {
            RecordNavigator.navigateToRecord(records.get(0));
        } else {
            // The rows are built in the same order as records, so a clicked row's index picks its
            // own record in the callback below.
            List<CharSequence> items = new ArrayList<>();
            for (RecordWithProperty record : records) {
                items.add(record.getRecord().remark + "  " + AppUtils.formatMoney(record.getRecord().money, true));
            }
            MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            DialogListExtKt.listItems(dialog, null, items, null, true, (d, index, text) -> {
                RecordNavigator.navigateToRecord(records.get(index));
                // The Kotlin function type needs a Unit result, so Java returns Unit.INSTANCE
                // explicitly.
                return kotlin.Unit.INSTANCE;
            });
            dialog.show();
        }
    }
}

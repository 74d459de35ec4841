/*
 * Handles clicks for several unrelated screens in one listener, choosing the behaviour by the
 * action code given at construction and casting the three Object slots to the types that case
 * expects. The constructor stores its second to fourth arguments as target, extra and owner, and
 * onClick reads them back as obj3, obj2 and obj, so the first Object argument is obj3 in every
 * case. A slot of the wrong type ends in a ClassCastException at click time, and codes other than
 * 0 to 4 fall through to the transfer-copy branch.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import java.util.LinkedList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import dalvivan.me.base.core.AmountFormatter;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.Tag;
import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.base.ui.NormalLogAct;
import dalvivan.me.bookkeeping.ui.newrecord.transfer.TransferDetailActivity;
import dalvivan.me.bookkeeping.ui.refund.RefundActivity;
import dalvivan.me.home.ui.home.customhome.CustomHomeCardActivity;

public final class DispatchClickListener implements View.OnClickListener {
    public final int action;
    public final Object extra;
    public final Object owner;
    public final Object target;

    public DispatchClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.action = i;
        this.target = obj;
        this.extra = obj2;
        this.owner = obj3;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.owner;
        Object obj2 = this.extra;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                // Case 0 opens the account dialog, passing a LambdaDispatcher2 built from the
                // reference holder and the edit text as one of its arguments.
                DialogHost dialogHost = (DialogHost) obj3;
                ObjectRef objectRef = (ObjectRef) obj2;
                AppCompatEditText appCompatEditText = (AppCompatEditText) obj;
                // 97789 marks the arguments left at their defaults
                AccountDialogs.show(null, dialogHost, null, null, 0, null, false, 0L, false, null, null, new LambdaDispatcher2(objectRef, appCompatEditText, 1), null, 97789);
                return;
            case 1:
                View view2 = (View) obj3;
                View view3 = (View) obj2;
                LogoffDialogState logoffDialogState = (LogoffDialogState) obj;
                // view2 slides back to a zero offset and the end action runs with the dialog state
                // only after that animation ends, while view3 is hidden at once without waiting.
                view2.animate().translationY(0.0f).withEndAction(new EndActionRunnable(logoffDialogState, 0));
                ViewHelper.hide(view3);
                return;
            case 2:
                CustomHomeCardActivity customHomeCardActivity = (CustomHomeCardActivity) obj3;
                RecordInfo recordInfo = (RecordInfo) obj2;
                LogoffDialogState logoffDialogState2 = (LogoffDialogState) obj;
                ViewBinding viewBinding = customHomeCardActivity.binding;
                ((CustomHomeCardBinding) viewBinding).styleToggle.setSelected(!((CustomHomeCardBinding) customHomeCardActivity.binding).styleToggle.isSelected());
                CustomHome customHome = customHomeCardActivity.homeCardConfig;
                customHome.getBillListStyle().setChecked(!customHome.getBillListStyle().isChecked());
                CustomHome.store.save(customHome);
                CustomHomeCardActivity.bindRecordPreview(recordInfo, customHomeCardActivity, logoffDialogState2);
                return;
            case 3:
                LogType logType = (LogType) obj3;
                NormalLogAct normalLogAct = (NormalLogAct) obj2;
                String str = (String) obj;
                // The log file matching the chosen type is deleted before str is shown in the log
                // view; a type with no branch throws NoWhenBranchMatchedException before the text
                // changes.
                switch (logType) {
                    case ERROR:
                        AppLogger.logFile().delete();
                        break;
                    case BACKUP:
                        BackupLogger.logFile().delete();
                        break;
                    case EVENT_PERIOD:
                        PeriodEventLogger.logFile().delete();
                        break;
                    case EVENT_INSTAL:
                        InstalmentEventLogger.logFile().delete();
                        break;
                    case AUTO_BILL:
                        ErrorLogger.logFile().delete();
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                ViewBinding viewBinding2 = normalLogAct.binding;
                ((NormalLogBinding) viewBinding2).logText.setText(str);
                return;
            case 4:
                LogoffDialogState logoffDialogState3 = (LogoffDialogState) obj3;
                RefundActivity refundActivity = (RefundActivity) obj2;
                RecordInfo recordInfo2 = (RecordInfo) obj;
                // element works as a toggle: when true the record's trimmed remark and its tags,
                // or an empty list for null tags, are copied into the refund screen, and when
                // false both are cleared. The flag flips after the views update, so successive
                // clicks alternate between copying and clearing.
                if (logoffDialogState3.element) {
                    refundActivity.remark = StringUtils3.trim(recordInfo2.getRecord().getRemark()).toString();
                    List<Tag> tags = recordInfo2.getTags();
                    refundActivity.tags = tags == null ? EmptyList.INSTANCE : tags;
                } else {
                    refundActivity.remark = "";
                    refundActivity.tags = EmptyList.INSTANCE;
                }
                ViewBinding viewBinding3 = refundActivity.binding;
                ((RefundBinding) viewBinding3).remarkView.setRemark(refundActivity.remark);
                ViewBinding viewBinding4 = refundActivity.binding;
                ((RefundBinding) viewBinding4).tagView.setDescription(AmountFormatter.joinTagNames(refundActivity.tags, false));
                logoffDialogState3.element ^= true;
                return;
            default:
                TransferDetailActivity transferDetailActivity = (TransferDetailActivity) obj3;
                Record record = (Record) obj2;
                Record record2 = (Record) obj;
                // Only records of type 2 open the transfer screen with both records and the copy
                // flag and then close this activity; for any other type the click does nothing.
                if (record.getType() == 2) {
                    LinkedList<Object> linkedList = Router.pendingRequests;
                    RouteRequest request = new RouteRequest("/bkp/TAct");
                    Bundle extras = request.extras;
                    extras.putParcelable("TRANSFER_RECORD", record);
                    extras.putParcelable("TRANSFER_FEE_RECORD", record2);
                    extras.putBoolean("ADD_RECORD_COPY", true);
                    // 3 marks the arguments left at their defaults
                    RouteRequest.navigate(request, null, 3);
                    transferDetailActivity.finish();
                }
                return;
        }
    }
}

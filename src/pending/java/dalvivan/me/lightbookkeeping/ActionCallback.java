/*
 * Bundles several UI and upload callbacks into one class. The constructor stores two context
 * objects and a kind code, and each callback casts first and second to the types it expects. The
 * invite callback reloads records. The upload-completion handler runs a success or failure
 * function depending on the response. The item-click handler picks its action from kind. Callers
 * must pair each kind with matching first and second objects, or the casts throw
 * ClassCastException when the callback fires.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Intent;
import android.view.View;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.Arrays;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.forlist.BankCardWithAsset;
import dalvivan.me.base.database.forlist.MoneySavePlanInfo;
import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.bookkeeping.ui.tinyfunc.moneysave.MoneySaveDetailActivity;
import dalvivan.me.settings.ui.invite.InviteRecordActivity;

import org.json.JSONObject;

public final class ActionCallback implements ItemClickListener, InviteCallback, UpCompletionHandler {
    /**
     * Only onItemClick reads this; the invite and upload callbacks ignore it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionCallback(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void runWithInvite(InviteEvent inviteEvent) {
        // Here first must be the invite screen, and second is the string handed to loadRecords.
        InviteRecordActivity inviteRecordActivity = (InviteRecordActivity) this.first;
        String str = (String) this.second;
        int nextPageIndex = InviteRecordActivity.DEFAULT_INDEX;
        inviteRecordActivity.loadRecords(str);
    }

    @Override
    public void complete(String str, ResponseInfo responseInfo, JSONObject response) {
        // For uploads, first is a no-argument function and second takes the error message.
        NoArgFunction runOnSuccess = (NoArgFunction) this.first;
        OneArgFunction onFailure = (OneArgFunction) this.second;
        // On failure, the log line carries the upload key and the response info, while onFailure
        // receives a localized message formatted with the service name.
        if (responseInfo.isOK()) {
            runOnSuccess.invoke();
        } else {
            File logFile = AppLog.logFile;
            String message = "ICON_UPLOAD_FAILED: key-" + str + "\ninfo:" + responseInfo;
            AppLog.log("yiyujizhang\n" + message);
            YiYuApp yiYuApp = YiYuApp.instance;
            String string = YiYuApp.Companion.getInstance().getApplicationContext()
                    .getString(StringIds.icon_upload_failed, "qiniu");
            onFailure.invoke(string);
        }
    }

    @Override
    public void onItemClick(AbstractAdapter abstractAdapter, View view, int i) {
        // Kind 0 copies a bank card number, kind 2 opens a savings plan, and any other value
        // deletes a record.
        switch (this.kind) {
            case 0: {
                AbstractAdapter bankCardAdapter = (BankCardAdapter) this.first;
                BaseBindingFragment fragment = (BankCardFragment) this.second;
                // The clicked position indexes the adapter's data list directly, so it must lie
                // within that list.
                ClipboardHelper.copyText(((BankCardWithAsset) bankCardAdapter.data.get(i))
                        .getBankCard().getCardNumber(), fragment.getBaseActivity(), StringRes.bank_card_copied,
                        4);
                return;
            }
            case 2: {
                PlanListFragment fragment = (PlanListFragment) this.first;
                Pair2[] pairs = new Pair2[1];
                AbstractAdapter planInfoAdapter = (PlanInfoAdapter) this.second;
                // saveIfPending runs before the plan id is read and the detail screen starts.
                fragment.saveIfPending();
                Long planId = ((MoneySavePlanInfo) planInfoAdapter.data.get(i)).getMoneySavePlan().getId();
                // The detail screen receives the plan's boxed Long id under the key KEY_PLAN_ID.
                pairs[0] = new Pair2<>("KEY_PLAN_ID", planId);
                Intent intent = new Intent(fragment.getBaseActivity(), MoneySaveDetailActivity.class);
                intent.putExtras(BundleUtils.bundleOf(Arrays.copyOf(pairs, 1)));
                fragment.startActivity(intent);
                return;
            }
            default: {
                AbstractAdapter recordAdapter = (RecordAdapter) this.first;
                SheetDialog sheetDialog = (SheetDialog) this.second;
                RecordActions.deleteRecord((RecordInfo) recordAdapter.data.get(i));
                // The sheet is dismissed only after the delete call returns.
                sheetDialog.dismiss();
                return;
            }
        }
    }
}

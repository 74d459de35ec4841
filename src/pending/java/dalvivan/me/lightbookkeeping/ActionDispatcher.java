/*
 * Bundles several unrelated no-argument callbacks into one Function0 type. The constructor stores
 * a target object and an integer type, and invoke switches on that type, casts the target to the
 * class that branch expects and runs one action on it. Branches that act only for their side
 * effects return Unit.INSTANCE, while branches 1, 7 and 8 return what their call yields. The type
 * and the target must match, because every branch casts without checking.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Dialog;

import androidx.lifecycle.CoroutineLiveData;
import androidx.work.Worker;
import androidx.work.impl.WorkDatabase_Impl;

import com.jeremyliao.liveeventbus.LiveEventBus;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.base.widget.RecordWidgetWorker;
import dalvivan.me.bookkeeping.ui.tag.picker.TagPickerAct;
import dalvivan.me.settings.ui.lock.FingerprintLockActivity;
import dalvivan.me.settings.ui.user.pro.Pro;
import dalvivan.me.settings.ui.user.profile.ProfileActivity;
import dalvivan.me.sync.ui.zuihoufangxian.ZuiHouDeFangXianActivity;

public final class ActionDispatcher implements Function0 {
    /**
     * Picks the branch that invoke runs; it is fixed at construction, and any value outside 0 to
     * 8, negatives included, reaches the default branch.
     */
    public final int type;
    public final Object target;

    public ActionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                StatUsageTip tip = (StatUsageTip) this.target;
                // Lazily creates the shared AppPreferences on first use and stores it back in the
                // holder, so later calls reuse that same instance.
                AppPreferences appPreferences = AppPreferencesHolder.instance;
                if (appPreferences == null) {
                    appPreferences = new AppPreferences();
                    AppPreferencesHolder.instance = appPreferences;
                }
                // The closed flag is persisted before onClosed runs, so whatever the callback does
                // already sees the tip marked as closed.
                appPreferences.setStatFuncUsageTipClosed(true);
                tip.onClosed.invoke();
                return Unit.INSTANCE;
            case 1:
                return CoroutineLiveData.DDOOo0DOOD0D00DOOO((CoroutineLiveData) this.target);
            case 2:
                FingerprintLockActivity fingerprintLockActivity = (FingerprintLockActivity) this.target;
                int fingerprintClassId = FingerprintLockActivity.CLASS_ID;
                fingerprintLockActivity.onUnlocked();
                return Unit.INSTANCE;
            case 3:
                ObjectRef objectRef = (ObjectRef) this.target;
                int proClassId = Pro.CLASS_ID;
                // Dismisses the held dialog only if one is present, then clears the reference so a
                // repeated run finds null and skips dismiss; the null event on the "UIC" channel
                // is posted either way.
                Dialog dialog = (Dialog) objectRef.element;
                if (dialog != null) {
                    dialog.dismiss();
                }
                objectRef.element = null;
                LiveEventBus.get("UIC").post(null);
                return Unit.INSTANCE;
            case 4:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                int profileClassId = ProfileActivity.CLASS_ID;
                profileActivity.refreshUserInfo();
                // After the profile refreshes its user info, scheduleDefault is called on the
                // shared RecordWidgetWorker scheduler.
                RecordWidgetWorker.Scheduler.scheduleDefault(RecordWidgetWorker.scheduler);
                return Unit.INSTANCE;
            case 5:
                TagPickerAct tagPickerAct = (TagPickerAct) this.target;
                int tagPickerClassId = TagPickerAct.CLASS_ID;
                tagPickerAct.finishAfterTransition();
                return Unit.INSTANCE;
            case 6:
                ((FlagHolder) this.target).flagged = true;
                return Unit.INSTANCE;
            case 7:
                return new androidx.work.impl.model.DDOOo0DOOD0D00DOOO((WorkDatabase_Impl) this.target);
            case 8:
                return ((Worker) this.target).oDooDODoOO0DD();
            default:
                // If abort returns, throw null raises a NullPointerException, so this branch never
                // returns a value.
                ResourceUtils.abort((ZuiHouDeFangXianActivity) this.target);
                throw null;
        }
    }
}

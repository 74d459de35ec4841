/*
 * Runs one of eleven no-argument actions on a target object, picked by the id given at
 * construction. Ids 0 to 9 each have their own case, and any other id, including a negative one,
 * goes to the last. Each case casts the target to the type it needs, so a mismatched id and target
 * fail with ClassCastException. Cases that only act return Unit, and the others return what they
 * build or call.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandlesProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.concurrent.Callable;

import dalvivan.me.settings.ui.user.auth.AuthActivity;
import dalvivan.me.settings.ui.user.pro.Pro;
import dalvivan.me.settings.ui.user.profile.ForgetPasswordActivity;
import dalvivan.me.sync.ui.backup.BackupActivity;
import dalvivan.me.sync.ui.backup.BackupActivity$ObserverWrapper;

public final class SwitchAction implements Function0 {
    public final int id;
    public final Object target;

    public SwitchAction(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Everything thrown in any case, checked exceptions included, goes through rethrow
        // unchanged.
        try {
            int i = this.id;
            Object obj = this.target;
            switch (i) {
                case 0:
                    DetailViewBinding detailViewBinding = (DetailViewBinding) obj;
                    // Hides the amount view of the binding held as the target.
                    TextView textView = detailViewBinding.amountView;
                    Intrinsics.checkNotNullExpressionValue(textView, "tvAnnualBillReport");
                    ViewUtils.hideView(textView);
                    return Unit.INSTANCE;
                case 1:
                    return CalendarFactory.createCalendar((Object[]) obj);
                case 2:
                    AuthActivity authActivity = (AuthActivity) obj;
                    int authRequestCode = AuthActivity.REQUEST_CODE;
                    String string = authActivity.getString(StringRes3.user_auth_cancel);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Shows a toast with the localized auth-cancel message, using the activity as
                    // context.
                    ToastUtils.show(authActivity, string);
                    return Unit.INSTANCE;
                case 3:
                    BackupActivity backupActivity = (BackupActivity) obj;
                    int backupCode = BackupActivity.backupCode;
                    BackupViewModel viewModel = backupActivity.getViewModel();
                    viewModel.getClass();
                    // Starts the backup load through the activity's view model and observes the
                    // returned LiveData. Because the activity is the lifecycle owner, updates stop
                    // when it is destroyed.
                    LiveData liveData = LiveDataLauncher.launch(viewModel, new BackupLoadTask(null), new BackupLoadCallback(null), 12);
                    BackupActivityCallback callback = new BackupActivityCallback(backupActivity, 1);
                    liveData.observe(backupActivity, new BackupActivity$ObserverWrapper(callback));
                    return Unit.INSTANCE;
                case 4:
                    return ((androidx.room.DDOOo0DOOD0D00DOOO.DDOOo0DOOD0D00DOOO_2) obj).open(":memory:");
                case 5:
                    ((ForgetPasswordActivity) obj).setLoading(false);
                    return Unit.INSTANCE;
                case 6:
                    ((Function0) obj).invoke();
                    return Unit.INSTANCE;
                case 7:
                    Pro pro = (Pro) obj;
                    int proRequestCode = Pro.REQUEST_CODE;
                    // Joins the two success messages with a blank line between them, then shows
                    // the result in a dialog built on the Pro screen.
                    String str = pro.getString(StringRes3.vip_charge_success) + "\n\n" + pro.getString(StringRes3.vip_charge_sync_success);
                    Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
                    new DialogBuilder((Context) pro).show(new DialogMessageAction(str, 3));
                    return Unit.INSTANCE;
                case 8:
                    // A checked exception from call() reaches the catch block and leaves through
                    // rethrow.
                    return ((Callable) obj).call();
                case 9:
                    return SavedStateHandlesProvider.DDOOo0DOOD0D00DOOO((ViewModelStoreOwner) obj);
                default:
                    WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) obj;
                    return new WorkDatabaseDaoImpl(workDatabase_Impl);
            }
        } catch (Throwable throwable) {
            // rethrow never returns. The throw keyword here only tells the compiler that this path
            // ends.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from Callable.call()) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

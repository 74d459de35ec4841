/*
 * Sends the user onward once a password check succeeds, choosing the destination from the owning
 * activity's lockAction, and then finishes that activity. As a no-argument Kotlin function it can
 * be handed to the lock layout as a callback. invoke delegates to onExit, which either navigates
 * by route path or passes a named result code to ResultSender before the final finish.
 */
package dalvivan.me.settings.ui.lock;

import dalvivan.me.lightbookkeeping.AnimRes;
import dalvivan.me.lightbookkeeping.AppSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.alibaba.android.arouter.launcher.ARouter;
import kotlin.Unit;

public final class ExitHandler extends Lambda implements Function0 {
    
    /**
     * Read for lockAction and finished at the end of onExit; ResultSender also reaches through
     * this field to set the result.
     */
    public final PasswordLockActivity activity;
    
    public ExitHandler(PasswordLockActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object invoke() {
        onExit();
        return Unit.INSTANCE;
    }
    
    public final void onExit() {
        ResultSender resultSender = new ResultSender(this);
        // Action 1 and any unlisted value skip to the finish below with no navigation and no
        // result set.
        switch (activity.lockAction) {
            case 4:
                ARouter.getInstance()
                        .build("/app/HAct")
                        .navigation();
                break;
            case 2:
                resultSender.invoke("RESULT_PASSWORD_SETTLE", 888);
                break;
            case 3:
                resultSender.invoke("RESULT_PASSWORD_CANCEL", 777);
                break;
            // Action 0 opens the new-record screen directly when quick recording is on, otherwise
            // the home route.
            case 0:
                if (AppSettings.isQuickRecord()) {
                    ARouter.getInstance()
                            .build("/bkp/NRAct")
                            .withBoolean("KEY_PARA_DIRECT_TO_NEW_RECORD", true)
                            .withBoolean("KEY_PARA_RECORD_CONTINUES", false)
                            .withLong("KEY_PARA_DATE_TO_NEW_RECORD", -1)
                            .withInt("KEY_ASSET", -1)
                            .withTransition(AnimRes.slide_in_bottom, AnimRes.slide_out_bottom)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/app/HAct")
                            .navigation();
                }
                break;
            default:
                break;
        }
        activity.finish();
    }
}

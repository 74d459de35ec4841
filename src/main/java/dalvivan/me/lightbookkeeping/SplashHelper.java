package dalvivan.me.lightbookkeeping;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Where the app goes after the launcher. With an app lock set (AppSettings.lockMode 0 pattern,
 * 1 digital password, 2 fingerprint) the lock page opens with the action as KEY_ACTION; it goes on
 * to the home page (or the new record page when quick record is on) once unlocked. Without a lock
 * the same page opens directly.
 */
public final class SplashHelper {

    private SplashHelper() {
    }

    public static void launch(int action) {
        String lockPath = null;
        switch (AppSettings.lockMode) {
            case 0:
                lockPath = "/us/PNLAct";
                break;
            case 1:
                lockPath = "/us/PDLAct";
                break;
            case 2:
                lockPath = "/us/FLAct";
                break;
            default:
                break;
        }
        if (lockPath != null) {
            ARouter.getInstance().build(lockPath).withInt("KEY_ACTION", action).navigation();
        } else if (action == 0 && AppSettings.isQuickRecord()) {
            ARouter.getInstance().build("/bkp/NRAct")
                    .withBoolean("KEY_PARA_DIRECT_TO_NEW_RECORD", true)
                    .withBoolean("KEY_PARA_RECORD_CONTINUES", false)
                    .withLong("KEY_PARA_DATE_TO_NEW_RECORD", -1)
                    .withInt("KEY_ASSET", -1)
                    .withTransition(AnimRes.slide_in_bottom, AnimRes.slide_out_bottom)
                    .navigation();
        } else {
            ARouter.getInstance().build("/app/HAct").navigation();
        }
    }
}

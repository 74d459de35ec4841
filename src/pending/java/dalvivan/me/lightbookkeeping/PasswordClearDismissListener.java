/*
 * When the dialog is dismissed, calls JniInterface.clearAllPWD if JniInterface.OOO is true,
 * catching any Exception so the dismissal is unaffected.
 */
package dalvivan.me.lightbookkeeping;

import android.content.DialogInterface;

import com.tencent.open.web.security.JniInterface;

public class PasswordClearDismissListener implements DialogInterface.OnDismissListener {
    public PasswordClearDismissListener(PasswordHost host) {
    }

    @Override
    public void onDismiss(DialogInterface it) {
        try {
            if (JniInterface.OOO) {
                JniInterface.clearAllPWD();
            }
        } catch (Exception ignore) {
        }
    }
}

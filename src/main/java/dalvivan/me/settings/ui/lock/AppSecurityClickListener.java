/*
 * Handles taps on the three lock items of AppSecurityActivity. clickIndex picks the lock type, and
 * owner is cast to that activity in every branch. Each branch follows the same three cases. If the
 * item's own mode is the stored lockMode, it offers to turn that lock off. If some other lock is
 * active, it shows the duplicate-lock message. Otherwise it starts setting up the item's lock.
 */
package dalvivan.me.settings.ui.lock;

import android.app.KeyguardManager;
import android.view.View;

import java.util.Objects;

import com.afollestad.materialdialogs.MaterialDialog;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.ClearAction;
import dalvivan.me.lightbookkeeping.LockExtKt;
import com.afollestad.materialdialogs.ModalDialog;
import dalvivan.me.lightbookkeeping.FingerprintAuthenticator;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import dalvivan.me.lightbookkeeping.LaunchDigitalLockAction;
import dalvivan.me.lightbookkeeping.LaunchPasswordLockAction;
import dalvivan.me.lightbookkeeping.NullChecks;
import dalvivan.me.lightbookkeeping.OpenPatternLockAction;
import dalvivan.me.lightbookkeeping.PatternLockLaunchAction;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.UiUtilsKt;

public final class AppSecurityClickListener implements View.OnClickListener {
    /**
     * 0, 1 or 2, given by AppSecurityActivity.restoreState. Index 0 owns lock mode 1, index 1 owns
     * mode 0 and index 2 owns mode 2.
     */
    public final int clickIndex;
    /**
     * Held as Object and cast only inside the branch, so any owner that is not an
     * AppSecurityActivity fails with ClassCastException on click.
     */
    public final Object owner;

    public AppSecurityClickListener(int i, Object obj) {
        this.clickIndex = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        // The one dialog style used for both confirm-to-close dialogs below.
        ModalDialog dialogStyle = ModalDialog.INSTANCE;
        if (this.clickIndex != 0) {
            if (this.clickIndex != 1) {
                // Only the indices 0, 1 and 2 are bound to items.
                if (this.clickIndex != 2) {
                    throw null;
                }
                AppSecurityActivity appSecurityActivity = (AppSecurityActivity) this.owner;
                int i = AppSecurityActivity.REQUEST_FINGERPRINT;
                Objects.requireNonNull(appSecurityActivity);
                FingerprintAuthenticator fingerprintAuthenticator = new FingerprintAuthenticator(appSecurityActivity);
                FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(appSecurityActivity);
                NullChecks.checkNotNullExpressionValue(fingerprintManager, "FingerprintManagerCompat.from(this)");
                KeyguardManager keyguardManager = (KeyguardManager) appSecurityActivity.keyguardManagerLazy.getValue();
                // If the device check returns false, the tap does nothing: no toast and no dialog.
                if (LockExtKt.isDeviceCanEnableFingerprint(appSecurityActivity, keyguardManager, fingerprintManager)) {
                    // With fingerprint already the active lock (mode 2), the authenticator runs
                    // with false. With no lock at all, it runs with true. If another mode is
                    // active, only the toast is shown.
                    if (AppSettings.lockMode == 2) {
                        fingerprintAuthenticator.invoke(false);
                    } else if (appSecurityActivity.isLockEnabled()) {
                        UiUtilsKt.toastShort(appSecurityActivity, appSecurityActivity.getString(StringRes.security_duplication_locker));
                    } else {
                        fingerprintAuthenticator.invoke(true);
                    }
                }
            } else {
                AppSecurityActivity appSecurityActivity2 = (AppSecurityActivity) this.owner;
                int i2 = AppSecurityActivity.REQUEST_FINGERPRINT;
                Objects.requireNonNull(appSecurityActivity2);
                OpenPatternLockAction openPatternLockAction = new OpenPatternLockAction(appSecurityActivity2);
                PatternLockLaunchAction patternLockLaunchAction = new PatternLockLaunchAction(appSecurityActivity2);
                // Index 1 owns mode 0. Confirming the dialog runs openPatternLockAction through
                // its positive button.
                if (AppSettings.lockMode == 0) {
                    MaterialDialog dialog = new MaterialDialog(appSecurityActivity2, dialogStyle);
                    dialog.title(StringRes.warning, null);
                    dialog.message(StringRes.security_pattern_lock_close_confirm, null, null);
                    dialog.negativeButton(StringRes.cancel, null, null);
                    dialog.positiveButton(StringRes.confirm, null, d -> { openPatternLockAction.invoke(); return kotlin.Unit.INSTANCE; });
                    dialog.show();
                } else if (appSecurityActivity2.isLockEnabled()) {
                    UiUtilsKt.toastShort(appSecurityActivity2, appSecurityActivity2.getString(StringRes.security_duplication_locker));
                } else {
                    patternLockLaunchAction.invoke();
                }
            }
        } else {
            AppSecurityActivity appSecurityActivity3 = (AppSecurityActivity) this.owner;
            int i3 = AppSecurityActivity.REQUEST_FINGERPRINT;
            Objects.requireNonNull(appSecurityActivity3);
            LaunchPasswordLockAction launchPasswordLockAction = new LaunchPasswordLockAction(appSecurityActivity3);
            LaunchDigitalLockAction launchDigitalLockAction = new LaunchDigitalLockAction(appSecurityActivity3);
            // With mode 1 active, confirming the dialog runs launchPasswordLockAction through
            // ClearAction; cancel does nothing.
            if (AppSettings.lockMode == 1) {
                MaterialDialog dialog2 = new MaterialDialog(appSecurityActivity3, dialogStyle);
                dialog2.title(StringRes.warning, null);
                dialog2.message(StringRes.security_digital_lock_close_confirm, null, null);
                dialog2.negativeButton(StringRes.cancel, null, null);
                dialog2.positiveButton(StringRes.confirm, null, new ClearAction(launchPasswordLockAction));
                dialog2.show();
            } else if (appSecurityActivity3.isLockEnabled()) {
                UiUtilsKt.toastShort(appSecurityActivity3, appSecurityActivity3.getString(StringRes.security_duplication_locker));
            } else {
                // Reached only when no lock is stored (mode -1). This starts setting up the
                // digital lock.
                launchDigitalLockAction.execute();
            }
        }
    }
}

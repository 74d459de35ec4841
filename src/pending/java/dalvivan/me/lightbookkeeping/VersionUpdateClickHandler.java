/*
 * Handles a tap on the version update sheet. For an announcement, it stores the version code as
 * the mute code and closes the sheet, but only once the sheet has been open more than 3.8 seconds;
 * before that it asks the user to read the message. For an update, it opens the app's store page.
 * If no app takes that intent, it tries a fallback page URI, then dismisses the sheet.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.home.ui.versionupdate.VersionUpdate;

public final class VersionUpdateClickHandler implements Invokable {
    public final VersionUpdate versionUpdate;
    public final long startTime;
    public final SheetDialog dialog;
    public final BaseActivity context;

    public VersionUpdateClickHandler(VersionUpdate versionUpdate, long startTime, SheetDialog dialog, BaseActivity context) {
        this.versionUpdate = versionUpdate;
        this.startTime = startTime;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument must be a non-null SheetDialog and is used only for this check. The stored
        // dialog is the one that gets dismissed.
        Intrinsics.checkNotNullParameter((SheetDialog) p0, "it");
        Context context = this.context;
        if (this.versionUpdate.getAnnouncement()) {
            // An announcement can only be muted after it has been shown long enough to be read
            if (Math.abs(System.currentTimeMillis() - this.startTime) > 3800L) {
                AppPreferences preferences = AppPreferencesHolder.instance;
                // Preferences are created on first use and cached in the shared holder.
                if (preferences == null) {
                    preferences = new AppPreferences();
                    AppPreferencesHolder.instance = preferences;
                }
                preferences.setDetectNewVersionMuteCode(this.versionUpdate.getVersionCode());
                this.dialog.dismiss();
            } else {
                ToastUtils.show(context, "please read this message");
            }
        } else {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                context.startActivity(intent);
            } catch (Exception e) {
                // Shows a notice that no app store is installed, then tries the fallback page.
                ToastUtils.show(context, "还未安装应用商店呀");
                FallbackPage fallbackPage = FallbackPage.KU_AN;
                Intrinsics.checkNotNullParameter(fallbackPage, "uriPage");
                // If the fallback page cannot be opened either, the error is dropped and the sheet
                // is still dismissed.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(fallbackPage.getUriString()));
                    intent.setFlags(268435456);
                    context.startActivity(intent);

                } catch (Exception ignored) {
                }

            }
            // Runs whether or not any page opened.
            this.dialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}

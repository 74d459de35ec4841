/*
 * Gives the crash report screen typed, final access to its views. It has no inflate or bind
 * method, so whoever builds it must find every view and pass it to the constructor.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of crash_info_activity; getRoot returns the ConstraintLayout.
 */
public final class CrashInfoActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton btnCopyCrashInfo;
    public final MaterialButton btnSaveCrashInfoAsScreenShot;
    public final MaterialButton btnSendCrashInfo2Developer;
    public final ScrollView scrollViewCrashInfo;
    public final TextView tvCrashInfo;

    /**
     * The views are stored as given, with no null checks, so a view that was not found leaves its
     * field null.
     */
    public CrashInfoActivityBinding(ConstraintLayout rootView, MaterialButton btnCopyCrashInfo, MaterialButton btnSaveCrashInfoAsScreenShot, MaterialButton btnSendCrashInfo2Developer, ScrollView scrollViewCrashInfo, TextView tvCrashInfo) {
        this.rootView = rootView;
        this.btnCopyCrashInfo = btnCopyCrashInfo;
        this.btnSaveCrashInfoAsScreenShot = btnSaveCrashInfoAsScreenShot;
        this.btnSendCrashInfo2Developer = btnSendCrashInfo2Developer;
        this.scrollViewCrashInfo = scrollViewCrashInfo;
        this.tvCrashInfo = tvCrashInfo;
    }

    /**
     * Declared to return View rather than ConstraintLayout, so callers who need the layout type
     * read rootView directly.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Wraps the root FrameLayout of zcrack_activity; inflate creates it with no parent and unattached,
 * so the caller must attach getRoot() itself, e.g. via setContentView.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of zcrack_activity: its root alone. */
public final class ZCrackActivityBinding implements ViewBinding {
    public final FrameLayout rootView;

    public ZCrackActivityBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static ZCrackActivityBinding inflate(LayoutInflater inflater) {
        return new ZCrackActivityBinding((FrameLayout) inflater.inflate(R.layout.zcrack_activity, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

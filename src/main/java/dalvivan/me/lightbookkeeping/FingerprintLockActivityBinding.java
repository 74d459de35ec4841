/*
 * Holds the two views of the fingerprint lock page that the activity uses, so it needs no lookups
 * of its own; inflate builds the layout and finds both views by id.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * Binding of the fingerprint lock page (layout fingerprint_lock_activity): the error message and
 * the chip that opens the system lock instead.
 */
public final class FingerprintLockActivityBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tvAuthErrorMessage;

    public final Chip chipUseSystemLock;

    public FingerprintLockActivityBinding(LinearLayout rootView, TextView tvAuthErrorMessage, Chip chipUseSystemLock) {
        this.rootView = rootView;
        this.tvAuthErrorMessage = tvAuthErrorMessage;
        this.chipUseSystemLock = chipUseSystemLock;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FingerprintLockActivityBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false leaves the tree detached, so the caller decides where
        // the root goes.
        View root = inflater.inflate(R.layout.fingerprint_lock_activity, null, false);
        // The cast needs the layout's root to be a LinearLayout; an id missing from the layout
        // leaves its field null.
        return new FingerprintLockActivityBinding((LinearLayout) root,
                root.findViewById(R.id.tvAuthErrorMessage), root.findViewById(R.id.chipUseSystemLock));
    }
}

package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

/**
 * Removes itself once the view is attached and passes the view on to ViewCompat.
 */
public final class AttachInsetsListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(@NonNull View v) {
        // Unregisters first, so the call below runs only on the first attach.
        v.removeOnAttachStateChangeListener(this);
        ViewCompat.ooOD0Oo0O.ooOD0Oo0O(v);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}

/*
 * One-shot attach listener. The first time the view reaches a window, the listener unregisters
 * itself and asks the view to dispatch window insets again. Detaching does nothing.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.concurrent.atomic.AtomicInteger;

public final class ApplyInsetsOnAttach implements View.OnAttachStateChangeListener {

        @Override
        public void onViewAttachedToWindow(View v) {
            // Removing the listener first means later re-attachments trigger no further inset
            // requests.
            v.removeOnAttachStateChangeListener(this);
            // Reading the field forces ViewCompat's class initialisation.
            AtomicInteger nextGeneratedId = ViewCompat.sNextGeneratedId;
            v.requestApplyInsets();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {

        }
    }

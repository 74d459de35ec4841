/*
 * Forwards each ViewPager2 page-change event to every callback in a shared list, in list order and
 * with the same arguments. Each dispatch method walks the list directly, so callbacks must not be
 * added or removed while a dispatch runs. A ConcurrentModificationException from that iteration is
 * turned into an IllegalStateException rather than being silently dropped.
 */
package dalvivan.me.lightbookkeeping;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

public final class PageCallbackDispatcher extends ViewPager2.OnPageChangeCallback {
    public final List<ViewPager2.OnPageChangeCallback> callbacks;

    public PageCallbackDispatcher(int initialCapacity) {
        // The capacity only sizes the backing ArrayList; the list starts empty, and callers fill
        // the public field.
        this.callbacks = new ArrayList<>(initialCapacity);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            for (ViewPager2.OnPageChangeCallback callback : this.callbacks) {
                callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        } catch (ConcurrentModificationException e) {
            this.reportConcurrentModification(e);
            // Not reached: reportConcurrentModification always throws.
            throw null;
        }
    }

    @Override
    public void OOO(int value) {
        try {
            for (ViewPager2.OnPageChangeCallback callback : this.callbacks) {
                callback.OOO(value);
            }
        } catch (ConcurrentModificationException e) {
            this.reportConcurrentModification(e);
            throw null;
        }
    }

    /**
     * Always throws, keeping the original exception as the cause so its stack trace survives.
     */
    public final void reportConcurrentModification(ConcurrentModificationException e) {
        throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
    }

    @Override
    public void oOoO0o(int value) {
        try {
            for (ViewPager2.OnPageChangeCallback callback : this.callbacks) {
                callback.oOoO0o(value);
            }
        } catch (ConcurrentModificationException e) {
            this.reportConcurrentModification(e);
            throw null;
        }
    }
}

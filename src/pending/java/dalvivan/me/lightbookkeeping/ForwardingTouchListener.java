package dalvivan.me.lightbookkeeping;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ShowableListMenu;

/**
 * Starts forwarding a touch gesture from the source view into a popup's list. Forwarding begins
 * when the pointer leaves the view's slop-expanded bounds, or when the press is held past the
 * medium-press timeout.
 */
public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {

    public class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            ForwardingTouchListener listener = ForwardingTouchListener.this;

            listener.clearCallbacks();

            final View src = listener.view;

            if (!src.isEnabled() || src.isLongClickable()) {
                // Src is disabled or long clickable and will consume the long
                // press; forwarding does not start.
                return;
            }

            // forwarding is set only if the subclass agrees to start. The synthetic ACTION_CANCEL
            // makes the source drop its own gesture before the popup takes over.
            if (listener.onForwardingStarted()) {
                src.getParent().requestDisallowInterceptTouchEvent(true);

                final long now = SystemClock.uptimeMillis();
                final MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                src.onTouchEvent(e);
                // Obtained events come from a pool, so each one is recycled once it has been
                // delivered.
                e.recycle();

                listener.forwarding = true;
            }
        }
    }

    public class TapRunnable implements Runnable {
        @Override
        public void run() {
            // The parent can be null if the view is no longer attached; then there is nothing to
            // block.
            final ViewParent parent = view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    public final View view;
    public Runnable tapRunnable;
    public Runnable longPressRunnable;

    /**
     * Whether this listener is currently forwarding touch events.
     */
    public boolean forwarding;

    /**
     * Scaled touch slop, used for detecting movement outside bounds.
     */
    public final float touchSlop;

    /**
     * Delay before the parent is told not to intercept touch events.
     */
    public final int tapTimeout;

    /**
     * Delay before a long press may start forwarding.
     */
    public final int longPressTimeout;

    /**
     * Id of the pointer that's currently being forwarded.
     */
    public int activePointerId;

    /**
     * Temporary array for translating coordinates.
     */
    public final int[] screenLocation = new int[2];

    public ForwardingTouchListener(View src) {
        view = src;
        src.setLongClickable(true);
        src.addOnAttachStateChangeListener(this);

        touchSlop = ViewConfiguration.get(src.getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();

        // Use a medium-press timeout. Halfway between tap and long-press.
        longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    @Nullable
    public abstract ShowableListMenu getPopup();

    /**
     * Called when forwarding would like to start.
     *
     * @return whether forwarding can start
     */
    public abstract boolean onForwardingStarted();

    /**
     * This can be called before any runnable exists, since both runnables are created lazily on
     * the first ACTION_DOWN.
     */
    public final void clearCallbacks() {
        if (longPressRunnable != null) {
            view.removeCallbacks(longPressRunnable);
        }
        if (tapRunnable != null) {
            view.removeCallbacks(tapRunnable);
        }
    }

    /**
     * This always returns true, so "!dismissPopup()" in onTouch is false. Forwarding therefore
     * ends whenever onTouchForwarded returns false, and the popup is dismissed as a side effect.
     */
    public boolean dismissPopup() {
        final ShowableListMenu popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final boolean wasForwarding = forwarding;
        final boolean forwarding;

        if (wasForwarding) {
            forwarding = onTouchForwarded(event) || !dismissPopup();
        } else {
            forwarding = onTouchObserved(event);
        }

        // Keep track of the new forwarding state.
        this.forwarding = forwarding;

        // The event that ends forwarding is also reported as handled, so the final UP or CANCEL
        // never reaches the source.
        return forwarding || wasForwarding;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Nothing interesting...
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Disable forwarding until another ACTION_DOWN event is received.
        forwarding = false;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        if (tapRunnable != null) {
            view.removeCallbacks(tapRunnable);
        }
    }

    /**
     * Handles forwarded events and determines when to stop forwarding.
     */
    private boolean onTouchForwarded(MotionEvent event) {
        final View src = view;
        final ShowableListMenu popup = getPopup();
        // Returning false ends forwarding, and onTouch then dismisses the popup.
        if (popup == null || !popup.isShowing()) {
            return false;
        }

        // The list must be a DropDownListView, or this cast throws ClassCastException.
        final DropDownListView dst = (DropDownListView) popup.getListView();
        if (dst == null || !dst.isShown()) {
            return false;
        }

        // Convert event to destination-local coordinates.
        final MotionEvent dstEvent = MotionEvent.obtainNoHistory(event);
        // The shared array is reused for every event, so no array is allocated per move.
        final int[] location = screenLocation;
        // Add the source's screen offset, then subtract the list's. Source at (100, 200), list at
        // (80, 260) and touch (10, 10) give (30, -50).
        src.getLocationOnScreen(location);
        dstEvent.offsetLocation(location[0], location[1]);
        dst.getLocationOnScreen(location);
        dstEvent.offsetLocation(-location[0], -location[1]);

        final boolean handled = dst.onForwardedTouchEvent(dstEvent, activePointerId);
        dstEvent.recycle();

        final int action = event.getActionMasked();
        // UP and CANCEL end the gesture, so forwarding stops after they are delivered even if the
        // list handled them.
        final boolean keepForwarding = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;

        return handled && keepForwarding;
    }

    /**
     * Handles events and determines when to start forwarding.
     */
    private boolean onTouchObserved(MotionEvent event) {
        final View src = view;
        if (!src.isEnabled()) {
            // Don't allow forwarding if the source is disabled.
            return false;
        }

        boolean handled = false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Remember the pointer ID so later moves can be matched to it.
                activePointerId = event.getPointerId(0);

                if (tapRunnable == null) {
                    tapRunnable = new TapRunnable();
                }
                // Both runnables are created once and reposted on every DOWN. The tap callback has
                // the shorter delay, so it blocks parent interception before the long-press check
                // runs.
                src.postDelayed(tapRunnable, tapTimeout);

                if (longPressRunnable == null) {
                    longPressRunnable = new LongPressRunnable();
                }
                src.postDelayed(longPressRunnable, longPressTimeout);
                break;

            case MotionEvent.ACTION_MOVE:
                final int activePointerIndex = event.findPointerIndex(activePointerId);
                // A negative index means the tracked pointer is not in this event, so the move is
                // ignored.
                if (activePointerIndex >= 0) {
                    final float x = event.getX(activePointerIndex);
                    final float y = event.getY(activePointerIndex);

                    // Has the pointer moved outside of our expanded bounds?
                    if (x < -touchSlop || y < -touchSlop || x >= (src.getRight() - src.getLeft() + touchSlop) || y >= (src.getBottom() - src.getTop() + touchSlop)) {
                        // Moved beyond expanded bounds: try to start forwarding.
                        clearCallbacks();

                        // Keep the parent from intercepting the rest of the gesture.
                        src.getParent().requestDisallowInterceptTouchEvent(true);

                        handled = true;
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The gesture ended without forwarding, so pending timers must not fire
                // afterwards.
                clearCallbacks();
                break;
        }

        // onForwardingStarted is only consulted once the pointer has left the bounds. If it
        // refuses, false is returned and forwarding stays off.
        if (handled && onForwardingStarted()) {
            // Send a cancel event to the source.
            final long now = SystemClock.uptimeMillis();
            final MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
            view.onTouchEvent(e);
            e.recycle();
            return true;
        }

        return false;
    }
}

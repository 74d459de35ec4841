package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a RecyclerView to the view chosen by findSnapView when attached and whenever scrolling
 * settles.
 */
public abstract class SnapHelperBase extends RecyclerView.OnFlingListener {

    public RecyclerView recyclerView;

    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager,
                                                       View view);

    /**
     * Attaches this helper to the provided RecyclerView, by calling
     * {@link RecyclerView#setOnFlingListener(RecyclerView.OnFlingListener)}.
     * You can call this method with {@code null} to detach it from the current RecyclerView.
     *
     * @param recyclerView The RecyclerView instance to which you want to add this helper or
     *                     {@code null} if you want to remove this helper from the current
     *                     RecyclerView.
     *
     * @throws IllegalStateException if there is already a {@link RecyclerView.OnFlingListener}
     *                               attached to the provided {@link RecyclerView}.
     */
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        // Reattaching to the same view is a no-op, so no listeners are swapped and no extra snap
        // runs.
        if (this.recyclerView == recyclerView) {
            return; // nothing to do
        }
        // Detach from the previous view first so it stops sending scroll and fling events here.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
            this.recyclerView.setOnFlingListener(null);
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            // A RecyclerView holds only one fling listener, so another helper must be detached
            // first.
            if (this.recyclerView.getOnFlingListener() != null) {
                throw new IllegalStateException("An instance of OnFlingListener already set.");
            }
            this.recyclerView.addOnScrollListener(scrollListener);
            this.recyclerView.setOnFlingListener(this);
            new Scroller(this.recyclerView.getContext(),
                    new DecelerateInterpolator());
            // Align the current position right away instead of waiting for the first scroll.
            snapToTarget();
        }
    }

    /**
     * Does nothing when detached, without a layout manager, or when findSnapView returns null.
     */
    public void snapToTarget() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // Zero on both axes means the view is already aligned, so no scroll is started.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            recyclerView.OOOD(snapDistance[0], snapDistance[1], null,
                    Integer.MIN_VALUE, false);
        }
    }

    // Snaps once scrolling has come to rest after any movement.
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Armed only by nonzero movement, so an idle state reached without scrolling does not
        // snap.
        public boolean scrolled = false;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                // Reset before snapping so only movement after this point arms the next snap.
                scrolled = false;
                snapToTarget();
            }
        }
    };
}

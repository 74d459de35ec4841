/*
 * Listener for a RecyclerView item's removal animation that reports back to its ItemAnimatorHost.
 * On cancel it clears the translation on each axis the animation moved. On end it detaches itself,
 * finishes the removal, drops the holder from pendingRemovals and asks the host to check dispatch.
 * Cancel leaves that bookkeeping to the end callback.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class ItemRemoveAnimatorListener extends AnimatorListenerAdapter {
    public final ItemAnimatorHost adapter;
    public final RecyclerView.ViewHolder holder;
    public final int deltaX;
    public final View itemView;
    public final int deltaY;
    public final ViewPropertyAnimator animator;

    @Override
    public void onAnimationStart(Animator animator) {
        // Only checks that the host is non-null; nothing else happens at start.
        Objects.requireNonNull(adapter);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Only axes with a nonzero offset are reset. For example, deltaX 40 with deltaY 0 resets X
        // alone.
        if (this.deltaX != 0) {
            this.itemView.setTranslationX(0.0F);
        }

        if (this.deltaY != 0) {
            this.itemView.setTranslationY(0.0F);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Detaching first stops this listener from firing again when the view's animator is reused
        // for a later animation.
        this.animator.setListener(null);
        this.adapter.finishRemoval(holder);
        // The holder leaves pendingRemovals before checkDispatch, so the host can tell when no
        // removals remain.
        this.adapter.pendingRemovals.remove(holder);
        this.adapter.checkDispatch();
    }

    public ItemRemoveAnimatorListener(ItemAnimatorHost adapter, RecyclerView.ViewHolder viewHolder, int deltaX, View itemView, int deltaY, ViewPropertyAnimator animator) {
        super();
        this.adapter = adapter;
        this.holder = viewHolder;
        this.deltaX = deltaX;
        this.itemView = itemView;
        this.deltaY = deltaY;
        this.animator = animator;
    }
}

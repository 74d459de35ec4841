/*
 * Cleans up after a list item's change animation ends and tells the owning animator that the
 * change is done.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class RemoveAnimatorListener extends AnimatorListenerAdapter {
    public final ViewPropertyAnimator animator;
    public final ListItemAnimator.ChangeInfo holder;
    public final View itemView;
    public final ListItemAnimator adapter;

    public RemoveAnimatorListener(ListItemAnimator adapter, ListItemAnimator.ChangeInfo holder,
                                  ViewPropertyAnimator animator, View itemView) {
        this.adapter = adapter;
        this.holder = holder;
        this.animator = animator;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Nothing to do when the animation starts.
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Detaching the listener first stops a reused property animator from running this cleanup
        // again.
        animator.setListener(null);
        // The view goes back to full opacity with no offset, so a recycled row does not keep the
        // animated look.
        itemView.setAlpha(1);
        itemView.setTranslationX(0);
        itemView.setTranslationY(0);

        adapter.notifyChangeFinished(holder.viewHolder, false);
        adapter.changeAnimations.remove(holder.viewHolder);
        // This runs after the holder leaves the running set, so the idle check no longer counts
        // this change.
        adapter.finishWhenIdle();
    }
}

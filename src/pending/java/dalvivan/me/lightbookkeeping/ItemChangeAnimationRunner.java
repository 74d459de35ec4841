/*
 * Runs one batch of pending change animations for RecordItemAnimator. For each ChangeInfo it
 * animates the old holder's view out and the new holder's view in, records every animated holder
 * in the animator's changeAnimations, and attaches a listener to each animation. After the whole
 * batch has started, it empties the list and removes it from the animator's changesList.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class ItemChangeAnimationRunner implements Runnable {
    public final RecordItemAnimator animator;
    public final ArrayList<RecordItemAnimator.ChangeInfo> changes;

    public ItemChangeAnimationRunner(RecordItemAnimator itemAnimator, ArrayList<RecordItemAnimator.ChangeInfo> changeList) {
        this.animator = itemAnimator;
        this.changes = changeList;
    }

    @Override
    public void run() {
        Iterator<RecordItemAnimator.ChangeInfo> it = this.changes.iterator();
        // The loop exits only through the else branch, once the iterator is exhausted.
        while (true) {
            if (it.hasNext()) {
                RecordItemAnimator.ChangeInfo changeInfo = it.next();
                RecordItemAnimator itemAnimator = this.animator;
                // A runner built without an animator fails here with NullPointerException, before
                // any view is touched.
                Objects.requireNonNull(itemAnimator);
                RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
                // Either holder may be null, and that side is skipped, so a change can animate
                // just one view.
                final View oldView = oldHolder == null ? null : oldHolder.itemView;
                RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
                final View newView = newHolder != null ? newHolder.itemView : null;
                // Old view fades out while moving to the new position
                if (oldView != null) {
                    final ViewPropertyAnimator oldAnimation = oldView.animate().setDuration(itemAnimator.changeDuration);
                    // The holder is recorded in changeAnimations before start(), so it already
                    // counts as running when any listener callback fires.
                    itemAnimator.changeAnimations.add(changeInfo.oldHolder);
                    // The offset is the distance between the two positions; for example, fromX 0
                    // and toX 120 slide the old view 120 px right while its alpha drops to 0.
                    oldAnimation.translationX(changeInfo.toX - changeInfo.fromX);
                    oldAnimation.translationY(changeInfo.toY - changeInfo.fromY);
                    oldAnimation.alpha(0.0f).setListener(new RemoveAnimationListener(itemAnimator, changeInfo, oldAnimation, oldView)).start();
                }
                // New view fades in at its final position
                if (newView != null) {
                    ViewPropertyAnimator newAnimation = newView.animate();
                    itemAnimator.changeAnimations.add(changeInfo.newHolder);
                    // Animates toward zero translation and full alpha over the same
                    // changeDuration, undoing whatever offset and transparency the new view had
                    // when the batch began.
                    newAnimation.translationX(0.0f).translationY(0.0f).setDuration(itemAnimator.changeDuration).alpha(1.0f).setListener(new RemoveAnimatorListener(itemAnimator, changeInfo, newAnimation, newView)).start();
                }
            } else {
                // Clearing happens only after every animation in the batch has been started.
                this.changes.clear();
                this.animator.changesList.remove(this.changes);
                return;
            }
        }
    }
}

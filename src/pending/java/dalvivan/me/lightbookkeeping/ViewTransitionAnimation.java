package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

/**
 * Runs the given animation and ends the parent's view transition for the child once the
 * animation has finished and no further frame is being drawn.
 */
public class ViewTransitionAnimation extends AnimationSet implements Runnable {
    
    public final View child;
    public final ViewGroup parent;
    public boolean awaitingFrame = true;
    public boolean finished;
    public boolean removed;
    
    public ViewTransitionAnimation(Animation animation, ViewGroup parent, View view) {
        // false lets the added animation keep its own interpolator instead of sharing one from the
        // set.
        super(false);
        this.parent = parent;
        this.child = view;
        this.addAnimation(animation);
        // Starts the polling in run(). Since awaitingFrame starts true, the first run reposts
        // unless the animation has already finished.
        parent.post(this);
    }
    
    @Override
    public boolean getTransformation(long currentTime, Transformation t) {
        this.awaitingFrame = true;
        if (this.finished) {
            // After finishing, it keeps asking for frames until run() has ended the transition and
            // set removed.
            return !this.removed;
        } else {
            if (!super.getTransformation(currentTime, t)) {
                this.finished = true;
                AnimationStarter.finishAnimation(this.parent, this);
            }
            
            // Also true on the frame that finished the animation, so the child is drawn until the
            // transition is ended.
            return true;
        }
    }
    
    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        this.awaitingFrame = true;
        if (this.finished) {
            return !this.removed;
        } else {
            if (!super.getTransformation(currentTime, outTransformation, scale)) {
                this.finished = true;
                AnimationStarter.finishAnimation(this.parent, this);
            }
            
            return true;
        }
    }
    
    @Override
    public void run() {
        // getTransformation() sets awaitingFrame on every frame; while the animation is still
        // running and a frame was drawn since the last post, post again. Otherwise the view
        // transition is ended.
        if (!this.finished && this.awaitingFrame) {
            this.awaitingFrame = false;
            this.parent.post(this);
        } else {
            // Reached when the animation finished, or when no frame was drawn between two posts.
            this.parent.endViewTransition(this.child);
            this.removed = true;
        }
        
    }
}

/*
 * Image view target that shows loaded resources or placeholders and keeps any Animatable resource
 * running in step with the lifecycle. Every method here that changes the content goes through
 * setResourceAndStart, which records the resource as the current animatable if it is one and
 * starts it. onStart and onStop then resume or pause that animatable.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {
    public Animatable animatable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void D00O0Oo(@Nullable Drawable placeholder) {
        OD.OOO();
        // The running animatable is stopped before it is dropped, because
        // setResourceAndStart(null) below only clears the reference.
        if (animatable != null) {
            animatable.stop();
        }

        setResourceAndStart(null);
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        setResourceAndStart(resource);
    }

    @Override
    public void oODD(@Nullable Drawable placeholder) {
        setResourceAndStart(null);
        view.setImageDrawable(placeholder);
    }

    @Override
    public void oOoO0o(@Nullable Drawable placeholder) {
        setResourceAndStart(null);
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    public final void setResourceAndStart(Z resource) {
        setResource(resource);

        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    public abstract void setResource(Z resource);
}

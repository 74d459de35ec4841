/*
 * Image view drawn on an oval ShapeDrawable background of a given color, with elevation scaled by
 * screen density. It passes its own animation start and end callbacks on to an optional listener.
 * setBackgroundColor recolors the oval instead of replacing the background.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class CircleImageView extends ImageView {
    public int circleRadius;
    public Animation.AnimationListener animationListener;

    public CircleImageView(@NonNull Context context, int color) {
        super(context);

        float density = getContext().getResources().getDisplayMetrics().density;
        // circleRadius is 3.5dp in pixels, truncated; at density 3.0 the value 10.5 becomes 10.
        this.circleRadius = (int) (3.5f * density);

        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        // Elevation is 4dp, for example 8px at density 2.0.
        setElevation(density * 4.0f);
        circle.getPaint().setColor(color);
        setBackground(circle);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only a ShapeDrawable background is recolored. With any other background this call has no
        // effect, because the superclass implementation is never called.
        if (getBackground() instanceof ShapeDrawable) {
            Paint paint = ((ShapeDrawable) getBackground()).getPaint();
            paint.setColor(color);
        }

    }
}

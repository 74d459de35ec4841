/*
 * Draws its shape, then cuts a rectangular hole through it by painting the hole with DST_OUT,
 * which erases what was already drawn underneath. The erase has to act on a separate layer. When
 * the callback is a View, that view is switched to a hardware layer; otherwise a canvas layer is
 * saved before drawing and restored afterwards. setHoleBounds triggers a redraw only when an edge
 * actually changes.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

public class HoleDrawable extends ShapeDrawableBase {

    /**
     * Under DST_OUT only this paint's alpha matters; opaque white clears the destination
     * completely inside the hole.
     */
    public final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    public final RectF holeBounds;
    /**
     * Holds the count returned by saveLayer between the two halves of a single draw call; it is
     * used only when there is no host View.
     */
    public int saveLayerId;

    public HoleDrawable() {
        this(null);
    }

    public HoleDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(
                shapeAppearanceModel == null ? new ShapeAppearanceModel() : shapeAppearanceModel);
        holePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        holePaint.setColor(Color.WHITE);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        holeBounds = new RectF();
    }

    public void setHoleBounds(float left, float top, float right, float bottom) {
        // Each edge is compared, so setting the same bounds again does not cause a redraw.
        if (left != holeBounds.left
                || top != holeBounds.top
                || right != holeBounds.right
                || bottom != holeBounds.bottom) {
            holeBounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (callback instanceof View) {
            View view = (View) callback;
            if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } else {
            // Without a host view, draw into an offscreen layer so DST_OUT only clears this drawable
            saveLayerId =
                    canvas.saveLayer(
                            0, 0, canvas.getWidth(), canvas.getHeight(), null);
        }
        super.draw(canvas);
        canvas.drawRect(holeBounds, holePaint);

        // Restores only when a layer was saved, returning the canvas to its state before
        // saveLayer.
        if (!(getCallback() instanceof View)) {
            canvas.restoreToCount(saveLayerId);
        }
    }
}

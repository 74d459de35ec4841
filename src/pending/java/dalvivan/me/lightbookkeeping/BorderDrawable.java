/*
 * Draws a border stroke whose colour is a vertical gradient with six stops. Each stop is one of
 * four configured colours composited over a state-dependent base colour taken from a
 * ColorStateList. The shader is rebuilt in draw only while gradientDirty is set. That happens
 * after a bounds change, a new colour list or a state change that alters the base colour. The
 * ShapeAppearanceModel's top-left corner size gives the radius for drawing and outlines.
 */
package dalvivan.me.lightbookkeeping;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class BorderDrawable extends Drawable {

    /**
     * Hands back this same drawable rather than a copy, so every newDrawable call shares one
     * instance and its mutable state.
     */
    public class BorderConstantState extends Drawable.ConstantState {
        public BorderConstantState() {
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @Override
        public Drawable newDrawable() {
            return BorderDrawable.this;
        }
    }

    /**
     * Drives the gradient stop offsets, opacity and padding; the inset in draw uses strokePaint's
     * own stroke width instead.
     */
    public float borderWidth;
    public ColorStateList colorStateList;
    public int currentColor;
    public int endColor;
    public int midColor;
    public int secondMidColor;
    public int startColor;
    public final Paint strokePaint;
    public ShapeAppearanceModel shapeState;
    public final ShapePathBuilder shapePathBuilder = ShapePathBuilder.Companion.instance;
    public final Path path = new Path();
    public final Rect boundsRect = new Rect();
    public final RectF boundsF = new RectF();
    public final RectF tempBounds = new RectF();
    public final BorderConstantState constantState = new BorderConstantState();
    /**
     * Starts true so the first draw builds the shader.
     */
    public boolean gradientDirty = true;

    public BorderDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeState = shapeAppearanceModel;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        this.strokePaint = paint;
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColorStateList(ColorStateList colorStateList) {
        if (colorStateList != null) {
            // Resolves the base colour against the current state at once, keeping the previous
            // colour when the list has no match; a null list leaves currentColor unchanged.
            this.currentColor = colorStateList.getColorForState(getState(), this.currentColor);
        }
        this.colorStateList = colorStateList;
        this.gradientDirty = true;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.gradientDirty) {
            Paint paint = this.strokePaint;
            Rect rect = this.boundsRect;
            copyBounds(rect);
            // Border height as a fraction of the bounds; e.g. borderWidth 4 on 100 px tall bounds
            // gives 0.04, so the stops sit at 0, 0.04, 0.5, 0.5, 0.96 and 1.
            float height = this.borderWidth / rect.height();
            int compositeOver = ColorMath.compositeOver(this.startColor, this.currentColor);
            int compositeOver2 = ColorMath.compositeOver(this.midColor, this.currentColor);
            // The middle pair uses the mid colours with alpha 0, and both sit at offset 0.5, so
            // the gradient switches sharply there between its top and bottom halves.
            int compositeOver3 = ColorMath.compositeOver(ColorMath.withAlpha(this.midColor, 0), this.currentColor);
            int compositeOver4 = ColorMath.compositeOver(ColorMath.withAlpha(this.secondMidColor, 0), this.currentColor);
            int compositeOver5 = ColorMath.compositeOver(this.secondMidColor, this.currentColor);
            int compositeOver6 = ColorMath.compositeOver(this.endColor, this.currentColor);
            float[] fArr = {0.0f, height, 0.5f, 0.5f, 1.0f - height, 1.0f};
            float f = rect.top;
            float f2 = rect.bottom;
            int[] iArr = {compositeOver, compositeOver2, compositeOver3, compositeOver4, compositeOver5, compositeOver6};
            // The gradient is vertical, from rect.top to rect.bottom; CLAMP repeats the end
            // colours beyond that span.
            paint.setShader(new LinearGradient(0.0f, f, 0.0f, f2, iArr, fArr, Shader.TileMode.CLAMP));
            this.gradientDirty = false;
        }
        // A stroke is centred on its path, so insetting by half its width keeps the whole stroke
        // inside the bounds.
        float width = this.strokePaint.getStrokeWidth() / 2.0f;
        copyBounds(this.boundsRect);
        this.boundsF.set(this.boundsRect);
        float cornerSize = this.shapeState.topLeftCornerSize.getCornerSize(getBoundsF());
        // The radius is capped at half the width; the height is not used in the cap.
        float min = Math.min(cornerSize, this.boundsF.width() / 2.0f);
        // Only a round-rect shape is stroked; for any other shape draw leaves the canvas
        // untouched.
        if (this.shapeState.isRoundRect(getBoundsF())) {
            this.boundsF.inset(width, width);
            canvas.drawRoundRect(this.boundsF, min, min, this.strokePaint);
        }
    }

    /**
     * Reuses one RectF, so the returned object is overwritten by the next call.
     */
    public RectF getBoundsF() {
        this.tempBounds.set(getBounds());
        return this.tempBounds;
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return this.constantState;
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT and -2 is PixelFormat.TRANSPARENT; a zero or negative
        // border width reports fully transparent.
        return this.borderWidth > 0.0f ? -3 : -2;
    }

    @Override
    @TargetApi(21)
    public void getOutline(Outline outline) {
        // Round rects get a rounded outline using the uninset corner size. Other shapes get a path
        // built at scale 1, which is set only when convex; otherwise the outline is left as passed
        // in.
        if (this.shapeState.isRoundRect(getBoundsF())) {
            float cornerSize = this.shapeState.topLeftCornerSize.getCornerSize(getBoundsF());
            outline.setRoundRect(getBounds(), cornerSize);
            return;
        }
        copyBounds(this.boundsRect);
        this.boundsF.set(this.boundsRect);
        this.shapePathBuilder.buildPath(this.shapeState, 1.0f, this.boundsF, this.path);
        if (this.path.isConvex()) {
            outline.setConvexPath(this.path);
        }
    }

    @Override
    public boolean getPadding(Rect rect) {
        if (this.shapeState.isRoundRect(getBoundsF())) {
            // Each side gets the rounded border width, e.g. 2.6 becomes 3; other shapes leave rect
            // untouched, yet true is still returned.
            int round = Math.round(this.borderWidth);
            rect.set(round, round, round, round);
        }
        return true;
    }

    @Override
    public boolean isStateful() {
        ColorStateList colorStateList = this.colorStateList;
        // Reports stateful when the colour list varies by state, so the framework passes state
        // changes to onStateChange.
        return (colorStateList != null && colorStateList.isStateful()) || super.isStateful();
    }

    @Override
    public void onBoundsChange(Rect rect) {
        // The shader spans top to bottom, so any new bounds need new stops; only the flag is set
        // and draw does the rebuild.
        this.gradientDirty = true;
    }

    @Override
    public boolean onStateChange(int[] iArr) {
        ColorStateList colorStateList = this.colorStateList;
        if (colorStateList != null) {
            int colorForState = colorStateList.getColorForState(iArr, this.currentColor);
            int i = this.currentColor;
            if (colorForState != i) {
                this.gradientDirty = true;
                this.currentColor = colorForState;
            }
        }
        if (this.gradientDirty) {
            invalidateSelf();
        }
        // Also returns true when the gradient was already dirty from an earlier change not yet
        // drawn, such as a bounds change.
        return this.gradientDirty;
    }

    @Override
    public void setAlpha(int i) {
        // Alpha and colour filter act on the paint alone and leave the shader valid, so
        // gradientDirty is not set.
        this.strokePaint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}

/*
 * Draws a view's content for a circular reveal, with an optional scrim and an overlay drawable
 * centred on the reveal point. The delegate must also be a View, because the constructor casts it,
 * and setWillNotDraw(false) lets that view draw. Reveal state lives in revealInfo, where null
 * means no reveal and a radius of Float.MAX_VALUE marks full coverage. setRevealInfo writes that
 * marker and getRevealInfoCopy turns it back into a real radius.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class RevealHelper {
    public interface Delegate {
        boolean isOpaque();
        void draw(Canvas canvas);
    }

    public final Delegate delegate;
    public final View view;

    /**
     * Owned instance: setRevealInfo copies fields into it instead of keeping the caller's object,
     * so later edits to the caller's object do not leak in.
     */
    public RevealHolder.RevealInfo revealInfo;

    public final Path revealPath;
    public final Paint clipPaint;
    public final Paint scrimPaint;

    public Drawable overlayDrawable;

    public RevealHelper(Delegate delegate) {
        this.delegate = delegate;
        view = (View) delegate;
        view.setWillNotDraw(false);
        revealPath = new Path();
        clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scrimPaint.setColor(Color.TRANSPARENT);
    }

    public void setRevealInfo(RevealHolder.RevealInfo revealInfo) {
        if (revealInfo == null) {
            this.revealInfo = null;
        } else {
            if (this.revealInfo == null) {
                this.revealInfo = new RevealHolder.RevealInfo(revealInfo.centerX, revealInfo.centerY, revealInfo.radius);
            } else {
                this.revealInfo.centerX = revealInfo.centerX;
                this.revealInfo.centerY = revealInfo.centerY;
                this.revealInfo.radius = revealInfo.radius;
            }
            // If calculateMaxRevealRadius returns 70.7, then radii of 70.7 or 70.69995 are both
            // stored as Float.MAX_VALUE. The 0.0001 margin absorbs float rounding.
            if (revealInfo.radius + 0.0001F >= calculateMaxRevealRadius(revealInfo)) {
                // Reveal effect sets this to indicate that it should be set to max when next used
                this.revealInfo.radius = Float.MAX_VALUE;
            }
        }
        // Also runs when clearing to null, so the view redraws without the reveal.
        view.invalidate();
    }

    public int getScrimColor() {
        return scrimPaint.getColor();
    }

    public final boolean isRevealActive() {
        // A full-coverage reveal counts as inactive, so isOpaqueReveal falls back to the
        // delegate's own opacity.
        return revealInfo != null && revealInfo.radius != Float.MAX_VALUE;
    }

    public boolean isOpaqueReveal() {
        return delegate.isOpaque() && !isRevealActive();
    }

    public void draw(Canvas canvas) {
        if (isRevealActive()) {
                delegate.draw(canvas);
                if (isScrimVisible()) {
                    canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
                }

        } else {
            delegate.draw(canvas);
            if (isScrimVisible()) {
                canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
            }
        }

        // The overlay is drawn whenever revealInfo exists, including full coverage. The translate
        // pair restores the canvas for later drawing. Example: a 24x24 drawable with centre
        // (100,60) is translated by (88,48).
        if (overlayDrawable != null && revealInfo != null) {
            Rect drawableBounds = overlayDrawable.getBounds();
            float centerX = revealInfo.centerX - drawableBounds.width() / 2f;
            float centerY = revealInfo.centerY - drawableBounds.height() / 2f;
            canvas.translate(centerX, centerY);
            overlayDrawable.draw(canvas);
            canvas.translate(-centerX, -centerY);
        }
    }

    public final boolean isScrimVisible() {
        // The scrim is drawn only for a colour with non-zero alpha, and the constructor starts it
        // transparent.
        return !(Color.alpha(scrimPaint.getColor()) == 0);
    }

    public RevealHolder.RevealInfo getRevealInfoCopy() {
        if (revealInfo == null) {
            return null;
        } else {
            RevealHolder.RevealInfo result = new RevealHolder.RevealInfo(revealInfo.centerX, revealInfo.centerY, revealInfo.radius);
            // Turns the full-coverage marker back into the current maximum, so callers never
            // receive Float.MAX_VALUE.
            if (result.radius == Float.MAX_VALUE) {
                result.radius = calculateMaxRevealRadius(result);
            }
            return result;
        }
    }

    /**
     * Uses the view's current width and height, so the result changes when the view is resized.
     */
    public final float calculateMaxRevealRadius(RevealHolder.RevealInfo revealInfo) {
        return CoroutineUtils.maxCornerDistance(revealInfo.centerX, revealInfo.centerY,
                0f, 0f,
                view.getWidth(), view.getHeight());
    }
}

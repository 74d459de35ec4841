/*
 * Extends the seek bar helper to read a thumb, a tick-mark drawable and its tint from layout
 * attributes, and to draw that tick mark at every step of the seek bar. loadFromAttributes has to
 * run before drawTickMarks, as it sets tickMarkDrawable, which drawing skips while null. The tint
 * list, tint mode and their has-flags are shared state that applyTickMarkTint reads each time it
 * is called.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.view.ViewCompat;

public final class TickMarkSeekBarHelper extends SeekBarHelper {
    /**
     * Set only when the matching attribute is present, so applyTickMarkTint otherwise leaves the
     * drawable's own tint alone.
     */
    public boolean hasTickMarkTint;
    public boolean hasTickMarkTintMode;
    public final AppCompatSeekBar seekBar;
    public Drawable tickMarkDrawable;
    public ColorStateList tickMarkTintList = null;
    public PorterDuff.Mode tickMarkTintMode = null;

    public TickMarkSeekBarHelper(AppCompatSeekBar view) {
        super(view);
        this.hasTickMarkTint = false;
        this.hasTickMarkTintMode = false;
        this.seekBar = view;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        super.loadFromAttributes(attributeSet, defStyleAttr);
        AppCompatSeekBar appCompatSeekBar = this.seekBar;
        Context context = appCompatSeekBar.getContext();
        int[] iArr = Styleable.AppCompatSeekBar;
        TintAttributes attributes = TintAttributes.obtain(context, attributeSet, iArr, defStyleAttr);
        TypedArray typedArray = attributes.typedArray;
        ViewCompat.O0D0Do0DOD00O(appCompatSeekBar, appCompatSeekBar.getContext(), iArr, attributeSet, attributes.typedArray, defStyleAttr);
        Drawable thumb = attributes.getDrawableIfKnown(Styleable.AppCompatSeekBar_android_thumb);
        if (thumb != null) {
            appCompatSeekBar.setThumb(thumb);
        }
        Drawable tickMark = attributes.getDrawable(Styleable.AppCompatSeekBar_tickMark);
        // The old drawable's callback is cleared before it is replaced, so it can no longer
        // invalidate this seek bar.
        Drawable drawable = this.tickMarkDrawable;
        if (drawable != null) {
            drawable.setCallback(null);
        }
        this.tickMarkDrawable = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(appCompatSeekBar);
            tickMark.setLayoutDirection(appCompatSeekBar.getLayoutDirection());
            if (tickMark.isStateful()) {
                tickMark.setState(appCompatSeekBar.getDrawableState());
            }
            // Tint is applied here with whatever tint state exists so far, and again at the end
            // once the tint attributes have been read.
            applyTickMarkTint();
        }
        appCompatSeekBar.invalidate();
        if (typedArray.hasValue(Styleable.AppCompatSeekBar_tickMarkTintMode)) {
            // -1 is the default passed for an unreadable value, and the current mode is handed to
            // parseTintMode as its fallback argument.
            this.tickMarkTintMode = TintModes.parseTintMode(typedArray.getInt(Styleable.AppCompatSeekBar_tickMarkTintMode, -1), this.tickMarkTintMode);
            this.hasTickMarkTintMode = true;
        }
        if (typedArray.hasValue(Styleable.AppCompatSeekBar_tickMarkTint)) {
            this.tickMarkTintList = attributes.getColorStateList(Styleable.AppCompatSeekBar_tickMarkTint);
            this.hasTickMarkTint = true;
        }
        // The attributes are recycled before the final tint, which reads only the fields stored
        // above.
        attributes.recycle();
        applyTickMarkTint();
    }

    public final void drawTickMarks(Canvas canvas) {
        if (this.tickMarkDrawable != null) {
            AppCompatSeekBar appCompatSeekBar = this.seekBar;
            int max = appCompatSeekBar.getMax();
            // Ticks are drawn only when max is above 1, so a range of 0 or 1 shows none.
            if (max > 1) {
                int intrinsicWidth = this.tickMarkDrawable.getIntrinsicWidth();
                int intrinsicHeight = this.tickMarkDrawable.getIntrinsicHeight();
                int i = 1;
                // Half sizes fall back to 1 when the drawable reports a negative intrinsic size,
                // giving a 2-by-2 box centred on the origin.
                int i2 = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                if (intrinsicHeight >= 0) {
                    i = intrinsicHeight / 2;
                }
                this.tickMarkDrawable.setBounds(-i2, -i, i2, i);
                // Spacing is the padded track width over max, and max+1 marks are drawn; with
                // width 220, padding 10 on each side and max 4, marks sit 50 apart at x 10, 60,
                // 110, 160 and 210, all at half the height.
                float width = ((float) ((appCompatSeekBar.getWidth() - appCompatSeekBar.getPaddingLeft()) - appCompatSeekBar.getPaddingRight())) / ((float) max);
                int save = canvas.save();
                canvas.translate((float) appCompatSeekBar.getPaddingLeft(), (float) (appCompatSeekBar.getHeight() / 2));
                for (int i3 = 0; i3 <= max; i3++) {
                    this.tickMarkDrawable.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                // Restoring to the saved count undoes the translations, so later drawing on the
                // canvas is not shifted.
                canvas.restoreToCount(save);
            }
        }
    }

    public final void applyTickMarkTint() {
        Drawable drawable = this.tickMarkDrawable;
        if (drawable != null && (this.hasTickMarkTint || this.hasTickMarkTintMode)) {
            // mutate keeps the tint from reaching other drawables that share this one's constant
            // state; the state is set again afterwards so a stateful tint picks the colour for the
            // seek bar's current state.
            Drawable mutate = drawable.mutate();
            this.tickMarkDrawable = mutate;
            if (this.hasTickMarkTint) {
                mutate.setTintList(this.tickMarkTintList);
            }
            if (this.hasTickMarkTintMode) {
                this.tickMarkDrawable.setTintMode(this.tickMarkTintMode);
            }
            if (this.tickMarkDrawable.isStateful()) {
                this.tickMarkDrawable.setState(this.seekBar.getDrawableState());
            }
        }
    }
}

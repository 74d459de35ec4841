/*
 * Drawable that draws its superclass content scaled about a pivot and shifted sideways to stay
 * inside the window's visible frame. It then centers the CharSequence ooD on top, using the paint
 * of the oD0DOOD helper OO0. The layout listener O0o0 records the view's screen x and visible
 * frame, and Oo0oOoO turns those into the horizontal shift that draw applies. onBoundsChange feeds
 * the negated, clamped shift from o0OD00oD0 into the model held in oODD.OOO. Intrinsic size comes
 * from the text width plus padding and from the text size, each floored by a minimum field.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class DoO0D0 extends O0DDODO0OD implements oD0DOOD.DOD0Oo00 {
    public CharSequence ooD;
    public int O0D; // boundary margin
    public int OO0Do0O0;
    public int o0O00;
    public int OOOO0oo0;
    public int D0DODOD0O;
    public int D0;
    /**
     * This drawable is passed in as the oD0DOOD.DOD0Oo00 it implements, and OO0's OOO paint is the
     * one used for all text measuring and drawing.
     */
    public final oD0DOOD OO0 = new oD0DOOD(this);
    /**
     * Both objects are reused on every draw or layout instead of being allocated each time; the
     * frame rect stays all zero until the listener first fires.
     */
    public final Paint.FontMetrics o0OD00oD0 = new Paint.FontMetrics();
    public final Rect O00OODD0 = new Rect();

    /**
     * On each layout change of the view it is attached to, it records that view's screen x and its
     * visible display frame. It only stores them and invalidates nothing, so the new values take
     * effect at the next draw.
     */
    public final View.OnLayoutChangeListener O0o0 = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            D0 = location[0];
            v.getWindowVisibleDisplayFrame(O00OODD0);
        }
    };
    public final Context Oo0oOoO;
    /**
     * Scale factors of 1 mean no scaling, the 0.5 pivot fraction starts at half height, and a text
     * alpha factor of 1 maps to 255.
     */
    public float O0OooOo = 1.0f;
    public float DDoOoOD = 1.0f;
    public float OD0ooD = 0.5f;
    public float D0OO00Ooo0 = 1.0f;

    public DoO0D0(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.Oo0oOoO = context;
        // Density makes the helper's paint size text for the screen. CENTER alignment makes
        // drawText's x the middle of the label, which is why draw passes bounds.centerX().
        this.OO0.OOO.density = context.getResources().getDisplayMetrics().density;
        this.OO0.OOO.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void OOO() {
        // Required by oD0DOOD.DOD0Oo00; it only invalidates this drawable, so the next draw picks
        // up the helper's current state.
        this.invalidateSelf();
    }

    // Horizontal shift that keeps the drawable inside the visible window frame
    public final float Oo0oOoO() {
        int offset;
        // Right overflow is checked first and wins. Frame right 1080, bounds right 200, screen x
        // 950 and margin 10 give 1080-200-950-10 = -80, so the drawing moves 80 px left.
        if (this.O00OODD0.right - this.getBounds().right - this.D0 - this.O0D < 0) {
            offset = this.O00OODD0.right - this.getBounds().right - this.D0 - this.O0D;
        } else {
            // Otherwise a positive left value pushes the drawing right, and zero or negative means
            // it already fits. Frame left 0, bounds left 0, screen x -30 and margin 10 give
            // 0-0+30+10 = 40.
            if (this.O00OODD0.left - this.getBounds().left - this.D0 + this.O0D <= 0) {
                return 0.0F;
            }

            offset = this.O00OODD0.left - this.getBounds().left - this.D0 + this.O0D;
        }

        return (float) offset;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        float offsetX = this.Oo0oOoO();
        // Lifts the drawing by h·√2 − h, where h is D0DODOD0O; h = 10 gives about -4.14 px.
        float offsetY = -((float) ((double) this.D0DODOD0O * Math.sqrt(2.0) - (double) this.D0DODOD0O));
        float pivotX = 0.5F * this.getBounds().width() + this.getBounds().left;
        // The pivot is the horizontal center plus the fraction OD0ooD of the height, so with the
        // 0.5 default any scaling happens about the middle.
        float pivotY = this.OD0ooD * this.getBounds().height() + this.getBounds().top;
        // Scale is applied before translate, so the translation is measured in scaled units: with
        // a 2x scale, an offset of -80 moves 160 px.
        canvas.scale(this.O0OooOo, this.DDoOoOD, pivotX, pivotY);
        canvas.translate(offsetX, offsetY);
        super.draw(canvas);
        if (this.ooD != null) {
            Rect bounds = this.getBounds();
            float centerY = bounds.centerY();
            this.OO0.OOO.getFontMetrics(this.o0OD00oD0);
            oD0DOOD helper = this.OO0;
            Paint.FontMetrics metrics = this.o0OD00oD0;
            // Ascent is negative, so centerY 50, ascent -20 and descent 5 give 50 + 7.5 = 57 after
            // truncation, which centers the glyphs vertically.
            int baseline = (int) (centerY - (metrics.descent + metrics.ascent) / 2.0F);
            if (helper.D00O0Oo != null) {
                // The paint gets the current drawable state before the D00O0Oo call so that call
                // sees it. Alpha is set afterwards, mapping D0OO00Ooo0 1.0 to 255 and 0.5 to 127,
                // so the call cannot override it; alpha is set only in this branch.
                this.OO0.OOO.drawableState = this.getState();
                oD0DOOD stateHelper = this.OO0;
                Context context = this.Oo0oOoO;
                stateHelper.D00O0Oo.oOoO0o(context, stateHelper.OOO, stateHelper.DOD0Oo00);
                this.OO0.OOO.setAlpha((int) (this.D0OO00Ooo0 * 255.0F));
            }

            CharSequence label = this.ooD;
            canvas.drawText(label, 0, label.length(), (float) bounds.centerX(), (float) baseline, this.OO0.OOO);
        }

        // Matches the save at the top, so the scale and translate do not carry over to whatever
        // the caller draws next on this canvas.
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        // A text size of 36 with OOOO0oo0 at 48 gives 48.
        return (int) Math.max(this.OO0.OOO.getTextSize(), (float) this.OOOO0oo0);
    }

    @Override
    public int getIntrinsicWidth() {
        float padding = (float) (this.OO0Do0O0 * 2);
        float textWidth = 0.0F;
        CharSequence label;
        if ((label = this.ooD) != null) {
            textWidth = this.OO0.OOO(label.toString());
        }

        float width = padding + textWidth;
        // Twice OO0Do0O0 plus the measured label width, floored at o0O00. Padding 8 and text 40
        // give 56, which becomes 64 if o0O00 is 64; with no label only the padding counts.
        return (int) Math.max(width, (float) this.o0O00);
    }

    public final OODOoDo0 o0OD00oD0() {
        // Negates the window-fit shift and clamps it to ±(width − √2·h)/2. Width 100 and h 10 give
        // a limit of about 42.93, so a window shift of -80 becomes +42.93.
        float offset = -this.Oo0oOoO();
        double width = (double) this.getBounds().width();
        float maxOffset = (float) (width - Math.sqrt(2.0) * (double) this.D0DODOD0O) / 2.0F;
        offset = Math.min(Math.max(offset, -maxOffset), maxOffset);
        return new OO0DDD0(new D0OOODD0(this.D0DODOD0O), offset);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        D0DODD00o0 model = this.oODD.OOO;
        // Copies the current model into a builder and replaces only OODOoO, so every other model
        // setting survives each bounds change. The rebuilt model is stored back and then redrawn.
        D0DODD00o0.DOD0Oo00 builder = new D0DODD00o0.DOD0Oo00(model);
        builder.OODOoO = this.o0OD00oD0();
        D0DODD00o0 updated = builder.OOO();
        this.oODD.OOO = updated;
        this.invalidateSelf();
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        return super.onStateChange(stateSet);
    }
}

/*
 * Draws one circle of fixed radius at the centre of the view. The circle is outlined by default,
 * and showStroke or showFill switch it between outline and solid. Each of those methods changes
 * only the style of the shared paint and then asks for a redraw. All three constructors end in the
 * three-argument one, which sets up a white, anti-aliased paint with a 3-pixel stroke. Any side
 * measured as AT_MOST (wrap_content) gets a fixed size of 36 pixels.
 */
package dalvivan.me.settings.view.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SinglePasswordView extends View {

    /**
     * This paint is shared by onDraw and the two show methods, and its style is the only state
     * those methods change.
     */
    public Paint paint;

    public SinglePasswordView(Context context) {
        this(context, null);
    }

    public SinglePasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SinglePasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setAntiAlias(true);
    }

    public final void showStroke(){
        paint.setStyle(Paint.Style.STROKE);

        invalidate();
    }

    public final void showFill(){
        paint.setStyle(Paint.Style.FILL);

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // The radius stays at 16 pixels whatever the view size. Half of the 3-pixel stroke lies
        // outside the path, so the outlined circle is 35 pixels across and fits in the 36-pixel
        // wrap_content box.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 16f, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthModle = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightModle = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Any AT_MOST side gets 36 in place of the parent's limit, so wrap_content width with a
        // 200-pixel exact height measures 36x200. When neither side is AT_MOST, the size set by
        // super.onMeasure stays.
        if (widthModle == MeasureSpec.AT_MOST && heightModle == MeasureSpec.AT_MOST) {
            // wrap_content条件下
            setMeasuredDimension(36, 36);
        } else if (widthModle == MeasureSpec.AT_MOST) {
            setMeasuredDimension(36, heightSize);
        } else if (heightModle == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, 36);
        }
    }
}

// Stand-in for PatternLocker (com.github.ihsg:PatternLocker), which no registry serves: a 3x3 grid
// of cells (indexes 0 to 8, row by row) that a finger joins. On lift the listener gets onComplete
// with the hit indexes; a second later the drawing clears and the listener gets onClear.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockerView extends View {
    private final List<Integer> hitIndexList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternChangeListener listener;
    private boolean isError;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // No XML attributes are read in this stub, so colours, stroke width and the clearing delay
        // stay fixed. PatternLocker reads its own styled attributes for these.
        super(context, attrs, defStyleAttr);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    public void clearHitState() {
        hitIndexList.clear();
        isError = false;
        invalidate();
        if (listener != null) {
            listener.onClear(this);
        }
    }

    private int cellAt(float x, float y) {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0 || x < 0 || y < 0 || x >= w || y >= h) {
            return -1;
        }
        return (int) (y * 3 / h) * 3 + (int) (x * 3 / w);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clearTask);
                hitIndexList.clear();
                isError = false;
                if (listener != null) {
                    listener.onStart(this);
                }
                // falls through: the first cell is hit by the press itself
            case MotionEvent.ACTION_MOVE:
                int cell = cellAt(event.getX(), event.getY());
                if (cell >= 0 && !hitIndexList.contains(cell)) {
                    hitIndexList.add(cell);
                    invalidate();
                    if (listener != null) {
                        listener.onChange(this, new ArrayList<>(hitIndexList));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!hitIndexList.isEmpty()) {
                    if (listener != null) {
                        listener.onComplete(this, new ArrayList<>(hitIndexList));
                    }
                    // The drawing always clears one second after lift here, and nothing can turn
                    // that off. PatternLocker lets its auto-clean be disabled.
                    postDelayed(clearTask, 1000);
                }
                return true;
            default:
                return true;
        }
    }

    private final Runnable clearTask = this::clearHitState;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = getWidth() / 3f, ch = getHeight() / 3f, r = Math.min(cw, ch) / 6f;
        int hitColor = isError ? Color.RED : Color.rgb(0x4C, 0xAF, 0x50);
        for (int i = 0; i < 9; i++) {
            paint.setStyle(hitIndexList.contains(i) ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(hitIndexList.contains(i) ? hitColor : Color.GRAY);
            paint.setStrokeWidth(3f);
            canvas.drawCircle((i % 3 + 0.5f) * cw, (i / 3 + 0.5f) * ch, r, paint);
        }
        paint.setColor(hitColor);
        for (int i = 1; i < hitIndexList.size(); i++) {
            int a = hitIndexList.get(i - 1), b = hitIndexList.get(i);
            canvas.drawLine((a % 3 + 0.5f) * cw, (a / 3 + 0.5f) * ch, (b % 3 + 0.5f) * cw, (b / 3 + 0.5f) * ch, paint);
        }
    }
}

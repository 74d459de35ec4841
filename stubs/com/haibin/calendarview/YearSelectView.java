// Stand-in for the year selection layout of haibin's CalendarView (not served here): the twelve
// months of one year in a 3 x 4 grid. A tap opens that month; a horizontal fling turns the year.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class YearSelectView extends View {
    private final CalendarView owner;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    int year;

    YearSelectView(Context context, CalendarView owner) {
        super(context);
        this.owner = owner;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int month = (int) (e.getY() / (getHeight() / 4f)) * 3 + (int) (e.getX() / (getWidth() / 3f)) + 1;
                owner.closeSelectLayout(owner.mDelegate.position(year, Math.max(1, Math.min(12, month))));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) < Math.abs(vy)) return false;
                owner.turnYear(vx < 0 ? 1 : -1);
                return true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f;
        float h = getHeight() / 4f;
        for (int month = 1; month <= 12; month++) {
            float cx = ((month - 1) % 3) * w + w / 2;
            float cy = ((month - 1) / 3) * h + h / 2 - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(month + "\u6708", cx, cy, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Redraws after the marks changed. */
    public void update() {
        invalidate();
    }
}

// Stand-in for com.haibin.calendarview.MonthView of haibin's CalendarView (not served here): a
// plain grid of one month, weeks starting on Sunday. A tap selects a day; a horizontal fling turns
// the month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class MonthView extends BaseMonthView {
    private final GestureDetector gestures;

    public MonthView(Context context) {
        super(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int day = dayAt(e.getX(), e.getY());
                if (day > 0 && owner != null) owner.onDayClicked(year, month, day);
                return day > 0;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (owner == null || Math.abs(vx) < Math.abs(vy)) return false;
                owner.turnMonth(vx < 0 ? 1 : -1);
                return true;
            }
        });
    }

    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    int rows() {
        return (firstColumn() + CalendarViewDelegate.daysOf(year, month) + 6) / 7;
    }

    private int dayAt(float x, float y) {
        if (mItemWidth == 0 || mItemHeight == 0) return 0;
        int index = (int) (y / mItemHeight) * 7 + (int) (x / mItemWidth) - firstColumn() + 1;
        return index >= 1 && index <= CalendarViewDelegate.daysOf(year, month) ? index : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemHeight = owner == null ? 0 : owner.mDelegate.mCalendarItemHeight;
        setMeasuredDimension(width, rows() * itemHeight);
        measureItems(width, itemHeight);
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (owner == null) return;
        keepDays();
        int first = firstColumn();
        int days = CalendarViewDelegate.daysOf(year, month);
        for (int day = 1; day <= days; day++) {
            int cell = first + day - 1;
            int x = (cell % 7) * mItemWidth;
            int y = (cell / 7) * mItemHeight;
            Calendar calendar = dayCell(year, month, day);
            boolean selected = calendar.equals(owner.mDelegate.mSelectedCalendar);
            boolean hasScheme = calendar.hasScheme();
            // As the library draws a day: the marks follow the selection only where onDrawSelected allows them.
            boolean marks = hasScheme;
            if (selected) marks = onDrawSelected(canvas, calendar, x, y, hasScheme) && hasScheme;
            if (marks) onDrawScheme(canvas, calendar, x, y);
            onDrawText(canvas, calendar, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** The library's hooks of a month view; the stand-in's own drawing answers them unless a view overrides them. */
    protected void onPreviewHook() {
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        onDrawSelected(canvas, calendar, x, y);
        return true;
    }

    /** Draws the selection: a rounded box behind the cell. */
    protected void onDrawSelected(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawRoundRect(x, y, x + mItemWidth, y + mItemHeight, 12, 12, mSelectedPaint);
    }

    /** Draws the marks: one dot a mark, in its colour, under the day number. */
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int count = calendar.getSchemes().size();
        float radius = mItemHeight / 16f;
        for (int i = 0; i < count; i++) {
            mSchemePaint.setColor(calendar.getSchemes().get(i).getShcemeColor());
            float cx = x + mItemWidth / 2f + (i - (count - 1) / 2f) * radius * 3;
            canvas.drawCircle(cx, y + mItemHeight * 0.8f, radius, mSchemePaint);
        }
    }

    /** Draws the day number in the middle of the cell. */
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        mCurMonthTextPaint.setFakeBoldText(calendar.isCurrentDay());
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                mCurMonthTextPaint);
    }
}

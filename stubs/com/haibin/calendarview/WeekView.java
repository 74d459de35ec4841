// Stand-in for com.haibin.calendarview.WeekView of haibin's CalendarView (not served here): one
// row, the week of the selected day. The stand-in CalendarView has no collapsed (week) mode, so it
// keeps a week view class without showing it; a WeekView added to a layout draws its week.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Unlike the library's WeekView, which is abstract and leaves onDrawSelected, onDrawScheme and
 * onDrawText to a subclass, this stub is concrete and draws all three itself: a rounded box behind
 * the selected day, a dot in the first scheme's colour, and the day number.
 */
public class WeekView extends BaseWeekView {
    public WeekView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemHeight = owner == null ? 0 : owner.mDelegate.mCalendarItemHeight;
        setMeasuredDimension(width, itemHeight);
        measureItems(width, itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (owner == null) return;
        keepDays();
        Calendar selected = owner.mDelegate.mSelectedCalendar;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, -selected.getWeek());
        for (int i = 0; i < 7; i++) {
            Calendar calendar = dayCell(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            int x = i * mItemWidth;
            boolean isSelected = calendar.equals(selected);
            boolean hasScheme = calendar.hasScheme();
            if (isSelected) onDrawSelected(canvas, calendar, x);
            if (hasScheme) onDrawScheme(canvas, calendar, x);
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x) {
        canvas.drawRoundRect(x, 0, x + mItemWidth, mItemHeight, 12, 12, mSelectedPaint);
        return true;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        mSchemePaint.setColor(calendar.getSchemes().get(0).getShcemeColor());
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight * 0.8f, mItemHeight / 16f, mSchemePaint);
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine, mCurMonthTextPaint);
    }
}

// Stand-in for com.haibin.calendarview.BaseView of haibin's CalendarView (not served here): the
// cell size and text baseline that the month and week views draw with.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public abstract class BaseView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The day texts of the library's own month views: today, the selected day, a marked day, another month's day. */
    protected final Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    CalendarView owner;
    /** The owner's settings holder; null before the view is placed in a calendar. */
    public CalendarViewDelegate mDelegate;

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mCurMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurMonthTextPaint.setColor(Color.DKGRAY);
        mCurMonthTextPaint.setTextSize(14 * density);
        mSelectedPaint.setColor(0x3300897B);
        mSchemePaint.setColor(Color.GRAY);
        for (Paint paint : new Paint[]{mCurDayTextPaint, mSelectTextPaint, mSchemeTextPaint, mOtherMonthTextPaint}) {
            paint.set(mCurMonthTextPaint);
        }
        mCurDayTextPaint.setColor(Color.WHITE);
        mSelectTextPaint.setColor(0xFF00897B);
        mSchemeTextPaint.setColor(Color.BLACK);
        mOtherMonthTextPaint.setColor(Color.LTGRAY);
    }

    /** Sets the cell size; the baseline centres one line of day text in the cell. */
    void measureItems(int width, int itemHeight) {
        mItemWidth = width / 7;
        mItemHeight = itemHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    Calendar dayCell(int year, int month, int day) {
        Calendar c = owner.mDelegate.day(year, month, day);
        Calendar marked = owner.schemeDates.get(c.toString());
        if (marked != null && marked.getSchemes() != null) c.setSchemes(marked.getSchemes());
        return c;
    }
}

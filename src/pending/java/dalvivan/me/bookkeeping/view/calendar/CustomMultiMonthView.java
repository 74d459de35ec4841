/*
 * Draws day cells for a multi-month calendar that shows a selected date range. onPreviewHook sets
 * a shared circleRadius from the cell size and turns the scheme paint into an outline, and
 * onDrawScheme rings days that have schemes. onDrawText picks the paint for the day number.
 * onDrawSelected joins circles and half-width bands so that consecutive selected days form one
 * continuous strip.
 */
package dalvivan.me.bookkeeping.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.MultiMonthView;

import dalvivan.me.lightbookkeeping.ArgChecks;
import dalvivan.me.lightbookkeeping.CalendarDay;

public final class CustomMultiMonthView extends MultiMonthView {
    public int circleRadius;
    
    public CustomMultiMonthView(Context context) {
        super(context);
        ArgChecks.checkParam(context, "context");
    }
    
    @Override
    public void onPreviewHook() {
        // Integer arithmetic: a 100 px smaller side gives 100 / 5 * 2 = 40, and 103 px also gives
        // 40, because 103 / 5 truncates to 20.
        int txtRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        circleRadius = txtRadius;
        Paint schemeSelectedPaint = mSchemePaint;
        ArgChecks.checkValue(schemeSelectedPaint, "mSchemePaint");
        // Set here so that onDrawScheme strokes a ring instead of filling a disc.
        schemeSelectedPaint.setStyle(Paint.Style.STROKE);
    }
    
    @Override
    public void onDrawScheme(Canvas canvas, CalendarDay calendarDay, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        if (canvas != null) canvas.drawCircle(cx, cy, circleRadius, mSchemePaint);
    }
    
    @Override
    public void onDrawText(Canvas canvas, CalendarDay calendarDay, int x, int y, boolean hasScheme, boolean isSelected) {
        if (canvas != null) {
            float baselineY = y + mTextBaseLine;
            int cx = x + mItemWidth / 2;
    
            boolean isSelectedLocal = DOD0Oo00(calendarDay);
            boolean isDisable = !oOoO0o(calendarDay);
            // The selected paint wins. Otherwise today uses the current-day paint, and any other
            // day gets the scheme or current-month paint only when it is in the current month,
            // DOD0Oo00 returns true and oOoO0o returns false; all other days fall back to
            // mOtherMonthTextPaint.
            if (isSelected) {
                canvas.drawText(String.valueOf(calendarDay.getDay()), cx, baselineY, mSelectTextPaint);
            } else if (hasScheme) {
                canvas.drawText(String.valueOf(calendarDay.getDay()), cx, baselineY,
                        calendarDay.isCurrentDay() ? mCurDayTextPaint :
                                calendarDay.isCurrentMonth() && isSelectedLocal && isDisable ? mSchemeTextPaint : mOtherMonthTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendarDay.getDay()), cx, baselineY,
                        calendarDay.isCurrentDay() ? mCurDayTextPaint :
                                calendarDay.isCurrentMonth() && isSelectedLocal && isDisable ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        }
    }
    
    @Override
    public boolean onDrawSelected(Canvas canvas, CalendarDay calendarDay, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Bands are 2 × circleRadius tall to match the circle. A day with selected neighbours on
        // both sides fills the whole cell width, and the last day of a range gets a left-half band
        // capped by a circle. The first day gets a right-half band under its circle, and a day
        // with no selected neighbour gets only the circle.
        if (isSelectedPre) {
            if (isSelectedNext) { //选择的范围 且不是起止点
                if (canvas != null) canvas.drawRect(x, cy - circleRadius, x + mItemWidth, cy + circleRadius, mSelectedPaint);
            } else {
                if (canvas != null) canvas.drawRect(x, cy - circleRadius, cx, cy + circleRadius, mSelectedPaint);
                if (canvas != null) canvas.drawCircle(cx, cy, circleRadius, mSelectedPaint);
            }
        } else {
            //选择起点
            if (isSelectedNext) {
                if (canvas != null) canvas.drawRect(cx, cy - circleRadius, x + mItemWidth, cy + circleRadius, mSelectedPaint);
            }
            if (canvas != null) canvas.drawCircle(cx, cy, circleRadius, mSelectedPaint);
        }
        return false;
    }
}

/*
 * Draws each day cell of a month grid for the calendar library. A day can show a filled circle
 * when it is selected or is today, and its number in a paint chosen by the day's state. Expense
 * and income schemes add coloured dots on the circle below its centre, and a debt scheme adds a
 * small labelled badge in the top-right corner. The constructor sets up the paints and dp-based
 * sizes once, and onPreviewHook derives selectedRadius from the cell size. All three drawing
 * methods read that shared radius together with the library's cell width, height and text
 * baseline.
 */
package dalvivan.me.home.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.MonthView;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.ArgChecks;
import com.haibin.calendarview.Calendar;
import dalvivan.me.lightbookkeeping.CalendarStringResIds;
import dalvivan.me.lightbookkeeping.ColorAttrIds;
import dalvivan.me.lightbookkeeping.ColorResIds;
import dalvivan.me.lightbookkeeping.ViewUtils;

public final class SimpleMonthView extends MonthView {
    /**
     * The draw methods share these paints and sizes; the constructor converts the sizes from dp,
     * except selectedRadius, which keeps its default 0 until onPreviewHook sets it.
     */
    public final Paint currentDayPaint;
    public final Paint schemeDotPaint;
    public Paint debtCirclePaint;
    public Paint debtLabelPaint;
    public float selectedRadius;
    public float dotRadius;
    public float debtCircleRadius;
    public int labelMargin;
    public float labelBaseline;

    public SimpleMonthView(Context context) {
        super(context);
        this.currentDayPaint = new Paint();
        this.schemeDotPaint = new Paint();
        this.debtCirclePaint = new Paint();
        this.debtLabelPaint = new Paint();
        Intrinsics.checkNotNullParameter(context, "context");
        schemeDotPaint.setAntiAlias(true);
        schemeDotPaint.setStyle(Paint.Style.FILL);
        // BlurMaskFilter is not applied under hardware acceleration, so the view switches to a
        // software layer before the blur filters are set; a SOLID blur keeps each dot's solid core
        // and adds a soft halo.
        setLayerType(View.LAYER_TYPE_SOFTWARE, schemeDotPaint);
        schemeDotPaint.setMaskFilter(new BlurMaskFilter(4f, BlurMaskFilter.Blur.SOLID));
        dotRadius = ViewUtils.dpToPx(2f, context);
        debtCircleRadius = ViewUtils.dpToPx(7f, context);
        labelMargin = ViewUtils.dpToPxInt(4, context);
        Paint dbtCirclePaint = debtCirclePaint;
        dbtCirclePaint.setAntiAlias(true);
        dbtCirclePaint.setStyle(Paint.Style.FILL);
        dbtCirclePaint.setTextAlign(Paint.Align.CENTER);
        dbtCirclePaint.setFakeBoldText(true);
        dbtCirclePaint.setMaskFilter(new BlurMaskFilter(4f, BlurMaskFilter.Blur.SOLID));
        Paint dbtLabelPaint = debtLabelPaint;
        dbtLabelPaint.setTextSize(ViewUtils.dpToPx(8f, context));
        dbtLabelPaint.setColor(ViewUtils.getColorValue(context, ColorResIds.colorWhite));
        dbtLabelPaint.setFakeBoldText(true);
        dbtLabelPaint.setAntiAlias(true);
        Paint.FontMetrics fm = debtLabelPaint.getFontMetrics();
        // This is the baseline offset below the badge's top margin: circle radius minus descent,
        // plus half the line height, plus 1 dp. It uses debtLabelPaint's font metrics.
        labelBaseline = debtCircleRadius - fm.descent + (fm.bottom - fm.top) / 2 + ViewUtils.dpToPx(1f, context);
        // Sets the software layer again, this time with the library's selected paint, before that
        // paint gets the larger 8 px blur that today's circle also uses.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        Paint selectedPaint = mSelectedPaint;
        ArgChecks.checkValue(selectedPaint, "mSelectedPaint");
        selectedPaint.setMaskFilter(new BlurMaskFilter(8f, BlurMaskFilter.Blur.SOLID));
        this.currentDayPaint.setColor(ViewUtils.obtainAttrColor(context, ColorAttrIds.colorThemePrimary,
                0, 2));
        this.currentDayPaint.setAntiAlias(true);
        this.currentDayPaint.setStyle(Paint.Style.FILL);
        this.currentDayPaint.setMaskFilter(new BlurMaskFilter(8f, BlurMaskFilter.Blur.SOLID));
    }
    
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendarDay, int x, int y, boolean hasScheme) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(calendarDay, "calendar");
        float cx = x + mItemWidth / 2f;
        float cy = y + mItemHeight / 2f;
        canvas.drawCircle(cx, cy, selectedRadius, mSelectedPaint);
        return true;
    }

    @Override
    public void onPreviewHook() {
        // The smaller cell side is divided by 5 in integer arithmetic before scaling by 2.2.
        // Example: a 100 x 120 px cell gives 100 / 5 = 20, then 20 × 2.2 = 44 px; a 104 px side
        // also gives 44, because 104 / 5 truncates to 20.
        selectedRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2.2f;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendarDay, int x, int y, boolean hasScheme, boolean isSelected) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(calendarDay, "calendar");
        final float baselineY = y + mTextBaseLine, cx = x + mItemWidth / 2f, cy = y + mItemHeight / 2f;
        // Branch order sets the look: today always gets its filled circle and current-day text,
        // even when it is selected or has schemes. A selected day comes next, then days with
        // schemes, then plain days; days outside the shown month use mOtherMonthTextPaint.
        if (calendarDay.isCurrentDay()) {
            canvas.drawCircle(cx, cy, selectedRadius, currentDayPaint);
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, baselineY, mCurDayTextPaint);
        } else if (isSelected) {
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, baselineY,
                    calendarDay.isCurrentDay() ? mCurDayTextPaint :
                            calendarDay.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendarDay.getDay()), cx, baselineY,
                    calendarDay.isCurrentDay() ? mCurDayTextPaint :
                            calendarDay.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
        // The badge is drawn after the number so it sits on top; only the first scheme named
        // "debt" counts, and the rest are ignored.
        List<Calendar.Scheme> dbtSchemeList = calendarDay.getSchemes();
        if (dbtSchemeList != null) {
            Object debtScheme = null;
            Iterator iterator = dbtSchemeList.iterator();
            while (iterator.hasNext()) {
                Object scheme = iterator.next();
                Calendar.Scheme it = (Calendar.Scheme) scheme;
                ArgChecks.checkValue(it, "it");
                if (Intrinsics.areEqual(it.getScheme(), "debt")) {
                    debtScheme = scheme;
                    break;
                }
            }

            Calendar.Scheme schemeDbt = (Calendar.Scheme) debtScheme;
            if (schemeDbt != null) {
                debtCirclePaint.setColor(schemeDbt.getShcemeColor());
                // The badge centre sits half a radius in from the right margin and one radius
                // below the top margin, so its top edge meets the margin line. Example with a 4 dp
                // margin and a 7 dp radius: centre x is the right edge minus 7.5 dp, and centre y
                // is the top plus 11 dp.
                canvas.drawCircle(x + mItemWidth - labelMargin - (debtCircleRadius / 2), y + labelMargin + debtCircleRadius, debtCircleRadius, debtCirclePaint);
                String debtLabel = YiYuApp.getInstance().getString(CalendarStringResIds.calendar_scheme_debt);
                // Subtracting half the measured text width centres the label on the badge's centre
                // x; its baseline uses the offset the constructor computed from the label paint's
                // font metrics.
                canvas.drawText(debtLabel,
                        x + mItemWidth - labelMargin - (debtCircleRadius / 2) - debtLabelPaint.measureText(debtLabel) / 2,
                        y + labelMargin + labelBaseline, debtLabelPaint);
            }
        }
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendarDay, int x, int y) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(calendarDay, "calendar");
        final float cx = x + mItemWidth / 2f, cy = y + mItemHeight / 2f;
        List<Calendar.Scheme> schemeList = calendarDay.getSchemes();
        if (schemeList == null) return;
        // The list is scanned twice, once for the first scheme named "expense" and once for the
        // first named "income"; the results only decide how many dots to draw.
        Object expenseScheme = null;
        Iterator iterator = schemeList.iterator();
        while (iterator.hasNext()) {
            Object scheme = iterator.next();
            Calendar.Scheme it = (Calendar.Scheme) scheme;
            ArgChecks.checkValue(it, "it");
            if (Intrinsics.areEqual(it.getScheme(), "expense")) {
                expenseScheme = scheme;
                break;
            }
        }
        Calendar.Scheme expenseSchem = (Calendar.Scheme) expenseScheme;
        Object incomeScheme = null;
        Iterator iterator2 = schemeList.iterator();
        while (iterator2.hasNext()) {
            Object scheme = iterator2.next();
            Calendar.Scheme it2 = (Calendar.Scheme) scheme;
            ArgChecks.checkValue(it2, "it");
            if (Intrinsics.areEqual(it2.getScheme(), "income")) {
                incomeScheme = scheme;
                break;
            }
        }
        Calendar.Scheme incomeSchem = (Calendar.Scheme) incomeScheme;
        
        // Dots sit on the circle below its centre: at about 102° and 78° for two schemes, at 90° for one
        if (expenseSchem != null && incomeSchem != null) {
            // Dot colours are taken by list position: the first scheme colours the left dot
            // (negative cosine) and the second colours the right dot.
            schemeDotPaint.setColor(schemeList.get(0).getShcemeColor());
            canvas.drawCircle((float) (cx + selectedRadius * Math.cos(1.780235837034216)), (float) (cy + selectedRadius * Math.sin(1.780235837034216)), dotRadius, schemeDotPaint);
            schemeDotPaint.setColor(schemeList.get(1).getShcemeColor());
            canvas.drawCircle((float) (cx + selectedRadius * Math.cos(1.361356816555577)), (float) (cy + selectedRadius * Math.sin(1.361356816555577)), dotRadius, schemeDotPaint);
        } else if (expenseSchem != null || incomeSchem != null) {
            // When only one of the two schemes is present, a single dot directly below the centre
            // takes the first scheme's colour; a day whose schemes include neither gets no dot.
            schemeDotPaint.setColor(schemeList.get(0).getShcemeColor());
            canvas.drawCircle((float) (cx + selectedRadius * Math.cos(1.5707963267948966)), (float) (cy + selectedRadius * Math.sin(1.5707963267948966)), dotRadius, schemeDotPaint);
        }
    }
}

/*
 * Draws one week row of a calendar, cell by cell, on top of the haibin CalendarView WeekView base.
 * The constructor sets up antialiased paints, most with a solid blur, and sizes from CommonUtils.
 * DOOOO sets radius from the inherited Oo0DOOoO and o0o0Ooo values, and all three drawing methods
 * use it: one fills a circle around the cell centre, one puts expense and income dots on that
 * circle's rim, and one draws the day number in a paint chosen by state plus a debt badge in the
 * top right corner. Each scheme lookup takes the first entry that oDO0ODDD.DOD0Oo00 matches
 * against a fixed key.
 */
package dalvivan.me.home.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.WeekView;

import java.util.Iterator;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.CalendarStringRes;
import dalvivan.me.lightbookkeeping.ColorRes;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.ThemeColorRes;
import dalvivan.me.lightbookkeeping.o00DoDoD;
import dalvivan.me.lightbookkeeping.oDO0ODDD;

public final class SimpleWeekView extends WeekView {
    public float dotRadius;
    public Paint dayTextPaint;
    public final Paint schemePaint;
    public float radius;
    public float textOffsetY;
    public float schemeRadius;
    public Paint schemeTextPaint;
    public int schemeOffset;
    public final Paint currentDayPaint;

    @Override
    public boolean oDODDO(Canvas canvas, o00DoDoD calendarDay, int x, boolean hasScheme) {
        // Fills a circle of radius around the cell centre, x + Oo0DOOoO / 2 across and o0o0Ooo / 2
        // down, using the inherited oDODDO paint, whose blur is set in the constructor.
        canvas.drawCircle((float) x + Oo0DOOoO / (float) 2, o0o0Ooo / (float) 2, this.radius, oDODDO);
        return true;
    }

    @Override
    public void OODOoO(Canvas canvas, o00DoDoD calendar, int x) {
        float centerX = this.Oo0DOOoO / 2.0F + x;
        float centerY = this.o0o0Ooo / 2.0F;
        List<o00DoDoD.OOO> calendarSchemeList;
        // With no schemes list nothing is drawn; otherwise each kind gets its own scan, so the
        // order of expense and income in the list does not matter.
        if ((calendarSchemeList = calendar.getSchemes()) != null) {
            o00DoDoD.OOO expenseScheme = null;
            Iterator<o00DoDoD.OOO> iterator = calendarSchemeList.iterator();
            while (iterator.hasNext()) {
                o00DoDoD.OOO scheme = iterator.next();
                if (oDO0ODDD.DOD0Oo00(scheme.getScheme(), "expense")) {
                    expenseScheme = scheme;
                    break;
                }
            }
            o00DoDoD.OOO incomeScheme = null;
            iterator = calendarSchemeList.iterator();
            while (iterator.hasNext()) {
                o00DoDoD.OOO scheme = iterator.next();
                if (oDO0ODDD.DOD0Oo00(scheme.getScheme(), "income")) {
                    incomeScheme = scheme;
                    break;
                }
            }
            // Both kinds: two dots below the day on either side; only one kind: a single dot straight below
            if ((expenseScheme != null) && (incomeScheme != null)) {
                // Colours come from the matched schemes: expense on the left, income on the right.
                this.schemePaint.setColor(expenseScheme.getShcemeColor());
                // The angle is 102° in radians: with radius 32, cos gives about -6.7 and sin about
                // +31.3, so the dot sits on the rim just left of straight below, since canvas y
                // grows downward.
                canvas.drawCircle((float) ((double) centerX + (double) this.radius * Math.cos(1.780235837034216)), (float) ((double) centerY + (double) this.radius * Math.sin(1.780235837034216)), this.dotRadius, this.schemePaint);
                this.schemePaint.setColor(incomeScheme.getShcemeColor());
                // 78° mirrors the expense angle around 90°, so the income dot sits just as far
                // right of straight below; the same paint is reused with its colour changed first.
                canvas.drawCircle((float) ((double) centerX + (double) this.radius * Math.cos(1.361356816555577)), (float) ((double) centerY + (double) this.radius * Math.sin(1.361356816555577)), this.dotRadius, this.schemePaint);
            } else if ((expenseScheme != null) || (incomeScheme != null)) {
                this.schemePaint.setColor((expenseScheme != null ? expenseScheme : incomeScheme).getShcemeColor());
                // At π/2 cos is about 0 and sin is 1, so a lone dot lands at centerX, centerY +
                // radius, directly under the centre on the rim.
                canvas.drawCircle((float) ((double) centerX + (double) this.radius * Math.cos(1.5707963267948966)), (float) ((double) centerY + (double) this.radius * Math.sin(1.5707963267948966)), this.dotRadius, this.schemePaint);
            }
        }
    }

    @Override
    public void DOOOO() {
        // Example: Oo0DOOoO 100 and o0o0Ooo 80 give min 80, and 80 / 5 * 2 is 32; the dots and the
        // current-day circle all use this value.
        this.radius = Math.min(this.Oo0DOOoO, this.o0o0Ooo) / 5 * 2.0F;
    }

    @Override
    public void DDO(Canvas canvas, o00DoDoD calendar, int x,
                    boolean hasScheme, boolean isSelected) {
        float cx = this.Oo0DOOoO / 2.0F + x;
        float top = this.o0o0Ooo / 2.0F;
        float baselineY = this.ODDOD0oDDD;
        // Today's cell wins over selection and schemes: it gets the filled currentDayPaint circle
        // and the O0D0 text paint.
        if (calendar.isCurrentDay()) {
            canvas.drawCircle(cx, top, this.radius, currentDayPaint);
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    O0D0);
        } else {
            if (isSelected) {
                canvas.drawText(String.valueOf(calendar.getDay()),
                        cx,
                        baselineY,
                        Oo0);
            } else {
                // Here isCurrentDay is already false and both month arms are the same, so the text
                // paint depends only on hasScheme: DDO with schemes, OD without.
                if (hasScheme) {
                    canvas.drawText(String.valueOf(calendar.getDay()),
                            cx,
                            baselineY,
                            calendar.isCurrentDay() ? O0D0 :
                                    calendar.isCurrentMonth() ? this.DDO :
                                            this.DDO);

                } else {
                    canvas.drawText(String.valueOf(calendar.getDay()),
                            cx, baselineY,
                            calendar.isCurrentDay()
                                    ? O0D0 :
                                    calendar.isCurrentMonth() ? OD :
                                            OD);
                }
            }
        }

        // The debt lookup runs apart from the dot logic, so the badge is drawn after the day
        // number in every cell state, today and selected included.
        o00DoDoD.OOO debtScheme = null;
        List<o00DoDoD.OOO> schemes = calendar.getSchemes();
        if (schemes != null) {
            Iterator<o00DoDoD.OOO> iterator = schemes.iterator();

            while (iterator.hasNext()) {
                o00DoDoD.OOO element = iterator.next();
                if (oDO0ODDD.DOD0Oo00(element.getScheme(), "debt")) {
                    debtScheme = element;
                    break;
                }
            }
        }

        // Debt badge in the top right corner of the day cell
        if ((debtScheme != null)) {
            // In this class dayTextPaint only paints the badge circle, so its colour is set from
            // the scheme on each draw.
            this.dayTextPaint.setColor(debtScheme.getShcemeColor());
            // Example: x 0, Oo0DOOoO 100, schemeOffset 8 and schemeRadius 14 put the centre at 85
            // across and getY() + 22 down.
            canvas.drawCircle(
                    (float) (x + this.Oo0DOOoO - this.schemeOffset) - this.schemeRadius / (float) 2,
                    this.getY() + (float) this.schemeOffset + this.schemeRadius,
                    this.schemeRadius, this.dayTextPaint);
            // schemeTextPaint keeps the default left alignment, so half the measured label width
            // is subtracted to centre the label on the badge.
            canvas.drawText(YiYuApp.getInstance().getString(CalendarStringRes.calendar_scheme_debt),
                    (float) (x + this.Oo0DOOoO - this.schemeOffset)
                            - this.schemeRadius / (float) 2
                            - this.schemeTextPaint.measureText(YiYuApp.getInstance().getString(CalendarStringRes.calendar_scheme_debt)) / 2,
                    this.getY() + (float) this.schemeOffset + this.textOffsetY,
                    this.schemeTextPaint);
        }

    }

    public SimpleWeekView(Context context) {
        super(context);
        this.currentDayPaint = new Paint();
        this.schemePaint = new Paint();
        this.dayTextPaint = new Paint();
        this.schemeTextPaint = new Paint();
        this.schemePaint.setAntiAlias(true);
        this.schemePaint.setStyle(Paint.Style.FILL);
        // A software layer lets the BlurMaskFilter on these paints show; hardware-accelerated
        // canvases before Android 9 skip mask filters.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, this.schemePaint);
        this.schemePaint.setMaskFilter(new BlurMaskFilter(4.0F, BlurMaskFilter.Blur.SOLID));
        this.dotRadius = CommonUtils.dpToPx(2.0F, context);
        this.schemeRadius = CommonUtils.dpToPx(7.0F, context);
        this.schemeOffset = CommonUtils.dpToPxInt(4, context);
        this.dayTextPaint.setAntiAlias(true);
        this.dayTextPaint.setStyle(Paint.Style.FILL);
        this.dayTextPaint.setTextAlign(Paint.Align.CENTER);
        this.dayTextPaint.setFakeBoldText(true);
        this.dayTextPaint.setMaskFilter(new BlurMaskFilter(4.0F, BlurMaskFilter.Blur.SOLID));
        this.schemeTextPaint.setTextSize(CommonUtils.dpToPx(8.0F, context));
        this.schemeTextPaint.setColor(CommonUtils.getColorRes(context, ColorRes.colorWhite));
        this.schemeTextPaint.setFakeBoldText(true);
        this.schemeTextPaint.setAntiAlias(true);
        Paint.FontMetrics fontMetrics = this.schemeTextPaint.getFontMetrics();
        // Example: schemeRadius 14, descent 2, bottom - top 12 and 1 dp of 2 give 14 - 2 + 6 + 2 =
        // 20, so the label baseline sits 6 below the badge centre.
        float baseLine = this.schemeRadius - fontMetrics.descent;
        // Computed once from schemeTextPaint's metrics at construction, so later text-size changes on
        // that paint do not move the badge text.
        this.textOffsetY = baseLine + (fontMetrics.bottom - fontMetrics.top) / 2 + CommonUtils.dpToPx(1.0F, context);

        // Replaces the layer paint set earlier; the view stays on a software layer, which the blur
        // on oDODDO below needs.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, this.oDODDO);
        oDODDO.setMaskFilter(new BlurMaskFilter(8.0F, BlurMaskFilter.Blur.SOLID));
        this.currentDayPaint.setColor(CommonUtils.obtainAttrColor(context, ThemeColorRes.colorThemePrimary, 0, 2));
        this.currentDayPaint.setAntiAlias(true);
        this.currentDayPaint.setStyle(Paint.Style.FILL);
        this.currentDayPaint.setMaskFilter(new BlurMaskFilter(8.0F, BlurMaskFilter.Blur.SOLID));

    }
}

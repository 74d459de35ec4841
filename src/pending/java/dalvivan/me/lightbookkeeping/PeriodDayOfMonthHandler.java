/*
 * Turns a list of chosen day-of-month strings into the monthly repeat label of a
 * PeriodAddActivity. An empty list changes nothing, and more than 12 entries sends a too-many
 * message to finishActivityAfterToast instead. Otherwise the raw strings replace the activity's
 * tags, are mapped through DayOfMonthParser and IntToStringMapper, and joined behind the
 * cycle-month prefix in monthText; intervalType then becomes 2 and the interval text is refreshed.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.bookkeeping.ui.period.PeriodAddActivity;

public final class PeriodDayOfMonthHandler extends oOoDOoO implements oOooo0oD {

   public final PeriodAddActivity activity;

   @Override
   public Object invoke(Object o) {
      invoke((List) o);
      return O00DO0oOO.OOO;
   }

   public final void invoke(List<String> dayOfMonthList) {
      if (dayOfMonthList.isEmpty()) {
         return;
      } else if (dayOfMonthList.size() > 12) {
         Activity activity = this.activity;
         String string = activity.getString(BookkeepingStrings.period_record_cycle_date_count_too_huge);
         UiUtilsKt.finishActivityAfterToast(activity, string);
         return;
      }
      // tags hold the unparsed input strings, not the display text built below.
      activity.tags.clear();
      this.activity.tags.addAll(dayOfMonthList);
      O0OO0OO dayOfMonthValues = o00oODDD.oODD(dayOfMonthList);
      List parts = O0DO0Do0oO.DoooOo(
              O0DO0Do0oO.o0OO(
                      O0DO0Do0oO.oo0OO0O0(
                              O0DO0Do0oO.o0oO0ODOO(
                                      O0DO0Do0oO.o0OO(dayOfMonthValues, DayOfMonthMappers.DayOfMonthParser.INSTANCE)
                              )
                      ), DayOfMonthMappers.IntToStringMapper.INSTANCE
              )
      );
      ArrayList partList = (ArrayList) parts;
      // "-12" marks the last day of the month
      if (partList.contains("-12")) {
         // The marker is moved to the end as the localized end-of-month text; e.g. parts ["1",
         // "-12", "15"] become ["1", "15", end-of-month]. Only the first "-12" is removed.
         partList.remove("-12");
         partList.add(CommonUtils.getStringById(BookkeepingStrings.date_end_of_month));
      }
      // Joins the parts with "," between them, wrapped in "(" and ")".
      String s = o00oODDD.ODDOD0oDDD(parts, ",", "(", ")", 0, null, null, 56);
      String text = this.activity.getString(BookkeepingStrings.period_record_cycle_month) + s;
      PeriodAddActivity.getBinding(this.activity).monthText.setText(text);
      PeriodAddActivity activity = this.activity;
      activity.intervalType = 2;
      activity.updateIntervalText();
   }

   public PeriodDayOfMonthHandler(PeriodAddActivity periodAddActivity) {
      super(1);
      this.activity = periodAddActivity;
   }
}

/*
 * Click handler for a YearSwitchView that steps the shown year down by one (direction 0) or up by
 * one (direction 1). A step is taken only inside the allowed range: the lower bound is fixed at
 * 2010, the upper bound is limit. On an accepted step it stores the new year, updates the year
 * label if there is one, then notifies onYearSwitchedListener with the new year.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import dalvivan.me.base.view.YearSwitchView;

public final class YearStepClickListener implements View.OnClickListener {
   public final int direction;
   public final int limit;
   /**
    * Stored as Object and cast to YearSwitchView on each click, so any other target fails with
    * ClassCastException.
    */
   public final Object target;

   public YearStepClickListener(int direction, int limit, Object target) {
      this.direction = direction;
      this.limit = limit;
      this.target = target;
   }

   @Override
   public final void onClick(View it) {
      int next;
      switch (this.direction) {
      case 0:
         next = ((YearSwitchView) this.target).currentYear - 1;
         // At year 2010, next is 2009 and fails this test, so nothing changes and no callback
         // runs.
         if (next >= 2010) {
            YearSwitchView view = (YearSwitchView) this.target;
            view.currentYear = next;
            TextView yearText = view.yearText;
            if (yearText != null) {
               yearText.setText(String.valueOf(next));
            }

            view.onYearSwitchedListener.invoke(view.currentYear);
         }
         break;
      case 1:
         next = ((YearSwitchView) this.target).currentYear + 1;
         // When currentYear already equals limit, next is limit + 1 and the click is ignored.
         if (next <= this.limit) {
            YearSwitchView view = (YearSwitchView) this.target;
            view.currentYear = next;
            TextView yearText = view.yearText;
            if (yearText != null) {
               yearText.setText(String.valueOf(next));
            }

            view.onYearSwitchedListener.invoke(next);
         }
         break;
      default:
         // Any direction other than 0 or 1 throws NullPointerException on click.
         throw null;
      }

   }
}

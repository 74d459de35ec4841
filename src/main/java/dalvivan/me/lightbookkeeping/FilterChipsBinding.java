/*
 * Keeps direct references to a ConstraintLayout and its six Chip views, so callers reach each chip
 * without a view lookup; getRoot returns the layout as the ViewBinding root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class FilterChipsBinding implements ViewBinding {
   public final Chip chipAll;
   public final Chip chipCustom;
   public final Chip chipDay;
   public final Chip chipMonth;
   public final ConstraintLayout rootLayout;
   public final Chip chipWeek;
   public final Chip chipYear;

   @Override
   public View getRoot() {
      return this.rootLayout;
   }

   /**
    * Parameter order is day, week, month, year, custom, all, which is not the field declaration
    * order; arguments are matched by position, so callers must follow this list.
    */
   public FilterChipsBinding(ConstraintLayout rootLayout, Chip chipDay, Chip chipWeek, Chip chipMonth, Chip chipYear, Chip chipCustom, Chip chipAll) {
      super();
      this.rootLayout = rootLayout;
      this.chipDay = chipDay;
      this.chipWeek = chipWeek;
      this.chipMonth = chipMonth;
      this.chipYear = chipYear;
      this.chipCustom = chipCustom;
      this.chipAll = chipAll;
   }
}

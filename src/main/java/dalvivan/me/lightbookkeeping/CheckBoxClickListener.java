/*
 * Handles a click by flipping a MaterialCheckBox and then copying its new checked state into the
 * search filter's sortByMoney flag on RecordSearchActivity.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

public final class CheckBoxClickListener implements View.OnClickListener {
   public final MaterialCheckBox checkBox;
   public final RecordSearchActivity activity;

   public CheckBoxClickListener(MaterialCheckBox checkBox, PopupHelper popupHelper, RecordSearchActivity activity) {
      this.checkBox = checkBox;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // XOR with true negates the state; toggling before the read below means sortByMoney receives
      // the state now shown.
      this.checkBox.setChecked(this.checkBox.isChecked() ^ true);
      this.activity.searchFilter.sortByMoney = this.checkBox.isChecked();
   }
}

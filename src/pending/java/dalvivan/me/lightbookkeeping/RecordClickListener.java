/*
 * Opens the single record it was built with whenever its view is clicked; the clicked view is
 * ignored.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class RecordClickListener implements View.OnClickListener {
   public final RecordWithProperty property;

   @Override
   public final void onClick(View it) {
      RecordNavigator.navigateToRecord(this.property);
   }

   public RecordClickListener(RecordWithProperty property) {
      this.property = property;
   }
}

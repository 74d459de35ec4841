/*
 * Click handler for the single-book row in LaboratoryActivity: when that row's switch exists but
 * is disabled, it shows a toast with an error string.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import dalvivan.me.settings.ui.lab.LaboratoryActivity;

public final class SingleBookCheckClickListener implements View.OnClickListener {
   public final LaboratoryActivity activity;

   @Override
   public final void onClick(View it) {
      // Read through the activity's binding on each click, so the enabled state is current. A null
      // switch or an enabled one leaves the click with no effect here.
      CompoundButton switchButton = LaboratoryActivity.getBinding(this.activity).singleBookItem.getSwitchButton();
      // A disabled switch means single book mode can't be turned on; tell the user why
      if(switchButton != null && !switchButton.isEnabled()) {
         Activity hostActivity = this.activity;
         String message = hostActivity.getString(StringRes.settings_lab_single_book_check_error);
         ToastUtil.show(hostActivity, message);
      }

   }

   public SingleBookCheckClickListener(LaboratoryActivity activity) {
      this.activity = activity;
   }
}

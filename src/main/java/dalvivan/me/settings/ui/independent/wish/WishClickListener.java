/*
 * Handles the two toolbar icons of the wish list screen, with index choosing between going back
 * and opening the add dialog; restoreState wires index 0 to the back icon and 1 to the add icon.
 */
package dalvivan.me.settings.ui.independent.wish;

import android.view.View;

import java.util.Objects;

import dalvivan.me.lightbookkeeping.WishPartsKt;
import dalvivan.me.lightbookkeeping.WishSubmitLambda;

public final class WishClickListener implements View.OnClickListener {
  public final int index;

  public final Object target;

  @Override
  public final void onClick(View view) {
    // 0: back, 1: add a wish
    switch (this.index) {
      case 0: {
        ((WishListActivity) target).onBackPressed();
        break;
      }
      case 1: {
        WishListActivity activity = (WishListActivity) target;
        Objects.requireNonNull(activity);
        // The add path passes false and no wish to showWishAddDialog, whereas the edit path in
        // WishEditDialog passes true and the wish being edited.
        WishPartsKt.showWishAddDialog(activity, false, null, new WishSubmitLambda(activity));
        break;
      }
      default: {
        throw null;
      }
    }
  }

  public WishClickListener(int i, Object obj) {
    this.index = i;
    this.target = obj;
  }
}

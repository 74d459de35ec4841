/*
 * Turns a boolean outcome into a toast on the wish list screen, with type choosing whether the
 * save, delete or realize strings are used. The activity registers three instances in onDataReady,
 * one per result stream, and owner must be a WishListActivity because every branch casts it to
 * that class. A success gives a short toast with a fixed string, and a failure gives a long toast
 * with the result's message formatted into the string.
 */
package dalvivan.me.settings.ui.independent.wish;

import android.app.Activity;

import androidx.lifecycle.Observer;

import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.NullChecks;
import dalvivan.me.lightbookkeeping.UiUtilsKt;

public final class ResultObserver<T> implements Observer {
  /**
   * Fixed at construction; it picks the branch in onChanged for every value this observer
   * receives.
   */
  public final int type;

  public final Object owner;

  @Override
  public final void onChanged(Object t) {
    // 0: save result, 1: delete result, 2: realize result
    switch (this.type) {
      case 0: {
        ResultBoolean it = (ResultBoolean) t;
        // A save that failed with message m yields the save_failed_with_message string built from
        // m, shown as a long toast; a successful save shows save_success briefly.
        if (it.success) {
          String successStr = ((WishListActivity) owner).getString(StringRes.save_success);
          NullChecks.checkNotNullExpressionValue(successStr, "getString(R.string.save_success)");
          UiUtilsKt.toastShort((Activity) owner, successStr);
          return;
        } else {
          String failedStr = ((WishListActivity) owner).getString(StringRes.save_failed_with_message, it.message);
          NullChecks.checkNotNullExpressionValue(failedStr, "getString(R.string.save_\u2026with_message, it.message)");
          UiUtilsKt.toastLong((Activity) owner, failedStr, 0, 2);
          return;
        }
      }
      case 1: {
        ResultBoolean it = (ResultBoolean) t;
        if (it.success) {
          String successStr = ((WishListActivity) owner).getString(StringRes.delete_success);
          NullChecks.checkNotNullExpressionValue(successStr, "getString(R.string.delete_success)");
          UiUtilsKt.toastShort(((WishListActivity) owner), successStr);
          return;
        } else {
          String failedStr = ((WishListActivity) owner).getString(StringRes.delete_failed_with_message, it.message);
          NullChecks.checkNotNullExpressionValue(failedStr, "getString(R.string.delet\u2026with_message, it.message)");
          UiUtilsKt.toastLong(((WishListActivity) owner), failedStr, 0, 2);
          return;
        }
      }
      case 2: {
        ResultBoolean it = (ResultBoolean) t;
        if (it.success) {
          String successStr = ((WishListActivity) owner).getString(StringRes.wish_realize_success);
          NullChecks.checkNotNullExpressionValue(successStr, "getString(R.string.wish_realize_success)");
          UiUtilsKt.toastShort(((WishListActivity) owner), successStr);
          return;
        } else {
          String failedStr = ((WishListActivity) owner).getString(StringRes.wish_realize_failed, it.message);
          NullChecks.checkNotNullExpressionValue(failedStr, "getString(R.string.wish_\u2026alize_failed, it.message)");
          UiUtilsKt.toastLong(((WishListActivity) owner), failedStr, 0, 2);
          return;
        }
      }
      // Any type other than 0, 1 or 2 reaches throw null, which raises a NullPointerException when
      // the first value arrives, not at construction.
      default: {
        throw null;
      }
    }
  }

  public ResultObserver(int i, Object obj) {
    this.type = i;
    this.owner = obj;
  }
}

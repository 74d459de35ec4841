/*
 * Holds direct references to the views of one list item layout, so callers reach them without
 * lookups. The constructor stores a subset of its arguments, and getRoot returns the LinearLayout
 * root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ListItemBinding implements ViewBinding {
   @NonNull
   public final TextView accountText;
   @NonNull
   public final TextView amountText;
   @NonNull
   public final ShapeableImageView avatarImage;
   @NonNull
   public final TextView balanceText;
   @NonNull
   public final TextView categoryText;
   @NonNull
   public final LinearLayout contentLayout;
   @NonNull
   public final TextView dateText;
   @NonNull
   public final TextView feeText;
   @NonNull
   public final TextView footerText;
   @NonNull
   public final TextView labelText;
   @NonNull
   public final TextView remarkText;
   /**
    * This is the view that getRoot returns, so it is the one to attach to a parent or a list.
    */
   @NonNull
   public final LinearLayout rootLayout;
   @NonNull
   public final TextView statusText;
   @NonNull
   public final TextView tagText;
   @NonNull
   public final TextView timeText;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView typeText;
   @NonNull
   public final TextView valueText;

   // Some views are passed in but not kept as fields
   public ListItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView avatarImage, @NonNull LinearLayout contentLayout, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView incomeText, @NonNull TextView expenseText, @NonNull TextView summaryText, @NonNull TextView dateText, @NonNull TextView amountText, @NonNull TextView balanceText, @NonNull TextView categoryText, @NonNull TextView tagText, @NonNull TextView timeText, @NonNull TextView typeText, @NonNull TextView accountText, @NonNull TextView noteText, @NonNull TextView feeText, @NonNull TextView remarkText, @NonNull TextView footerText, @NonNull TextView statusText, @NonNull TextView labelText, @NonNull TextView valueText) {
      // The arguments are positional and most are TextViews, so a swapped order still compiles but
      // wires the wrong view to a field. Changing the parameter list means checking each
      // assignment by name.
      this.rootLayout = rootView;
      this.avatarImage = avatarImage;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.dateText = dateText;
      this.amountText = amountText;
      this.balanceText = balanceText;
      this.categoryText = categoryText;
      this.tagText = tagText;
      this.timeText = timeText;
      this.typeText = typeText;
      this.accountText = accountText;
      this.feeText = feeText;
      this.remarkText = remarkText;
      this.footerText = footerText;
      this.statusText = statusText;
      this.labelText = labelText;
      this.valueText = valueText;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Returns the root stored at construction rather than a new view, so repeated calls give the
      // same instance.
      return this.rootLayout;
   }
}

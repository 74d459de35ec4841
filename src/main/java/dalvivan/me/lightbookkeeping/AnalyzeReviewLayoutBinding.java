/*
 * Gives typed references to the views of one inflated layout, each set once by the constructor in
 * a final field. getRoot returns the top ConstraintLayout that the ViewBinding interface asks for,
 * and the other fields point at views inside that layout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of analyze_review_layout, with rootView as the top view.
 */
public final class AnalyzeReviewLayoutBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ImageView icon;
   /**
    * A ConstraintLayout Group: setting its visibility changes every view it references in the
    * layout, so each of these two fields shows or hides a whole section at once.
    */
   @NonNull
   public final Group groupPrimary;
   @NonNull
   public final Group groupSecondary;
   @NonNull
   public final ProgressBar progressPrimary;
   @NonNull
   public final ProgressBar progressSecondary;
   @NonNull
   public final ProgressBar progressTotal;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView valueText;
   @NonNull
   public final TextView labelText;
   @NonNull
   public final TextView amountText;
   @NonNull
   public final TextView dateText;
   @NonNull
   public final TextView detailText;

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   /**
    * Arguments bind by position, not by name: titleText, labelText, amountText and dateText take
    * textView10, textView14, textView15 and textView16, so a call that swaps two TextView
    * arguments still compiles and binds the wrong views.
    */
   public AnalyzeReviewLayoutBinding(ConstraintLayout rootView_, Guideline barrier, Guideline barrier_1, ImageView icon_, TextView labelAmount, TextView labelDate, TextView labelDetail, ProgressBar progressPrimary_, ProgressBar progressSecondary_, ProgressBar progressTotal_, TextView textView5, TextView textView6, TextView textView7, TextView textView8, Group groupPrimary_, Group groupSecondary_, TextView textView9, TextView textView10, TextView subtitleText_, TextView valueText_, TextView textView14, TextView textView15, TextView textView16, TextView detailText_) {
      this.rootView = rootView_;
      this.icon = icon_;
      this.groupPrimary = groupPrimary_;
      this.groupSecondary = groupSecondary_;
      this.progressPrimary = progressPrimary_;
      this.progressSecondary = progressSecondary_;
      this.progressTotal = progressTotal_;
      this.titleText = textView10;
      this.subtitleText = subtitleText_;
      this.valueText = valueText_;
      this.labelText = textView14;
      this.amountText = textView15;
      this.dateText = textView16;
      this.detailText = detailText_;
   }
}

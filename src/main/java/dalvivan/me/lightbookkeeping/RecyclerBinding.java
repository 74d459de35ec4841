/*
 * Holds typed references to a ConstraintLayout root and its category list and label, so callers
 * reach those children directly; bind builds it from an already inflated view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments come as root, list, then label, an order differing from the field declarations; bind
   * passes them in this order.
   */
  public RecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
    this.recyclerView = recyclerView;
  }

  /** The annual review's category part. */
  public static RecyclerBinding bind(View view) {
    // The given view itself must be the ConstraintLayout root or the cast throws
    // ClassCastException; both children are found by resource ID inside it.
    return new RecyclerBinding((ConstraintLayout) view, view.findViewById(R.id.rvAnnualCategory),
        view.findViewById(R.id.tvAnnualCategoryLabel));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

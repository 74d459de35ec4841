/*
 * Pairs a LinearLayout with a RecyclerView as one view binding; the constructor stores both
 * unchanged, and getRoot reports the LinearLayout as the root view to any code that works with the
 * ViewBinding interface.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final RecyclerView recyclerView;

  public LinearRecyclerBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}

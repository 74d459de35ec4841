/*
 * Vertical-axis measurements for a RecyclerView layout manager: heights, top and bottom padding,
 * and decorated top and bottom edges. Width is used only for the cross-axis measurement. Decorated
 * start and end share one tmpRect from AxisHelper, and each call overwrites it.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ListOrientationHelper extends AxisHelper {
   @Override
   public int getTotalSpace() {
      return this.manager.mHeight;
   }

   @Override
   public int getTotalSpaceInOther() {
      return this.manager.mHeightMode;
   }

   @Override
   public int getEndInOther() {
      return this.manager.mWidthMode;
   }

   @Override
   public int getEndAfterPadding() {
      RecyclerView.LayoutManager layoutManager = this.manager;
      // Example: a height of 800 with bottom padding 24 gives 800 - 24 = 776.
      return layoutManager.mHeight - layoutManager.getPaddingBottom();
   }

   @Override
   public int getDecoratedEnd(View view) {
      // The box includes decoration insets (true) and applies the view's transform, so translated
      // or scaled views report their drawn bottom.
      this.manager.getTransformedBoundingBox(view, true, this.tmpRect);
      return this.tmpRect.bottom;
   }

   @Override
   public int getDecoratedStart(View view) {
      this.manager.getTransformedBoundingBox(view, true, this.tmpRect);
      return this.tmpRect.top;
   }

   @Override
   public int getStartAfterPadding() {
      return this.manager.getPaddingTop();
   }

   @Override
   public int getDecoratedMeasurement(View view) {
      ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
      // Main-axis size adds the vertical margins to the decorated height. Example: 100 + 8 + 8 =
      // 116.
      return this.manager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
   }

   @Override
   public int getDecoratedMeasurementInOther(View view) {
      ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
      return this.manager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
   }

   @Override
   public int getDecoratedMeasurementWithBottomMargin(View view) {
      ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
      // Returns the decorated bottom plus the bottom margin, which is an edge position rather than
      // a size.
      return this.manager.getDecoratedBottom(view) + params.bottomMargin;
   }

   @Override
   public int getEndPadding() {
      return this.manager.getPaddingBottom();
   }

   @Override
   public int getDecoratedTop(View view) {
      ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
      // Subtracting the top margin moves the start edge above the decoration to include the
      // margin.
      return this.manager.getDecoratedTop(view) - params.topMargin;
   }

   @Override
   public int getTotalSpaceAfterPadding() {
      RecyclerView.LayoutManager layoutManager = this.manager;
      // Example: 800 - 16 - 24 = 760 pixels of usable space.
      return layoutManager.mHeight - layoutManager.getPaddingTop() - this.manager.getPaddingBottom();
   }

   @Override
   public void offsetChildren(int amount) {
      // A positive amount moves every child down by that many pixels.
      this.manager.offsetChildrenVertical(amount);
   }

   public ListOrientationHelper(RecyclerView.LayoutManager manager) {
      super(manager, null);
   }
}

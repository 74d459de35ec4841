/*
 * Abstract per-axis measuring helper for a RecyclerView layout manager. Subclasses report each
 * child's decorated start, end and size, the padding and the total space along one axis, and shift
 * children with offsetBy. The create factory picks the horizontal or the vertical implementation.
 * lastTotalSpace keeps an earlier total-space reading so that getTotalSpaceChange can report
 * growth or shrinkage since then.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AxisHelper {

   /**
    * Integer.MIN_VALUE marks that no earlier total-space reading has been stored.
    */
   public int lastTotalSpace;
   public final RecyclerView.LayoutManager layoutManager;
   public final Rect tempRect;

   public static  AxisHelper create(RecyclerView.LayoutManager layoutManager, int orientation) {
      // 0 is RecyclerView's horizontal orientation and 1 its vertical; any other value throws
      // IllegalArgumentException.
      switch(orientation) {
      case 0:
         return (AxisHelper)(new HorizontalAxisHelper(layoutManager));
      case 1:
         return (AxisHelper)(new dalvivan.me.lightbookkeeping.ListOrientationHelper(layoutManager));
      default:
         throw new IllegalArgumentException("invalid orientation");

      }
   }

   public abstract int getDecoratedStart(View view);

   public abstract int getDecoratedEnd(View view);

   public abstract int getDecoratedEndWithMargin(View view);

   public abstract int getDecoratedMeasurement(View view);

   public abstract int getDecoratedMeasurementInOther(View view);

   public abstract int getStartAfterPadding();

   public abstract int getEndAfterPadding();

   public abstract int getTotalSpace();

   public abstract void offsetBy(int offset);

   public int getTotalSpaceChange() {
      // Returns 0 while the marker is still set; otherwise current minus last, for example 1080 -
      // 1000 = 80.
      return Integer.MIN_VALUE == this.lastTotalSpace?0:this.getCurrentTotalSpace() - this.lastTotalSpace;
   }

   public abstract int getStartPadding();

   public abstract int getEndPadding();

   public abstract int getTotalSpaceInOther();

   public abstract int getMeasuredStartOffset(View view);

   public abstract int getCurrentTotalSpace();

   public AxisHelper(RecyclerView.LayoutManager layoutManager, HorizontalAxisHelper helper) {
      this.layoutManager = layoutManager;
      this.lastTotalSpace = Integer.MIN_VALUE;
      this.tempRect = new Rect();
   }
}

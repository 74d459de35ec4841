/*
 * Maps the generic axis queries of AxisHelper onto the horizontal axis of a RecyclerView layout
 * manager: start is left, end is right and size is width, with margins and decoration insets added
 * where a method asks for them. getDecoratedMeasurementInOther instead uses the vertical axis:
 * height plus top and bottom margins.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearOrientationHelper extends AxisHelper {
    public LinearOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getTotalSpace() {
        return this.layoutManager.getWidth();
    }

    @Override
    public int getDecoratedEndWithMargin(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The decorated right edge plus the right margin; getMeasuredStartOffset is its left-side
        // counterpart, subtracting the left margin.
        return this.layoutManager.getDecoratedRight(view) + params.rightMargin;
    }

    @Override
    public int getMode() {
        return this.layoutManager.getWidthMode();
    }

    @Override
    public int getTotalSpaceInOther() {
        return this.layoutManager.getHeightMode();
    }

    @Override
    public int getEndAfterPadding() {
        return this.layoutManager.getWidth() - this.layoutManager.getPaddingRight();
    }

    @Override
    public int getDecoratedStart(View view) {
        // Uses the transformed bounding box including decoration insets, so any view translation
        // or scale shows in the result; the shared tempRect is overwritten on each call.
        this.layoutManager.getTransformedBoundingBox(view, true, this.tempRect);
        return this.tempRect.left;
    }

    @Override
    public int getMeasuredStartOffset(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.getDecoratedLeft(view) - params.leftMargin;
    }

    @Override
    public int getStartPadding() {
        return this.layoutManager.getPaddingLeft();
    }

    @Override
    public int getDecoratedEnd(View view) {
        this.layoutManager.getTransformedBoundingBox(view, true, this.tempRect);
        return this.tempRect.right;
    }

    @Override
    public void offsetBy(int amount) {
        // Shifts every child horizontally by amount pixels; a positive value moves them right.
        this.layoutManager.offsetChildrenHorizontal(amount);
    }

    @Override
    public int getEndPadding() {
        return this.layoutManager.getPaddingRight();
    }

    @Override
    public int getTotalSpaceWithoutPadding() {
        // Example: width 1080 with 32 left and 32 right padding gives 1016.
        return this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft() - this.layoutManager.getPaddingRight();
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Decorated measured width plus left and right margins, for example 200 + 8 + 8 = 216.
        return this.layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }
}

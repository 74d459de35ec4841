/*
 * A RecyclerView.SmoothScroller that, once the target view is found, works out on each axis the
 * offset that brings it inside the padded bounds. It then calls action.DOD0Oo00 with those offsets
 * and a decelerating interpolator. The snap preference on each axis comes from the sign of
 * targetVector, the speed per pixel from the screen density, and the duration from the
 * straight-line length of the combined offset.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class SnapSmoothScroller extends RecyclerView.SmoothScroller {
    
    public final DisplayMetrics displayMetrics;
    
    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    
    /**
     * millisPerPixel is computed on first use in calculateTimeForDistance and cached here
     * afterwards.
     */
    public boolean hasComputedSpeed = false;
    
    public float millisPerPixel;
    
    public PointF targetVector;
    
    public int horizontalSnapPreference = 0;
    
    public int verticalSnapPreference = 0;
    
    public SnapSmoothScroller(Context context) {
        super();
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }
    
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Example: densityDpi 160 gives 25/160 = 0.15625 ms per pixel, and denser screens give
        // fewer ms per pixel.
        return 25.0f / (displayMetrics.densityDpi);
    }
    
    public int calculateTimeForDistance(int dx) {
        float absDx = java.lang.Math.abs(dx);
        if (!hasComputedSpeed) {
            millisPerPixel = calculateSpeedPerPixel(displayMetrics);
            hasComputedSpeed = true;
        }
        // Example at 0.15625 ms per pixel: dx = -100 uses its absolute value 100, giving 15.625,
        // rounded up to 16 ms. dx = 0 gives 0.
        return ((int)java.lang.Math.ceil((absDx * millisPerPixel)));
    }
    
    // Offset that brings [viewStart, viewEnd] into [boundsStart, boundsEnd]:
    // -1 aligns the starts, 1 aligns the ends, 0 moves only as far as needed.
    public int calculateSnapOffset(int viewStart, int viewEnd, int boundsStart, int boundsEnd, int snapPreference) {
        int results = 0;
        switch (snapPreference) {
            case -1: 
                results = (boundsStart - viewStart);
                break;
            case 1: 
                results = (boundsEnd - viewEnd);
                break;
            case 0: 
                // Example with view [-30, 70] in bounds [0, 400]: dtStart is 30, so the view
                // shifts by 30. A view [120, 220] fits already and gets 0. When a view is larger
                // than the bounds, the start check wins.
                int dtStart = boundsStart - viewStart;
                if (dtStart > 0) {
                    results = dtStart;
                    break;
                }
                int dtEnd = boundsEnd - viewEnd;
                if (dtEnd < 0) {
                    results = dtEnd;
                    break;
                }
                results = 0;
                break;
            default: throw new java.lang.IllegalArgumentException("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
        }
        return results;
    }
    
    @Override
    public void oOoO0o(View targetView, RecyclerView.ooODOOo0DO state, RecyclerView.SmoothScroller.OOO action) {
        int dx = 0;
        // A positive x gives 1 (align ends), a negative x gives -1 (align starts), and a null
        // vector or zero x gives 0 (move only if needed).
        int SNAP_TYPE = ((this.targetVector == null) || (this.targetVector.x == 0)) ? 0 : (this.targetVector.x) > 0 ? 1 : -1;
        if (oOoO0o != null && oOoO0o.O0D0()) {
            ViewGroup.MarginLayoutParams params = (RecyclerView.OODOoO) targetView.getLayoutParams();
            // Subtracting the left margin and adding the right margin widens the view's extent, so
            // its margins must also fit inside the padded bounds.
            dx = calculateSnapOffset(((oOoO0o.DDoOoOD(targetView)) - params.leftMargin), ((oOoO0o.DOD0(targetView)) + params.rightMargin), oOoO0o.getPaddingLeft(), ((oOoO0o.Oo0DOOoO) - (oOoO0o.getPaddingRight())), SNAP_TYPE);
        }
        SNAP_TYPE = ((this.targetVector == null) || (this.targetVector.y == 0)) ? 0 : (this.targetVector.y) > 0 ? 1 : -1;
        int dy = 0;
        if (oOoO0o != null && oOoO0o.OoO0OD()) {
            ViewGroup.MarginLayoutParams params = (RecyclerView.OODOoO) targetView.getLayoutParams();
            dy = calculateSnapOffset(((oOoO0o.o00(targetView)) - params.topMargin), ((oOoO0o.D0(targetView)) + params.bottomMargin), oOoO0o.getPaddingTop(), ((oOoO0o.ODDOD0oDDD) - (oOoO0o.getPaddingBottom())), SNAP_TYPE);
        }
        // Example: dx 30 and dy 40 give a distance of 50. At 0.15625 ms per pixel that is
        // ceil(7.8125) = 8, and 8 / 0.3356 ≈ 23.84 rounds up to 24 ms.
        int distance = (int) java.lang.Math.sqrt(((dy * dy) + (dx * dx)));
        final int time = ((int)java.lang.Math.ceil((calculateTimeForDistance(distance) / 0.3356)));
        if (time > 0) {
            // The offsets are passed negated. When both offsets are zero the time is 0, so no call
            // is made.
            action.DOD0Oo00((-dx), (-dy), time, decelerateInterpolator);
        }
    }
}

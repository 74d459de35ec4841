/*
 * Draws a RecyclerView item during a drag or swipe by moving it with translation. While the
 * gesture is active, it also lifts the item above every other child. The first active onDraw saves
 * the view's own elevation in a view tag, and because the tag is present, later frames do not
 * raise it again. clearView restores the elevation from that tag, removes the tag and resets the
 * translation, while onSelected and onDrawOver do nothing. One shared instance is exposed because
 * the class holds no state of its own.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

public final class ElevatedItemTouchUi implements ItemTouchUIUtil {

    public final static ElevatedItemTouchUi instance = new ElevatedItemTouchUi();

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (isCurrentlyActive) {
            Object originalElevation = view.getTag(RecyclerViewIds.item_touch_helper_previous_elevation);
            // Only the first active frame of a gesture gets here. Later frames find the saved tag
            // and skip the raise.
            if (originalElevation == null) {
                Float previousElevation = Float.valueOf(ViewCompat.Api21Impl.getElevation(view));
                float maxElevation = 0.0F;
                int i = 0;

                int childCount;
                // The loop finds the highest elevation among the other children, starting from 0.
                // For example, siblings at 2 and 4 lift the dragged view to 5, and with no raised
                // siblings it gets 1.
                for (childCount = recyclerView.getChildCount(); i < childCount; ++i) {
                    View child;
                    if ((child = recyclerView.getChildAt(i)) != view) {
                        float elevation;
                        if ((elevation = ViewCompat.Api21Impl.getElevation(child)) > maxElevation) {
                            maxElevation = elevation;
                        }
                    }
                }

                ViewCompat.Api21Impl.setElevation(view, maxElevation + 1.0F);
                view.setTag(RecyclerViewIds.item_touch_helper_previous_elevation, previousElevation);
            }
        }

        // Translation is applied on every frame, active or not, so an item that has been released
        // still follows dX and dY while it animates back.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    @Override
    public void clearView(@NonNull View view) {
        Object originalElevation = view.getTag(RecyclerViewIds.item_touch_helper_previous_elevation);
        // The type check covers a missing tag (null), which happens when the view was never
        // raised.
        if (originalElevation instanceof Float) {
            ViewCompat.Api21Impl.setElevation(view, ((Float) originalElevation).floatValue());
        }

        // The tag is removed so the next gesture records the view's elevation afresh.
        view.setTag(RecyclerViewIds.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
    }

    @Override
    public void onSelected(@NonNull View view) {
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }
}

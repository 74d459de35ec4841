/*
 * Gives haptic feedback when a list item starts being dragged, and runs caller callbacks at drag
 * start and when a drag ends at a new position. onItemDragStart stores the start position in
 * lastPosition, runs onDragStart and vibrates the item view. onItemDragEnd compares the drop
 * position with lastPosition and runs onDragEndChanged only when they differ. This comparison is
 * meaningful only if the start call came first.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public final class HapticDragListener implements ItemDragListener {
    public final NoArgFunction<UnitValue> onDragStart;
    public final NoArgFunction<UnitValue> onDragEndChanged;
    /**
     * Holds the drag's start position, or -1 before any drag; onItemDragEnd overwrites it when the
     * drop position differs.
     */
    public int lastPosition;

    public HapticDragListener(NoArgFunction<UnitValue> onDragStart, NoArgFunction<UnitValue> onDragEndChanged, int mask) {
        // a set bit in mask replaces the matching callback with its default
        if ((mask & 1) != 0) {
            onDragStart = NoopDragStart.INSTANCE;
        }
        if ((mask & 2) != 0) {
            onDragEndChanged = NoopAction.INSTANCE;
        }
        Checks.paramNotNull(onDragStart, "onDragStart");
        Checks.paramNotNull(onDragEndChanged, "onDragEndChanged");
        this.onDragStart = onDragStart;
        this.onDragEndChanged = onDragEndChanged;
        this.lastPosition = -1;
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
        Checks.paramNotNull(viewHolder, "viewHolder");
        // Example: a drag starting at 2 and dropped at 5 runs the callback and stores 5; a drop
        // back at 2 does nothing.
        if (position != this.lastPosition) {
            this.lastPosition = position;
            this.onDragEndChanged.invoke();
        }
    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
        Checks.paramNotNull(viewHolder, "viewHolder");
        this.lastPosition = position;
        this.onDragStart.invoke();
        View view = viewHolder.itemView;
        if (view != null) {
            // OnePlus devices get a different haptic feedback constant
            if (OnePlusCheck.enabled == null) {
                String manufacturer = Build.MANUFACTURER;
                Checks.valueNotNull(manufacturer, "Build.MANUFACTURER");
                Locale locale = Locale.getDefault();
                Checks.valueNotNull(locale, "Locale.getDefault()");
                String lowerCase = manufacturer.toLowerCase(locale);
                Checks.valueNotNull(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
                // The result is cached in the static OnePlusCheck.enabled, so the manufacturer is
                // read and lowercased only on the first drag.
                OnePlusCheck.enabled = Boolean.valueOf(Checks.areEqual(lowerCase, "oneplus"));
            }
            int feedbackConstant = Checks.areEqual(OnePlusCheck.enabled, Boolean.TRUE) ? 3 : 0;
            try {
                view.performHapticFeedback(feedbackConstant, 2);
            } catch (Exception e) {
                e.printStackTrace();
                view.performHapticFeedback(0, 2);
            }
        }
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int fromPosition, RecyclerView.ViewHolder target, int toPosition) {
        // Moving only checks its arguments; positions are tracked at drag start and end alone.
        Checks.paramNotNull(source, "source");
        Checks.paramNotNull(target, "target");
    }
}

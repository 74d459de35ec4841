/*
 * Fills accessibility info for one value on a Material clock face. The default node info is filled
 * first. Each value after the first is then ordered for traversal after the previous entry in the
 * clock face's value list. The node is also described as a collection item at its value index,
 * marked selected when the host view is selected.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.timepicker.ClockFaceView;

public class ClockFaceAccessibilityDelegate extends AccessibilityDelegateBase {

    public final ClockFaceView clockFaceView;

    public ClockFaceAccessibilityDelegate(ClockFaceView clockFaceView) {
        this.clockFaceView = clockFaceView;
    }

    @Override
    public void initializeNodeInfo(
            @NonNull View host, @NonNull AccessibilityHost info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        // The value index tag must be present as an Integer; a missing tag fails the unboxing.
        int id = (int) host.getTag(R.id.material_value_index);
        if (id > 0) {
            View predecessor =
                    clockFaceView.Oo0oOoO.get(id - 1);
            // setTraversalAfter exists only from API 22, so older devices get no traversal
            // ordering.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                info.nodeInfo.setTraversalAfter(predecessor);
            }
        }

        info.setCollectionItemInfo(
                AccessibilityHost.CollectionItemInfo.obtain(
                        0,
                        1,
                        id,
                        1,
                        false,
                        host.isSelected()));
    }
}

/*
 * Accessibility delegate for a calendar grid that lets the base delegate fill in node info and
 * then removes the collection info.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.google.android.material.datepicker.MaterialCalendarGridView;

public class CalendarGridAccessibilityDelegate extends AccessibilityDelegateBase {
    public CalendarGridAccessibilityDelegate(MaterialCalendarGridView calendarGridView) {
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityHost info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        // Runs after the base call, so it overrides any collection info that call set.
        info.setCollectionInfo(null);
    }

}

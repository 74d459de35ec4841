/*
 * Describes the host view for accessibility as switching to year or day selection, depending on
 * whether the calendar's Oo0 view is visible.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.google.android.material.datepicker.MaterialCalendar;

public class CalendarAccessibilityDelegate extends BaseAccessibilityDelegate {

  public final MaterialCalendar calendar;

  public CalendarAccessibilityDelegate(MaterialCalendar calendar) {
    this.calendar = calendar;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(
      View host, AccessibilityHost info) {
    // The default delegate fills in the standard node info before the description is set.
    defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);

    // A visible Oo0 gives the year-selection text. Any other visibility gives the day-selection
    // text.
    String yearText =
        calendar.Oo0.getVisibility() == View.VISIBLE
            ? calendar.getString(MaterialStrings.mtrl_picker_toggle_to_year_selection)
            : calendar.getString(MaterialStrings.mtrl_picker_toggle_to_day_selection);

    info.setDescription(yearText);
  }
}

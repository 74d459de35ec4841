/*
 * Handles the toggle button of a date/time picker dialog, which holds two date pickers and two
 * time pickers. A click works on the date pair when either date picker is visible and on the time
 * pair otherwise. It shows the pair, sets the label text and its visibility, and flips the stored
 * style for that picker kind in the shared AppPreferences.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import dalvivan.me.base.core.AppPreferences;

public final class DateTimeToggleListener implements View.OnClickListener {

    /**
     * First of the two date pickers. The click checks both of them to decide whether the dialog is
     * in date mode.
     */
    public final DatePicker datePicker;

    public final DatePicker secondDatePicker;

    public final TextView pickerLabel;

    public final DialogBuilder owner;

    /**
     * First of the two time pickers, used only when neither date picker is visible.
     */
    public final TimePicker timePicker;

    public final TimePicker secondTimePicker;

    public DateTimeToggleListener(DatePicker datePicker, DatePicker datePicker2, TextView textView, TimePicker timePicker, TimePicker timePicker2, DialogBuilder dialogBuilder) {
        this.datePicker = datePicker;
        this.secondDatePicker = datePicker2;
        this.pickerLabel = textView;
        this.owner = dialogBuilder;
        this.timePicker = timePicker;
        this.secondTimePicker = timePicker2;
    }

    // Switches between the two picker styles and stores the chosen one.
    @Override
    public final void onClick(View view) {
        DatePicker datePicker = this.datePicker;
        DatePicker datePicker2 = this.secondDatePicker;
        TextView textView = pickerLabel;
        androidx.appcompat.app.oDooDODoOO0DD.DDOOo0DOOD0D00DOOO dialogBuilder = owner;
        // A visibility value of 0 is View.VISIBLE, so a single visible date picker is enough to
        // take the date branch.
        if (datePicker.getVisibility() == 0 || datePicker2.getVisibility() == 0) {
            ViewUtils.show(datePicker);
            ViewUtils.show(datePicker2);
            // The label's visibility follows the second date picker's visibility after both show
            // calls.
            ViewUtils.setVisibleIf(textView, datePicker2.getVisibility() == 0);
            textView.setText(dialogBuilder.DDOOo0DOOD0D00DOOO.DDOOo0DOOD0D00DOOO.getString(StringIds.pick_date));
            // The shared preferences holder is created on demand and stored back. The same null
            // check runs again before each later use.
            AppPreferences appPreferences = AppPreferencesHolder.instance;
            if (appPreferences == null) {
                appPreferences = new AppPreferences();
                AppPreferencesHolder.instance = appPreferences;
            }
            // Any stored style other than 1 is written as 1, and style 1 is written as 2. For
            // example, a stored 2 gives z false, so 1 is saved.
            boolean z = appPreferences.getDateTimePickerDateStyle() == 1;
            AppPreferences appPreferences2 = AppPreferencesHolder.instance;
            if (z) {
                if (appPreferences2 == null) {
                    appPreferences2 = new AppPreferences();
                    AppPreferencesHolder.instance = appPreferences2;
                }
                appPreferences2.setDateTimePickerDateStyle(2);
                return;
            }
            if (appPreferences2 == null) {
                appPreferences2 = new AppPreferences();
                AppPreferencesHolder.instance = appPreferences2;
            }
            appPreferences2.setDateTimePickerDateStyle(1);
            return;
        }
        TimePicker timePicker = this.timePicker;
        ViewUtils.show(timePicker);
        TimePicker timePicker2 = this.secondTimePicker;
        ViewUtils.show(timePicker2);
        // As in the date branch, the label's visibility follows the second picker.
        ViewUtils.setVisibleIf(textView, timePicker2.getVisibility() == 0);
        textView.setText(dialogBuilder.DDOOo0DOOD0D00DOOO.DDOOo0DOOD0D00DOOO.getString(StringIds.pick_time));
        AppPreferences appPreferences3 = AppPreferencesHolder.instance;
        if (appPreferences3 == null) {
            appPreferences3 = new AppPreferences();
            AppPreferencesHolder.instance = appPreferences3;
        }
        // The time style flips by the same rule as the date style: 1 becomes 2, and any other
        // value becomes 1.
        boolean z2 = appPreferences3.getDateTimePickerTimeStyle() == 1;
        AppPreferences appPreferences4 = AppPreferencesHolder.instance;
        if (z2) {
            if (appPreferences4 == null) {
                appPreferences4 = new AppPreferences();
                AppPreferencesHolder.instance = appPreferences4;
            }
            appPreferences4.setDateTimePickerTimeStyle(2);
            return;
        }
        if (appPreferences4 == null) {
            appPreferences4 = new AppPreferences();
            AppPreferencesHolder.instance = appPreferences4;
        }
        appPreferences4.setDateTimePickerTimeStyle(1);
    }
}

/*
 * Opens a year picker when the year switcher is clicked. The dialog starts on the switcher's
 * current year, and the chosen year is written back to the switcher before its listener is told.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;

import dalvivan.me.base.view.YearSwitchView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class YearPickerClickListener implements View.OnClickListener {
    public final YearSwitchView yearSwitchView;

    public YearPickerClickListener(YearSwitchView yearSwitchView) {
        this.yearSwitchView = yearSwitchView;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.yearSwitchView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        YearPickerDialog dialog = new YearPickerDialog(context);
        dialog.selectedYear = this.yearSwitchView.currentYear;
        // The next year is always left out; in dark mode the dialog also gets useCurrentYear set.
        dialog.includeNextYear = false;
        if (this.yearSwitchView.darkMode) {
            dialog.useCurrentYear = true;
        }

        // Receives the year picked in the dialog; the generic invoke unboxes the Number and
        // forwards it to the int version.
        final class YearSelectedCallback extends Lambda implements Function1 {
            public YearSelectedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object year) {
                this.invoke(((Number) year).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int it) {
                YearSwitchView yearSwitchView = YearPickerClickListener.this.yearSwitchView;
                // The field is set before the listener is called, so a listener that reads
                // currentYear sees the new year.
                yearSwitchView.currentYear = it;
                yearSwitchView.onYearSwitchedListener.invoke(it);
            }
        }
        // The callback is attached before show so no selection can happen without it.
        dialog.setOnYearSelected(new YearSelectedCallback());
        dialog.show();
    }
}

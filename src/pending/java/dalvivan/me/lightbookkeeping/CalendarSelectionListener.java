/*
 * Listens to a CalendarView inside a MaterialDialog. oOoO0o toasts a localized message built with
 * maxSelectSize. OOO rewrites dateLabel from the selected calendar's day and enables both action
 * buttons only while count is above zero. DOD0Oo00 does nothing.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.TextView;

import com.haibin.calendarview.CalendarView;

public final class CalendarSelectionListener implements CalendarView.OD {
  public final MaterialDialog dialog;
  public final CalendarView calendarView;
  public final TextView dateLabel;

  @Override
  public void oOoO0o(CalendarDay calendar, int maxSelectSize) {
    String toast = dialog.windowContext.getString(StringRes2.period_record_cycle_year_multi_date_select_overflow, maxSelectSize);
    // Throws if getString returned null, before any toast is shown.
    RuntimeChecks.checkExpressionValueIsNotNull(toast, "windowContext.getString(\u2026                        )");
    ToastUtil.toastApp(toast);
  }

  @Override
  public void OOO(CalendarDay calendar, int count, int totalCount) {
    StringBuilder builder = AppHelpers.newBuilderWithChar('-');
    CalendarDay selectedCalendar = calendarView.getSelectedCalendar();
    RuntimeChecks.checkExpressionValueIsNotNull(selectedCalendar, "calendarView.selectedCalendar");
    // The label is the builder from newBuilderWithChar('-') followed by CalendarUtils.twoDigits of
    // the selected day.
    String title = builder
        .append(
            CalendarUtils.twoDigits(
                selectedCalendar.getDay()))
        .toString();
    dateLabel.setText(title);
    // With a count of 0 both buttons are disabled, and with 1 or more both are enabled.
    DialogUtils.setActionButtonEnabled(dialog, ButtonType.NEGATIVE, count > 0);
    DialogUtils.setActionButtonEnabled(dialog, ButtonType.POSITIVE, count > 0);
  }

  @Override
  public void DOD0Oo00(CalendarDay calendar) {}

  public CalendarSelectionListener(MaterialDialog dialog, CalendarView calendarView, TextView dateLabel) {
    super();
    this.dialog = dialog;
    this.calendarView = calendarView;
    this.dateLabel = dateLabel;
  }
}

/*
 * Handles a date picked for a period in PeriodAddActivity: the generic two-argument invoke unboxes
 * its arguments and forwards them to the typed invoke. A rejected date ends the activity after a
 * toast, and an accepted one is stored on the activity and shown in an input field.
 */
package dalvivan.me.lightbookkeeping;

import java.time.LocalDate;
import java.util.Date;

import dalvivan.me.bookkeeping.ui.period.PeriodAddActivity;

public final class PeriodDateListener extends LambdaBase implements oo0Ooo0DO {
	public final PeriodAddActivity activity;
	public final long periodDateTime;
	public final boolean isPeriodStart;

	public PeriodDateListener(PeriodAddActivity activity, long periodDateTime, boolean isPeriodStart) {
		super(2);
		this.activity = activity;
		this.periodDateTime = periodDateTime;
		this.isPeriodStart = isPeriodStart;
	}

	public final void invoke(String dateTimeText, long date) {
		if (isPeriodStart) {
			// The check works on calendar days, so today is accepted even after its time has
			// passed.
			if (CommonUtils.toLocalDate(new Date(date)).isBefore(LocalDate.now())) {
				String msg = activity.getString(R.string.date_start_must_after_today);
				UiUtilsKt.finishActivityAfterToast(activity, msg);
			} else {
				activity.startDate = date;
				((NoteEditBinding)activity.binding).notesInput.setText(dateTimeText);
			}
		} else if (date > activity.startDate) {
			activity.endDate = date;
			((NoteEditBinding)activity.binding).priceInput.setText(activity.getString(R.string.period_record_end_date, dateTimeText));
		} else {
			String msg = activity.getString(R.string.date_range_error);
			UiUtilsKt.finishActivityAfterToast(activity, msg);
		}
	}

	@Override
	public Object invoke(Object s, Object aLong) {
		invoke((String) s, ((Number) aLong).longValue());

		return O00DO0oOO.OOO;
	}
}

/*
 * Holds the reminder screen's state: the reminder list obtained from the DAO, plus LiveData
 * holders for open, close and save results. Each holder carries a ResultBoolean of Unit, so an
 * observer learns only success or failure.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderViewModel extends BaseViewModel {
	public final ReminderEventDao reminderEventDao;
	public final LiveData<List<ReminderEvent>> reminders;
	public final MutableLiveData<ResultBoolean<Unit>> openEvent;
	public final MutableLiveData<ResultBoolean<Unit>> closeEvent;
	/** A save's outcome: success, or the failure's message. */
	public final MutableLiveData<ResultBoolean<Unit>> saveResult = new MutableLiveData<>();

	public ReminderViewModel(ReminderEventDao reminderEventDao) {
		super();
		// Fails before any field is assigned, so a null DAO never yields a half-built view model.
		Intrinsics.checkNotNullParameter(reminderEventDao, "reminderEventDao");
		this.reminderEventDao = reminderEventDao;
		// The DAO is queried once here, and this same LiveData object is what observers receive
		// for the view model's whole life.
		this.reminders = this.reminderEventDao.getAllReminders();
		// Created without a value, so observers see nothing until something posts an open result.
		this.openEvent = new MutableLiveData<>();
		this.closeEvent = new MutableLiveData<>();
	}
}

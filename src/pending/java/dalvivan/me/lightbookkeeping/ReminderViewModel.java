package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public final class ReminderViewModel extends BaseViewModel {
	public final ReminderEventDao reminderEventDao;
	public final LiveData<List<ReminderEvent>> reminders;
	public final MutableLiveData<Event<Unit>> openEvent;
	public final MutableLiveData<Event<Unit>> closeEvent;

	public ReminderViewModel(ReminderEventDao reminderEventDao) {
		super();
		Intrinsics.checkNotNullParameter(reminderEventDao, "reminderEventDao");
		this.reminderEventDao = reminderEventDao;
		// Fetched once here. The ViewModel keeps this same LiveData for its whole life.
		this.reminders = this.reminderEventDao.getAll();
		// Open and close signals start empty, so observers get nothing until one is posted.
		this.openEvent = new MutableLiveData<>();
		this.closeEvent = new MutableLiveData<>();
	}
}

package dalvivan.me.lightbookkeeping;

/**
 * Bill list view model that holds the RecordDao it was given.
 */
public final class RecordListViewModel extends BillListViewModel {
    public final RecordDao recordDao;

    public RecordListViewModel(RecordDao recordDao) {
        this.recordDao = recordDao;
    }

}

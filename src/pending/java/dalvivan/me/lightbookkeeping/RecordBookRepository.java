package dalvivan.me.lightbookkeeping;

public final class RecordBookRepository extends BaseRepository {

  public final RecordDao recordDao;
  public final AccountBookDao bookDao;

  public RecordBookRepository(RecordDao recordDao, AccountBookDao bookDao) {
    super();
    // Both DAOs are checked before either field is assigned.
    NullSafety.checkNotNull(recordDao, "recordDao");
    NullSafety.checkNotNull(bookDao, "bookDao");
    this.recordDao = recordDao;
    this.bookDao = bookDao;
  }
}

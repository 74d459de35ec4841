/*
 * Extends BaseViewModel and keeps a record DAO and an account-book DAO, both checked non-null
 * before being stored in final fields.
 */
package dalvivan.me.lightbookkeeping;

public final class RecordBookRepository extends BaseViewModel {

  public final RecordDao recordDao;
  public final AccountBookDao bookDao;

  public RecordBookRepository(RecordDao recordDao, AccountBookDao bookDao) {
    super();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recordDao, "recordDao");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookDao, "bookDao");
    this.recordDao = recordDao;
    this.bookDao = bookDao;
  }
}

package dalvivan.me.base.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.workers.PopulateDatabaseWorker;
import dalvivan.me.lightbookkeeping.AccountBookDao;
import dalvivan.me.lightbookkeeping.AssetDao;
import dalvivan.me.lightbookkeeping.BudgetDao2;
import dalvivan.me.lightbookkeeping.EntityDao;
import dalvivan.me.lightbookkeeping.ImportPlatformDao;
import dalvivan.me.lightbookkeeping.InstallmentDao;
import dalvivan.me.lightbookkeeping.NoteDao;
import dalvivan.me.lightbookkeeping.PeriodRecordDao;
import dalvivan.me.lightbookkeeping.CategoryDao;
import dalvivan.me.lightbookkeeping.RecordDao;
import dalvivan.me.lightbookkeeping.RecordListSource;
import dalvivan.me.lightbookkeeping.RecordPeriodDao;
import dalvivan.me.lightbookkeeping.ReminderEventDao;
import dalvivan.me.lightbookkeeping.TemplateRecordDao;

/**
 * The app's Room database (file yiyujizhang.db, schema version 17). YiYuDatabase_Impl holds the
 * schema and the DAO getters; Room.databaseBuilder finds it by name, so no annotation processor runs.
 */
public abstract class YiYuDatabase extends RoomDatabase {
  public static final String DATABASE_NAME = "yiyujizhang.db";

  /** Kotlin-style companion: {@code YiYuDatabase.Companion.getInstance()}. */
  public static final Companion Companion = new Companion();

  /** The same holder under the name some callers use. */
  public static final Companion HOLDER = Companion;

  private static volatile YiYuDatabase instance;

  public static YiYuDatabase getInstance() {
    return Companion.getInstance();
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Opens the database on the application context once and hands out the same instance; the first
     * open of a new file queues PopulateDatabaseWorker.
     */
    public YiYuDatabase getInstance() {
      YiYuDatabase db = instance;
      if (db == null) {
        synchronized (YiYuDatabase.class) {
          db = instance;
          if (db == null) {
            db = Room.databaseBuilder(YiYuApp.getInstance(), YiYuDatabase.class, DATABASE_NAME)
                .addCallback(new Callback() {
                  /** A new database file gets the default book, categories and assets. */
                  @Override
                  public void onCreate(SupportSQLiteDatabase database) {
                    WorkManager.getInstance(YiYuApp.getInstance())
                        .enqueue(new OneTimeWorkRequest.Builder(PopulateDatabaseWorker.class).build());
                  }
                })
                // The backup copies the .db file alone: with TRUNCATE no -wal file holds writes beside it.
                .setJournalMode(JournalMode.TRUNCATE)
                .build();
            instance = db;
          }
        }
      }
      return db;
    }
  }

  public abstract EntityDao getWishDao();

  public abstract PeriodRecordDao getBankCardDao();

  public abstract ReminderEventDao getCardDao();

  public abstract AccountBookDao getRecordDao();

  public abstract RecordDao getRecordTemplateDao();

  public abstract RecordListSource getInstallmentDao();

  public abstract InstallmentDao getBudgetDao();

  public abstract CategoryDao getAccountBookDao();

  public abstract AssetDao getRecordCategoryDao();

  public abstract BudgetDao2 getRecordPeriodDao();

  public abstract RecordPeriodDao getYearMonthDao();

  public abstract TemplateRecordDao getReminderEventDao();

  public abstract ImportPlatformDao getNoteDao();

  public abstract NoteDao getInstallmentDao2();
}

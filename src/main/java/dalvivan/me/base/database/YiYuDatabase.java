package dalvivan.me.base.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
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
import dalvivan.me.lightbookkeeping.WishDao;
import dalvivan.me.lightbookkeeping.BankCardLiveDao;
import dalvivan.me.lightbookkeeping.ReminderEventDao;
import dalvivan.me.lightbookkeeping.TemplateRecordDao;

/**
 * The app's Room database (file yiyujizhang.db, schema version 19). YiYuDatabase_Impl holds the
 * schema and the DAO getters; Room.databaseBuilder finds it by name, so no annotation processor runs.
 */
public abstract class YiYuDatabase extends RoomDatabase {
  public static final String DATABASE_NAME = "yiyujizhang.db";

  /** Kotlin-style companion: {@code YiYuDatabase.Companion.getInstance()}. */
  public static final Companion Companion = new Companion();

  /** The same holder under the name some callers use. */
  public static final Companion HOLDER = Companion;

  private static volatile YiYuDatabase instance;

  /**
   * Version 18: a template keeps its "not in budget" and "not in expense and income" flags and its
   * tag names (TemplateRecord's exclude_budget, exclude_ex_in and tags).
   */
  public static void addTemplateColumns(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `record_template` ADD COLUMN `exclude_budget` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `record_template` ADD COLUMN `exclude_ex_in` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `record_template` ADD COLUMN `tags` TEXT");
  }

  public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
    @Override
    public void migrate(SupportSQLiteDatabase db) {
      addTemplateColumns(db);
    }
  };

  /** Version 19: a record keeps its bill images (record.images, as the newer schema has it). */
  public static void addRecordImagesColumn(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `record` ADD COLUMN `images` TEXT");
  }

  public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
    @Override
    public void migrate(SupportSQLiteDatabase db) {
      addRecordImagesColumn(db);
    }
  };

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

                  /**
                   * The money-save plans and their records (the tables of the newer schema in
                   * DatabaseOpenDelegate, as it creates them): made on a new file and on one that
                   * a backup from before them brings back. MoneySavePlanDao reads and writes them.
                   */
                  @Override
                  public void onOpen(SupportSQLiteDatabase database) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `money_save_plan` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `remark` TEXT NOT NULL, `plan_type` INTEGER NOT NULL, `cycle_type` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `plan_money` REAL NOT NULL, `saved_money` REAL NOT NULL, `auto_plan` INTEGER NOT NULL, `from_asset_id` INTEGER NOT NULL, `to_asset_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL DEFAULT -1, `start_money` REAL NOT NULL, `incremental` REAL NOT NULL, `status` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `next_save_date` INTEGER NOT NULL, `bbz_daily_times` INTEGER NOT NULL, `icon` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`id`))");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `money_save_plan_record` (`id` INTEGER NOT NULL, `plan_id` INTEGER NOT NULL, `remark` TEXT NOT NULL, `from_asset_id` INTEGER NOT NULL, `to_asset_id` INTEGER NOT NULL, `record_date` INTEGER NOT NULL, `record_money` REAL NOT NULL, `record_id` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`id`))");
                    // The bill tags and their records (the newer schema's tag tables); TagRepository reads and writes them.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`tag_id` TEXT NOT NULL, `name` TEXT NOT NULL, `sort` INTEGER NOT NULL, `hidden` INTEGER NOT NULL DEFAULT 0, `parent_tag_id` TEXT, `parent` INTEGER NOT NULL, `color` TEXT, `extra_info` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`tag_id`))");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `tag_record` (`tag_id` TEXT NOT NULL, `record_id` TEXT NOT NULL, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`tag_id`, `record_id`))");
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_tag_record_record_id` ON `tag_record` (`record_id`)");
                    // The stat stories (the newer schema's stat_story); StatStoryDao reads them.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `stat_story` (`id` TEXT NOT NULL, `story` TEXT NOT NULL, `book_id` INTEGER NOT NULL, `sdate` INTEGER NOT NULL, `edate` INTEGER NOT NULL, `dsection` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`id`))");
                  }
                })
                .addMigrations(MIGRATION_17_18, MIGRATION_18_19)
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

  /** The bill tags (tag and tag_record, made on open). */
  public dalvivan.me.lightbookkeeping.TagRepository tagRepository() {
    return new dalvivan.me.lightbookkeeping.TagRepository(this);
  }

  /** The advance records (record rows of type 9 and 16). */
  public dalvivan.me.lightbookkeeping.AdvanceRecordDao advanceRecordDao() {
    return new dalvivan.me.lightbookkeeping.AdvanceRecordDao(this);
  }

  public abstract EntityDao getRemarkDao();

  public abstract PeriodRecordDao getRecordPeriodDao();

  public abstract ReminderEventDao getReminderEventDao();

  public abstract AccountBookDao getAccountBookDao();

  public abstract RecordDao getRecordDao();

  public abstract WishDao getWishDao();

  public abstract InstallmentDao getInstallmentDao();

  public abstract CategoryDao getRecordCategoryDao();

  public abstract AssetDao getAssetDao();

  public abstract BudgetDao2 getBudgetDao();

  public abstract BankCardLiveDao getBankCardDao();

  public abstract TemplateRecordDao getRecordTemplateDao();

  public abstract ImportPlatformDao getImportPlatformDao();

  public abstract NoteDao getNoteDao();
}

/*
 * Defines the SQLite schema for fourteen tables and hands out one shared DAO object per group of
 * tables, all built on the Room library. createOpenHelper wraps a RoomOpenHelper delegate that can
 * create, drop and check every table, and that RoomOpenHelper calls as the file is created,
 * migrated and opened. Each open switches on foreign keys and starts the invalidation tracker,
 * which watches the same fourteen tables that createInvalidationTracker names. clearAllTables
 * empties every table inside one transaction, then checkpoints and vacuums the file. Every DAO
 * getter caches its object in a volatile field and creates it under this instance's monitor.
 */
package dalvivan.me.base.database;

import android.os.Build;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dalvivan.me.lightbookkeeping.AssetDao;
import dalvivan.me.lightbookkeeping.AssetDaoImpl;
import dalvivan.me.lightbookkeeping.BankCardDao;
import dalvivan.me.lightbookkeeping.ReminderEventDao;
import dalvivan.me.lightbookkeeping.BankCardDao2;
import dalvivan.me.lightbookkeeping.ReminderEventDaoImpl;
import dalvivan.me.lightbookkeeping.TemplateRecordDao;
import dalvivan.me.lightbookkeeping.RecordTemplateDaoImpl;
import dalvivan.me.lightbookkeeping.BudgetDao2;
import dalvivan.me.lightbookkeeping.BudgetDaoImpl;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import dalvivan.me.lightbookkeeping.EntityDao;
import dalvivan.me.lightbookkeeping.ImportPlatformDao;
import dalvivan.me.lightbookkeeping.ImportPlatformDaoImpl;
import dalvivan.me.lightbookkeeping.InstallmentDao;
import dalvivan.me.lightbookkeeping.InstallmentDaoImpl;
import androidx.room.InvalidationTracker;
import dalvivan.me.lightbookkeeping.NoteDao;
import dalvivan.me.lightbookkeeping.NoteDaoImpl;
import dalvivan.me.lightbookkeeping.AccountBookDao;
import dalvivan.me.lightbookkeeping.AccountBookDaoImpl;
import dalvivan.me.lightbookkeeping.PeriodRecordDao;
import dalvivan.me.lightbookkeeping.PeriodRecordDaoImpl;
import dalvivan.me.lightbookkeeping.CategoryDao;
import dalvivan.me.lightbookkeeping.RecordCategoryDaoImpl;
import dalvivan.me.lightbookkeeping.RecordDao;
import dalvivan.me.lightbookkeeping.RecordDaoImpl;
import dalvivan.me.lightbookkeeping.WishDao;
import dalvivan.me.lightbookkeeping.BankCardLiveDao;
import dalvivan.me.lightbookkeeping.RemarkDao;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import dalvivan.me.lightbookkeeping.WishDaoImpl;

/**
 * All shared state lives in the volatile DAO fields below and in the base class's database handle,
 * set in onOpen. Any change to a table means changing three places together: its CREATE statement,
 * its expected TableInfo in onValidateSchema, and the DELETE and DROP lists. Otherwise validation
 * or clearing falls out of step with the real file.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class YiYuDatabase_Impl extends YiYuDatabase {
  // Null until getRemarkDao stores a RemarkDao here. Each field below is filled once by its getter.
  public volatile EntityDao remarkDao;

  // Filled by getRecordPeriodDao with a PeriodRecordDaoImpl.
  public volatile PeriodRecordDao recordPeriodDao;

  // Filled by getReminderEventDao with a ReminderEventDaoImpl.
  public volatile ReminderEventDao reminderEventDao;

  // Filled by getAccountBookDao with an AccountBookDaoImpl.
  public volatile AccountBookDao accountBookDao;

  // Filled by getRecordDao with a RecordDaoImpl.
  public volatile RecordDao recordDao;

  // Filled by getWishDao with a WishDaoImpl.
  public volatile WishDao wishDao;

  // Filled by getInstallmentDao with an InstallmentDaoImpl.
  public volatile InstallmentDao installmentDao;

  // Filled by getRecordCategoryDao with a RecordCategoryDaoImpl.
  public volatile CategoryDao recordCategoryDao;

  // Filled by getAssetDao with an AssetDaoImpl.
  public volatile AssetDao assetDao;

  // Filled by getBudgetDao with a BudgetDaoImpl.
  public volatile BudgetDao2 budgetDao;

  // Filled by getBankCardDao with a BankCardDao2.
  public volatile BankCardLiveDao bankCardDao;

  // Filled by getRecordTemplateDao with a RecordTemplateDaoImpl.
  public volatile TemplateRecordDao recordTemplateDao;

  // Filled by getImportPlatformDao with an ImportPlatformDaoImpl.
  public volatile ImportPlatformDao importPlatformDao;

  // Filled by getNoteDao with a NoteDaoImpl.
  public volatile NoteDao noteDao;

  // Builds the helper that opens the database file. Nothing is opened here. The returned helper
  // runs the delegate's callbacks only when a readable or writable database is first requested.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 19. The two strings passed after it are compared by
    // RoomOpenHelper with the value kept in room_master_table on open. The first string is the
    // same one that createAllTables writes, so a file made by this code passes that check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      // Runs only for a brand-new file and builds every table and index. Foreign keys may name a
      // table created later, as budget does with record_category, because SQLite resolves the
      // parent table only when rows change.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns declared with DEFAULT, such as type and sort here, take 1 when an INSERT leaves
        // them out. For example, inserting only name, cover, status, start_day, create_date and
        // is_default gives a row with type = 1 and sort = 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_book` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL DEFAULT 1, `name` TEXT NOT NULL, `cover` TEXT NOT NULL, `sort` INTEGER NOT NULL DEFAULT 1, `status` INTEGER NOT NULL, `start_day` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `is_default` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `asset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `balance` REAL NOT NULL, `type` INTEGER NOT NULL, `sub_type` INTEGER NOT NULL DEFAULT -1, `create_date` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `icon` TEXT NOT NULL, `remark` TEXT, `init_money` REAL NOT NULL, `is_default` INTEGER NOT NULL, `is_effective_asset` INTEGER NOT NULL, `used_times` INTEGER NOT NULL, `color` TEXT, `status` INTEGER NOT NULL, `extra_info` TEXT, `loan_info` TEXT, `credit_info` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bank_card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_type` INTEGER NOT NULL, `card_name` TEXT NOT NULL, `card_no` TEXT NOT NULL, `card_owner` TEXT NOT NULL, `remark` TEXT NOT NULL, `card_color` TEXT, `sort` INTEGER NOT NULL DEFAULT -1, `create_date` INTEGER NOT NULL)");
        // record_cat_id may be NULL here, so a budget row can exist without any category. When a
        // category row is deleted, the CASCADE rule removes every budget row that points at it.
        // That rule holds only while foreign keys are switched on, which onOpen does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `budget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `budget_type` INTEGER NOT NULL, `record_cat_id` INTEGER, `amount` REAL NOT NULL, `book_id` INTEGER NOT NULL DEFAULT 1, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `sort` INTEGER NOT NULL DEFAULT -1, `create_date` INTEGER NOT NULL, FOREIGN KEY(`record_cat_id`) REFERENCES `record_category`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // These index names and column lists must match the TableInfo.Index entries in
        // onValidateSchema exactly. A renamed or reordered index fails validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_budget_record_cat_id` ON `budget` (`record_cat_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_budget_book_id` ON `budget` (`book_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `import_platform` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `platform` TEXT NOT NULL, `import_record_count` INTEGER NOT NULL, `import_category_count` INTEGER NOT NULL, `import_time` INTEGER NOT NULL)");
        // record uses a TEXT primary key, so callers must supply record_id themselves; no row id
        // is handed out for it. The table declares no foreign keys. Deleting a category or asset
        // therefore leaves record rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record` (`record_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `sub_type` INTEGER NOT NULL DEFAULT -1, `money` REAL NOT NULL, `remark` TEXT NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `record_time` INTEGER NOT NULL, `record_cat_id` INTEGER NOT NULL, `asset_id` INTEGER NOT NULL, `from_asset_id` INTEGER NOT NULL, `to_asset_id` INTEGER NOT NULL, `account_book_id` INTEGER NOT NULL, `exclude_budget` INTEGER NOT NULL, `platform_id` INTEGER NOT NULL, `period_id` INTEGER NOT NULL, `installment` TEXT, `extra_info` TEXT, PRIMARY KEY(`record_id`))");
        // Runs right after the record table exists and before its indices are built.
        // onValidateSchema expects an images column that the CREATE statement above does not
        // declare. A record table without that column, shaped as expected, fails validation.
        YiYuDatabase.addRecordImagesColumn(_db);
        // This composite index serves lookups that filter by record_cat_id first and then by money
        // and record_time. A query on money alone cannot use it, because SQLite uses a composite
        // index only from its leftmost column.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_record_record_cat_id_money_record_time` ON `record` (`record_cat_id`, `money`, `record_time`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_record_year_month_day` ON `record` (`year`, `month`, `day`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_record_account_book_id` ON `record` (`account_book_id`)");
        // parent_cat_id is NOT NULL with no default, so every insert must set it. The table
        // declares no foreign key on it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `type` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `parent_cat_id` INTEGER NOT NULL, `color_fill` TEXT, `platform_id` INTEGER NOT NULL, `account_book_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_record_category_type_name` ON `record_category` (`type`, `name`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_record_category_account_book_id` ON `record_category` (`account_book_id`)");
        // record_cat_id is NOT NULL here, unlike in budget. Each remark row must therefore name an
        // existing category whenever foreign keys are on, or the insert fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `record_cat_id` INTEGER NOT NULL, `used_time` INTEGER NOT NULL, FOREIGN KEY(`record_cat_id`) REFERENCES `record_category`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique index rejects a second row with the same content and record_cat_id. For
        // example, ("lunch", 5) twice fails, while ("lunch", 5) and ("lunch", 6) both succeed. How
        // a DAO reacts depends on its own conflict strategy.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_remark_content_record_cat_id` ON `remark` (`content`, `record_cat_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_remark_record_cat_id` ON `remark` (`record_cat_id`)");
        // The CREATE statement lists 12 columns, but onValidateSchema expects 15 for this table,
        // including exclude_budget, exclude_ex_in and tags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record_template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `remark` TEXT, `money` REAL NOT NULL, `fee` REAL NOT NULL, `record_cat_id` INTEGER, `asset_id` INTEGER NOT NULL, `asset_id2` INTEGER NOT NULL DEFAULT -1, `used_times` INTEGER NOT NULL, `auto_save` INTEGER NOT NULL, `book_id` INTEGER NOT NULL DEFAULT 1, `create_date` INTEGER NOT NULL, FOREIGN KEY(`record_cat_id`) REFERENCES `record_category`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_record_template_record_cat_id` ON `record_template` (`record_cat_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_record_template_book_id` ON `record_template` (`book_id`)");
        // Runs after record_template and its two indices exist. Once it runs, the table must hold
        // the three extra columns that validation expects, with the same types, nullability and
        // defaults.
        YiYuDatabase.addTemplateColumns(_db);
        // wish also uses a TEXT primary key that callers must supply. is_realized defaults to 0,
        // while realized_date has no default and must always be given.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wish` (`id` TEXT NOT NULL, `content` TEXT NOT NULL, `value` REAL NOT NULL, `create_date` INTEGER NOT NULL, `is_realized` INTEGER NOT NULL DEFAULT 0, `realized_date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // period_type_date is NOT NULL TEXT, whereas time is nullable TEXT. frequency defaults to
        // 1 when an insert omits it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record_period` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_type` INTEGER NOT NULL, `money` REAL NOT NULL, `fee` REAL NOT NULL, `remark` TEXT NOT NULL, `cat_id` INTEGER NOT NULL, `asset_id` INTEGER NOT NULL, `asset_id2` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `state` INTEGER NOT NULL, `time` TEXT, `period_type` INTEGER NOT NULL, `period_type_date` TEXT NOT NULL, `period_start_date` INTEGER NOT NULL, `period_end_date` INTEGER NOT NULL, `frequency` INTEGER NOT NULL DEFAULT 1, `last_add_date` INTEGER NOT NULL, `period_add_times` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reminder_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_time` INTEGER NOT NULL, `reminder_tip` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `installment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `cat_id` INTEGER NOT NULL, `principal_money` REAL NOT NULL, `periods` INTEGER NOT NULL, `charge` REAL NOT NULL, `charge_way` INTEGER NOT NULL, `remainder_in` INTEGER NOT NULL, `cal_way` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `asset_id` INTEGER NOT NULL, `next_period` INTEGER NOT NULL, `next_period_date` INTEGER NOT NULL, `credited` TEXT, `book_id` INTEGER NOT NULL, `create_date` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `trash_time` INTEGER NOT NULL)");
        // room_master_table holds the identity string that RoomOpenHelper compares on later opens.
        // It is created last, so it appears only after every entity table statement has succeeded.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keyed on a fixed id keeps exactly one row, so running this again
        // overwrites the string instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e3a32d254ba9e8ccbc85bde4968c524')");
      }

      // Used when the schema is rebuilt destructively. It drops only the fourteen entity tables.
      // room_master_table and anything outside this list remain.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping a table removes its indices with it, so no separate DROP INDEX statements are
        // needed.
        _db.execSQL("DROP TABLE IF EXISTS `account_book`");
        _db.execSQL("DROP TABLE IF EXISTS `asset`");
        _db.execSQL("DROP TABLE IF EXISTS `bank_card`");
        _db.execSQL("DROP TABLE IF EXISTS `budget`");
        _db.execSQL("DROP TABLE IF EXISTS `import_platform`");
        _db.execSQL("DROP TABLE IF EXISTS `record`");
        _db.execSQL("DROP TABLE IF EXISTS `record_category`");
        _db.execSQL("DROP TABLE IF EXISTS `remark`");
        _db.execSQL("DROP TABLE IF EXISTS `record_template`");
        _db.execSQL("DROP TABLE IF EXISTS `wish`");
        _db.execSQL("DROP TABLE IF EXISTS `record_period`");
        _db.execSQL("DROP TABLE IF EXISTS `reminder_event`");
        _db.execSQL("DROP TABLE IF EXISTS `installment`");
        _db.execSQL("DROP TABLE IF EXISTS `note`");
        // Registered callbacks hear about the destructive rebuild only after every table is gone.
        // A callback must not expect old rows to remain.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables has built a new file. It only forwards to registered callbacks,
      // in registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when no callbacks were registered, so the loop is guarded. The
        // size is read once before the loop starts.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open of the connection, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in the base class before anything else. Later calls such as the
        // invalidation setup and the callbacks may reach the database through it.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off on each new connection. Without this line, the
        // CASCADE rules on budget, remark and record_template would do nothing. Deleting a
        // category would then leave their rows pointing at a missing id.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracking that createInvalidationTracker describes on this connection. It has
        // to run before callbacks or DAOs issue writes, or those writes would not be seen by
        // observers.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so they see foreign keys enforced and tracking active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration steps. None of the tables here are full-text tables; the call
      // drops any full-text sync triggers that an earlier schema may have left, so migrations can
      // alter tables without those triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This is a static helper that works on the same handle the migration will use.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // This step is empty: nothing runs after migrations apart from the schema check that
      // RoomOpenHelper performs itself.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each table in turn against the shape the code expects and returns at the first
      // mismatch, so later tables go unchecked. A false result carries a message naming the table,
      // its entity class, the expected TableInfo and the one found. RoomOpenHelper turns that
      // result into an exception that stops the open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // The map is keyed by column name, so the order of the put calls does not matter to the
        // comparison. Only names and attributes count.
        final HashMap<String, TableInfo.Column> _columnsAccountBook = new HashMap<String, TableInfo.Column>(9);
        // The arguments are the name, the SQL type, NOT NULL, the primary key position (1 marks
        // the first key column, 0 a column outside the key), the default value as text, and the
        // origin. Here id is a NOT NULL integer and the sole key column.
        _columnsAccountBook.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the text "1", matching DEFAULT 1 in the CREATE statement.
        // Changing only one of the two makes validation fail.
        _columnsAccountBook.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBook.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBook.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBook.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBook.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBook.put("start_day", new TableInfo.Column("start_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBook.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountBook.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets mean account_book must have no foreign keys and no indices. A table that
        // has gained an index, for example, no longer equals this description.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountBook = new HashSet<TableInfo.Index>(0);
        // Gathers the expected columns, foreign keys and indices under the table name for a single
        // equality check.
        final TableInfo _infoAccountBook = new TableInfo("account_book", _columnsAccountBook, _foreignKeysAccountBook, _indicesAccountBook);
        // Reads the live table's actual columns, foreign keys and indices from the open database.
        final TableInfo _existingAccountBook = TableInfo.read(_db, "account_book");
        // The check goes through TableInfo.equals, which compares the expected and live
        // descriptions piece by piece. Any difference, such as a column that has become nullable,
        // sends control to the failure return.
        if (! _infoAccountBook.equals(_existingAccountBook)) {
          // The message text spells out the expected and found descriptions in full, so the
          // failing attribute can be read straight from the crash report.
          return new RoomOpenHelper.ValidationResult(false, "account_book(dalvivan.me.base.database.entities.AccountBook).\n"
                  + " Expected:\n" + _infoAccountBook + "\n"
                  + " Found:\n" + _existingAccountBook);
        }
        // asset is checked next, only if account_book matched. Its 18 expected columns must
        // include sub_type with default -1 and nullable remark, color, extra_info, loan_info and
        // credit_info.
        final HashMap<String, TableInfo.Column> _columnsAsset = new HashMap<String, TableInfo.Column>(18);
        _columnsAsset.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsset.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsset.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsset.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Defaults are compared as text, so "-1" must match DEFAULT -1 in the CREATE statement
        // exactly as written there.
        _columnsAsset.put("sub_type", new TableInfo.Column("sub_type", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsAsset.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsset.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsset.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The false third argument marks remark as nullable. A live column declared NOT NULL would
        // fail the comparison.
        _columnsAsset.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsset.put("init_money", new TableInfo.Column("init_money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsset.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsset.put("is_effective_asset", new TableInfo.Column("is_effective_asset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsset.put("used_times", new TableInfo.Column("used_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsset.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsset.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsset.put("extra_info", new TableInfo.Column("extra_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsset.put("loan_info", new TableInfo.Column("loan_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAsset.put("credit_info", new TableInfo.Column("credit_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAsset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAsset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAsset = new TableInfo("asset", _columnsAsset, _foreignKeysAsset, _indicesAsset);
        final TableInfo _existingAsset = TableInfo.read(_db, "asset");
        if (! _infoAsset.equals(_existingAsset)) {
          return new RoomOpenHelper.ValidationResult(false, "asset(dalvivan.me.base.database.entities.Asset).\n"
                  + " Expected:\n" + _infoAsset + "\n"
                  + " Found:\n" + _existingAsset);
        }
        // bank_card expects nine columns with only card_color nullable. sort defaults to -1, and
        // there are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsBankCard = new HashMap<String, TableInfo.Column>(9);
        _columnsBankCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCard.put("card_type", new TableInfo.Column("card_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCard.put("card_name", new TableInfo.Column("card_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCard.put("card_no", new TableInfo.Column("card_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCard.put("card_owner", new TableInfo.Column("card_owner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCard.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCard.put("card_color", new TableInfo.Column("card_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCard.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsBankCard.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBankCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBankCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBankCard = new TableInfo("bank_card", _columnsBankCard, _foreignKeysBankCard, _indicesBankCard);
        final TableInfo _existingBankCard = TableInfo.read(_db, "bank_card");
        if (! _infoBankCard.equals(_existingBankCard)) {
          return new RoomOpenHelper.ValidationResult(false, "bank_card(dalvivan.me.base.database.entities.BankCard).\n"
                  + " Expected:\n" + _infoBankCard + "\n"
                  + " Found:\n" + _existingBankCard);
        }
        // budget is the first table in this check with expected foreign keys and indices. Both
        // sets must match the live table.
        final HashMap<String, TableInfo.Column> _columnsBudget = new HashMap<String, TableInfo.Column>(9);
        _columnsBudget.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("budget_type", new TableInfo.Column("budget_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // record_cat_id is nullable here, matching the CREATE statement. A budget row may
        // therefore carry no category.
        _columnsBudget.put("record_cat_id", new TableInfo.Column("record_cat_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign key is described by parent table, on-delete action, on-update action, child
        // columns and parent columns. Here that is record_category, CASCADE, NO ACTION,
        // record_cat_id → id.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBudget = new HashSet<TableInfo.ForeignKey>(1);
        // Note the argument order: the delete action comes before the update action, which is the
        // reverse of how the CREATE statement writes them.
        _foreignKeysBudget.add(new TableInfo.ForeignKey("record_category", "CASCADE", "NO ACTION", Arrays.asList("record_cat_id"), Arrays.asList("id")));
        // The false flag marks both indices as non-unique. They must exist under exactly these
        // names and columns.
        final HashSet<TableInfo.Index> _indicesBudget = new HashSet<TableInfo.Index>(2);
        _indicesBudget.add(new TableInfo.Index("index_budget_record_cat_id", false, Arrays.asList("record_cat_id")));
        _indicesBudget.add(new TableInfo.Index("index_budget_book_id", false, Arrays.asList("book_id")));
        final TableInfo _infoBudget = new TableInfo("budget", _columnsBudget, _foreignKeysBudget, _indicesBudget);
        final TableInfo _existingBudget = TableInfo.read(_db, "budget");
        if (! _infoBudget.equals(_existingBudget)) {
          return new RoomOpenHelper.ValidationResult(false, "budget(dalvivan.me.base.database.entities.Budget).\n"
                  + " Expected:\n" + _infoBudget + "\n"
                  + " Found:\n" + _existingBudget);
        }
        // import_platform expects five NOT NULL columns with no defaults, foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsImportPlatform = new HashMap<String, TableInfo.Column>(5);
        _columnsImportPlatform.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportPlatform.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportPlatform.put("import_record_count", new TableInfo.Column("import_record_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportPlatform.put("import_category_count", new TableInfo.Column("import_category_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImportPlatform.put("import_time", new TableInfo.Column("import_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImportPlatform = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImportPlatform = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImportPlatform = new TableInfo("import_platform", _columnsImportPlatform, _foreignKeysImportPlatform, _indicesImportPlatform);
        final TableInfo _existingImportPlatform = TableInfo.read(_db, "import_platform");
        if (! _infoImportPlatform.equals(_existingImportPlatform)) {
          return new RoomOpenHelper.ValidationResult(false, "import_platform(dalvivan.me.base.database.entities.ImportPlatform).\n"
                  + " Expected:\n" + _infoImportPlatform + "\n"
                  + " Found:\n" + _existingImportPlatform);
        }
        // record is expected to have 20 columns, the 19 from its CREATE statement plus images. The
        // initial capacity of 19 is only a sizing hint; the map still grows to hold all 20.
        final HashMap<String, TableInfo.Column> _columnsRecord = new HashMap<String, TableInfo.Column>(19);
        // The TEXT primary key sits at position 1. Any other column marked as a key would fail the
        // match.
        _columnsRecord.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("sub_type", new TableInfo.Column("sub_type", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("money", new TableInfo.Column("money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("record_time", new TableInfo.Column("record_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("record_cat_id", new TableInfo.Column("record_cat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("from_asset_id", new TableInfo.Column("from_asset_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("to_asset_id", new TableInfo.Column("to_asset_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("account_book_id", new TableInfo.Column("account_book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("exclude_budget", new TableInfo.Column("exclude_budget", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("platform_id", new TableInfo.Column("platform_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("period_id", new TableInfo.Column("period_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("installment", new TableInfo.Column("installment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("extra_info", new TableInfo.Column("extra_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // images is expected as nullable TEXT. A live table with no such column, or with it
        // declared NOT NULL, fails here.
        _columnsRecord.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecord = new HashSet<TableInfo.ForeignKey>(0);
        // All three index descriptions must match. The first keeps its column order
        // (record_cat_id, money, record_time), since the order of columns in an index is part of
        // what is compared.
        final HashSet<TableInfo.Index> _indicesRecord = new HashSet<TableInfo.Index>(3);
        _indicesRecord.add(new TableInfo.Index("index_record_record_cat_id_money_record_time", false, Arrays.asList("record_cat_id", "money", "record_time")));
        _indicesRecord.add(new TableInfo.Index("index_record_year_month_day", false, Arrays.asList("year", "month", "day")));
        _indicesRecord.add(new TableInfo.Index("index_record_account_book_id", false, Arrays.asList("account_book_id")));
        final TableInfo _infoRecord = new TableInfo("record", _columnsRecord, _foreignKeysRecord, _indicesRecord);
        final TableInfo _existingRecord = TableInfo.read(_db, "record");
        if (! _infoRecord.equals(_existingRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "record(dalvivan.me.base.database.entities.Record).\n"
                  + " Expected:\n" + _infoRecord + "\n"
                  + " Found:\n" + _existingRecord);
        }
        // record_category expects no foreign keys of its own, even though three other tables point
        // at it.
        final HashMap<String, TableInfo.Column> _columnsRecordCategory = new HashMap<String, TableInfo.Column>(9);
        _columnsRecordCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordCategory.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordCategory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordCategory.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordCategory.put("parent_cat_id", new TableInfo.Column("parent_cat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordCategory.put("color_fill", new TableInfo.Column("color_fill", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordCategory.put("platform_id", new TableInfo.Column("platform_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordCategory.put("account_book_id", new TableInfo.Column("account_book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordCategory = new HashSet<TableInfo.Index>(2);
        _indicesRecordCategory.add(new TableInfo.Index("index_record_category_type_name", false, Arrays.asList("type", "name")));
        _indicesRecordCategory.add(new TableInfo.Index("index_record_category_account_book_id", false, Arrays.asList("account_book_id")));
        final TableInfo _infoRecordCategory = new TableInfo("record_category", _columnsRecordCategory, _foreignKeysRecordCategory, _indicesRecordCategory);
        final TableInfo _existingRecordCategory = TableInfo.read(_db, "record_category");
        if (! _infoRecordCategory.equals(_existingRecordCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "record_category(dalvivan.me.base.database.entities.RecordCategory).\n"
                  + " Expected:\n" + _infoRecordCategory + "\n"
                  + " Found:\n" + _existingRecordCategory);
        }
        // remark is compared with one cascading foreign key and two indices, one of them unique.
        final HashMap<String, TableInfo.Column> _columnsRemark = new HashMap<String, TableInfo.Column>(4);
        _columnsRemark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemark.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemark.put("record_cat_id", new TableInfo.Column("record_cat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemark.put("used_time", new TableInfo.Column("used_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Same shape as the budget key: record_cat_id → record_category.id, with CASCADE on delete
        // and NO ACTION on update.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemark = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRemark.add(new TableInfo.ForeignKey("record_category", "CASCADE", "NO ACTION", Arrays.asList("record_cat_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRemark = new HashSet<TableInfo.Index>(2);
        // The true flag requires this index to be unique. A live non-unique index with the same
        // name and columns would not match.
        _indicesRemark.add(new TableInfo.Index("index_remark_content_record_cat_id", true, Arrays.asList("content", "record_cat_id")));
        _indicesRemark.add(new TableInfo.Index("index_remark_record_cat_id", false, Arrays.asList("record_cat_id")));
        final TableInfo _infoRemark = new TableInfo("remark", _columnsRemark, _foreignKeysRemark, _indicesRemark);
        final TableInfo _existingRemark = TableInfo.read(_db, "remark");
        if (! _infoRemark.equals(_existingRemark)) {
          return new RoomOpenHelper.ValidationResult(false, "remark(dalvivan.me.base.database.entities.Remark).\n"
                  + " Expected:\n" + _infoRemark + "\n"
                  + " Found:\n" + _existingRemark);
        }
        // record_template is expected to have 15 columns. The capacity hint of 12 matches the
        // CREATE statement's column count, not the expected total.
        final HashMap<String, TableInfo.Column> _columnsRecordTemplate = new HashMap<String, TableInfo.Column>(12);
        _columnsRecordTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordTemplate.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordTemplate.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordTemplate.put("money", new TableInfo.Column("money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordTemplate.put("fee", new TableInfo.Column("fee", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordTemplate.put("record_cat_id", new TableInfo.Column("record_cat_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordTemplate.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // asset_id2 is NOT NULL with default -1, so an insert that omits it stores -1.
        _columnsRecordTemplate.put("asset_id2", new TableInfo.Column("asset_id2", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordTemplate.put("used_times", new TableInfo.Column("used_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordTemplate.put("auto_save", new TableInfo.Column("auto_save", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordTemplate.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordTemplate.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These last three entries are checked here, not in the CREATE statement. exclude_budget
        // and exclude_ex_in must be NOT NULL with default 0, and tags must be nullable TEXT.
        _columnsRecordTemplate.put("exclude_budget", new TableInfo.Column("exclude_budget", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordTemplate.put("exclude_ex_in", new TableInfo.Column("exclude_ex_in", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordTemplate.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordTemplate = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRecordTemplate.add(new TableInfo.ForeignKey("record_category", "CASCADE", "NO ACTION", Arrays.asList("record_cat_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRecordTemplate = new HashSet<TableInfo.Index>(2);
        _indicesRecordTemplate.add(new TableInfo.Index("index_record_template_record_cat_id", false, Arrays.asList("record_cat_id")));
        _indicesRecordTemplate.add(new TableInfo.Index("index_record_template_book_id", false, Arrays.asList("book_id")));
        final TableInfo _infoRecordTemplate = new TableInfo("record_template", _columnsRecordTemplate, _foreignKeysRecordTemplate, _indicesRecordTemplate);
        final TableInfo _existingRecordTemplate = TableInfo.read(_db, "record_template");
        if (! _infoRecordTemplate.equals(_existingRecordTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "record_template(dalvivan.me.base.database.entities.TemplateRecord).\n"
                  + " Expected:\n" + _infoRecordTemplate + "\n"
                  + " Found:\n" + _existingRecordTemplate);
        }
        // wish is compared with six columns and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsWish = new HashMap<String, TableInfo.Column>(6);
        // id is the TEXT primary key at position 1, matching PRIMARY KEY(`id`) in the CREATE
        // statement.
        _columnsWish.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWish.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWish.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWish.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_realized must keep DEFAULT 0. It is the only column in this table that has a default.
        _columnsWish.put("is_realized", new TableInfo.Column("is_realized", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWish.put("realized_date", new TableInfo.Column("realized_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWish = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWish = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWish = new TableInfo("wish", _columnsWish, _foreignKeysWish, _indicesWish);
        final TableInfo _existingWish = TableInfo.read(_db, "wish");
        if (! _infoWish.equals(_existingWish)) {
          return new RoomOpenHelper.ValidationResult(false, "wish(dalvivan.me.base.database.entities.Wish).\n"
                  + " Expected:\n" + _infoWish + "\n"
                  + " Found:\n" + _existingWish);
        }
        // record_period is compared with 19 columns. Only time is nullable, and only frequency has
        // a default, "1".
        final HashMap<String, TableInfo.Column> _columnsRecordPeriod = new HashMap<String, TableInfo.Column>(19);
        _columnsRecordPeriod.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("record_type", new TableInfo.Column("record_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("money", new TableInfo.Column("money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("fee", new TableInfo.Column("fee", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("cat_id", new TableInfo.Column("cat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("asset_id2", new TableInfo.Column("asset_id2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // time is nullable TEXT. period_type_date, two lines below, is TEXT but NOT NULL.
        _columnsRecordPeriod.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("period_type", new TableInfo.Column("period_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("period_type_date", new TableInfo.Column("period_type_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("period_start_date", new TableInfo.Column("period_start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("period_end_date", new TableInfo.Column("period_end_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is stored as the text "1". Changing DEFAULT 1 in the CREATE statement
        // without changing this entry fails validation.
        _columnsRecordPeriod.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("last_add_date", new TableInfo.Column("last_add_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("period_add_times", new TableInfo.Column("period_add_times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordPeriod.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordPeriod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordPeriod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordPeriod = new TableInfo("record_period", _columnsRecordPeriod, _foreignKeysRecordPeriod, _indicesRecordPeriod);
        final TableInfo _existingRecordPeriod = TableInfo.read(_db, "record_period");
        if (! _infoRecordPeriod.equals(_existingRecordPeriod)) {
          return new RoomOpenHelper.ValidationResult(false, "record_period(dalvivan.me.base.database.entities.PeriodRecord).\n"
                  + " Expected:\n" + _infoRecordPeriod + "\n"
                  + " Found:\n" + _existingRecordPeriod);
        }
        // reminder_event is compared with three columns, where reminder_tip is the only nullable
        // one.
        final HashMap<String, TableInfo.Column> _columnsReminderEvent = new HashMap<String, TableInfo.Column>(3);
        _columnsReminderEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderEvent.put("reminder_time", new TableInfo.Column("reminder_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminderEvent.put("reminder_tip", new TableInfo.Column("reminder_tip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReminderEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReminderEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReminderEvent = new TableInfo("reminder_event", _columnsReminderEvent, _foreignKeysReminderEvent, _indicesReminderEvent);
        final TableInfo _existingReminderEvent = TableInfo.read(_db, "reminder_event");
        if (! _infoReminderEvent.equals(_existingReminderEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "reminder_event(dalvivan.me.base.database.entities.ReminderEvent).\n"
                  + " Expected:\n" + _infoReminderEvent + "\n"
                  + " Found:\n" + _existingReminderEvent);
        }
        // installment is compared with 16 columns. Only credited is nullable, and none have
        // defaults.
        final HashMap<String, TableInfo.Column> _columnsInstallment = new HashMap<String, TableInfo.Column>(16);
        _columnsInstallment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallment.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallment.put("cat_id", new TableInfo.Column("cat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallment.put("principal_money", new TableInfo.Column("principal_money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallment.put("periods", new TableInfo.Column("periods", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallment.put("charge", new TableInfo.Column("charge", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallment.put("charge_way", new TableInfo.Column("charge_way", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallment.put("remainder_in", new TableInfo.Column("remainder_in", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallment.put("cal_way", new TableInfo.Column("cal_way", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallment.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallment.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallment.put("next_period", new TableInfo.Column("next_period", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallment.put("next_period_date", new TableInfo.Column("next_period_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallment.put("credited", new TableInfo.Column("credited", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallment.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallment.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstallment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstallment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstallment = new TableInfo("installment", _columnsInstallment, _foreignKeysInstallment, _indicesInstallment);
        final TableInfo _existingInstallment = TableInfo.read(_db, "installment");
        if (! _infoInstallment.equals(_existingInstallment)) {
          return new RoomOpenHelper.ValidationResult(false, "installment(dalvivan.me.base.database.entities.Installment).\n"
                  + " Expected:\n" + _infoInstallment + "\n"
                  + " Found:\n" + _existingInstallment);
        }
        // note is the last table checked. It has six columns, with title the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsNote = new HashMap<String, TableInfo.Column>(6);
        _columnsNote.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("trash_time", new TableInfo.Column("trash_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNote = new TableInfo("note", _columnsNote, _foreignKeysNote, _indicesNote);
        final TableInfo _existingNote = TableInfo.read(_db, "note");
        if (! _infoNote.equals(_existingNote)) {
          return new RoomOpenHelper.ValidationResult(false, "note(dalvivan.me.base.database.entities.Note).\n"
                  + " Expected:\n" + _infoNote + "\n"
                  + " Found:\n" + _existingNote);
        }
        // Reached only when all fourteen tables matched. Removing any one of the earlier checks
        // lets a wrongly shaped table open without complaint.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3e3a32d254ba9e8ccbc85bde4968c524", "0ed1f07e4afd47505a5817bf5c496986");
    // The builder carries the context and file name from the configuration and installs the
    // RoomOpenHelper callback. Every create, upgrade and open of the file therefore passes through
    // the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the actual open-helper implementation is chosen
    // by whoever built that configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table whose writes should notify observers. A table left out of this list would
  // change without telling anyone watching it.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views here, so both maps stay empty. Only the
    // fourteen named tables are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the real table names exactly. They are the same fourteen tables that
    // createAllTables builds.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "account_book","asset","bank_card","budget","import_platform","record","record_category","remark","record_template","wish","record_period","reminder_event","installment","note");
  }

  // Deletes every row from every table while keeping the schema and room_master_table. It needs a
  // writable database and blocks while it runs.
  @Override
  public void clearAllTables() {
    // The base class check rejects calls made on the main thread, so the heavy work below cannot
    // freeze the UI.
    super.assertNotMainThread();
    // Opening for writing may trigger creation or migration first, if that has not already
    // happened.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // On API 21 and above, foreign key checks are put off until commit. On older versions they are
    // switched off entirely instead. For example, on API 19 the flag is false, so enforcement is
    // disabled before the transaction and restored afterwards.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // The base class's beginTransaction wraps all fourteen deletes in one transaction, so they
      // commit together.
      super.beginTransaction();
      // defer_foreign_keys lasts only for the current transaction, so it must be set after
      // beginTransaction. Checks then run once at commit, when every table is already empty.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The deletes run in a fixed order that ignores parent and child links. This works only
      // because checks are deferred or switched off above. Deleting record_category before budget
      // would otherwise be refused or cascade part-way through.
      _db.execSQL("DELETE FROM `account_book`");
      _db.execSQL("DELETE FROM `asset`");
      _db.execSQL("DELETE FROM `bank_card`");
      _db.execSQL("DELETE FROM `budget`");
      _db.execSQL("DELETE FROM `import_platform`");
      _db.execSQL("DELETE FROM `record`");
      _db.execSQL("DELETE FROM `record_category`");
      _db.execSQL("DELETE FROM `remark`");
      _db.execSQL("DELETE FROM `record_template`");
      _db.execSQL("DELETE FROM `wish`");
      _db.execSQL("DELETE FROM `record_period`");
      _db.execSQL("DELETE FROM `reminder_event`");
      _db.execSQL("DELETE FROM `installment`");
      _db.execSQL("DELETE FROM `note`");
      // Marks the transaction as successful only after every delete has run. An exception partway
      // through skips this, so endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. It sits in finally so that a failed delete still ends the
      // transaction.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The cursor from the full checkpoint is closed at once, because only the side effect is
      // wanted: writing the log's changes back into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If an outer transaction is still open on this
      // connection, the space is not reclaimed this time.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO type to the type converters it needs. Every list here is empty, so none of the
  // listed DAOs requires a converter from the base class.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map is built on every call, so callers may change the returned map without affecting
    // later calls.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AssetDao.class, Collections.emptyList());
    _typeConvertersMap.put(WishDao.class, Collections.emptyList());
    _typeConvertersMap.put(BankCardLiveDao.class, Collections.emptyList());
    _typeConvertersMap.put(NoteDao.class, Collections.emptyList());
    _typeConvertersMap.put(TemplateRecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(InstallmentDao.class, Collections.emptyList());
    _typeConvertersMap.put(PeriodRecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(EntityDao.class, Collections.emptyList());
    _typeConvertersMap.put(CategoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(AccountBookDao.class, Collections.emptyList());
    _typeConvertersMap.put(BudgetDao2.class, Collections.emptyList());
    _typeConvertersMap.put(BankCardDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(ImportPlatformDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Returns the single remark DAO, held in the EntityDao-typed field but created as a RemarkDao.
  // Every getter below follows this same double-checked pattern on this instance's monitor.
  @Override
  public EntityDao getRemarkDao() {
    // Fast path without locking. Because the field is volatile, a thread that sees it set also
    // sees the object's constructor fully finished.
    if (remarkDao != null) {
      return remarkDao;
    } else {
      // All getters lock on this same object, so two threads creating different DAOs at the same
      // moment wait for each other briefly.
      synchronized(this) {
        // The second check inside the lock stops two racing threads from both creating an object.
        // For example, threads A and B both see null on their first call; A builds the DAO, and B
        // then finds it set and reuses it.
        if(remarkDao == null) {
          remarkDao = new RemarkDao(this);
        }
        // Returns from inside the lock, so the caller gets the value that was set while holding
        // it.
        return remarkDao;
      }
    }
  }

  // Creates a PeriodRecordDaoImpl once and keeps it in recordPeriodDao, with the same locking as
  // getRemarkDao.
  @Override
  public PeriodRecordDao getRecordPeriodDao() {
    // Unlocked read. Once the field is set it never changes again, so later calls return here
    // without locking.
    if (recordPeriodDao != null) {
      return recordPeriodDao;
    } else {
      // This lock is the same monitor that getRemarkDao and the other getters use.
      synchronized(this) {
        if(recordPeriodDao == null) {
          recordPeriodDao = new PeriodRecordDaoImpl(this);
        }
        return recordPeriodDao;
      }
    }
  }

  // Creates a ReminderEventDaoImpl once and keeps it in reminderEventDao.
  @Override
  public ReminderEventDao getReminderEventDao() {
    // Returns the cached object when it is already set, without locking.
    if (reminderEventDao != null) {
      return reminderEventDao;
    } else {
      synchronized(this) {
        if(reminderEventDao == null) {
          reminderEventDao = new ReminderEventDaoImpl(this);
        }
        return reminderEventDao;
      }
    }
  }

  // Creates an AccountBookDaoImpl once and keeps it in accountBookDao.
  @Override
  public AccountBookDao getAccountBookDao() {
    // Returns the cached object when it is already set, without locking.
    if (accountBookDao != null) {
      return accountBookDao;
    } else {
      synchronized(this) {
        if(accountBookDao == null) {
          accountBookDao = new AccountBookDaoImpl(this);
        }
        return accountBookDao;
      }
    }
  }

  // Returns the single RecordDaoImpl, created on first call under this instance's lock and cached
  // in recordDao.
  @Override
  public RecordDao getRecordDao() {
    if (recordDao != null) {
      return recordDao;
    } else {
      synchronized(this) {
        if(recordDao == null) {
          recordDao = new RecordDaoImpl(this);
        }
        return recordDao;
      }
    }
  }

  // Creates a WishDaoImpl once and keeps it in wishDao.
  @Override
  public WishDao getWishDao() {
    // Returns the cached object when it is already set, without locking.
    if (wishDao != null) {
      return wishDao;
    } else {
      synchronized(this) {
        if(wishDao == null) {
          wishDao = new WishDaoImpl(this);
        }
        return wishDao;
      }
    }
  }

  // Creates an InstallmentDaoImpl once and keeps it in installmentDao.
  @Override
  public InstallmentDao getInstallmentDao() {
    // Returns the cached object when it is already set, without locking.
    if (installmentDao != null) {
      return installmentDao;
    } else {
      synchronized(this) {
        if(installmentDao == null) {
          installmentDao = new InstallmentDaoImpl(this);
        }
        return installmentDao;
      }
    }
  }

  // Returns the single category DAO: a RecordCategoryDaoImpl stored in the CategoryDao-typed field
  // and created once under the shared lock.
  @Override
  public CategoryDao getRecordCategoryDao() {
    if (recordCategoryDao != null) {
      return recordCategoryDao;
    } else {
      synchronized(this) {
        if(recordCategoryDao == null) {
          recordCategoryDao = new RecordCategoryDaoImpl(this);
        }
        return recordCategoryDao;
      }
    }
  }

  // Returns the single AssetDaoImpl, cached in assetDao after the first call and created under the
  // same lock as the other DAOs.
  @Override
  public AssetDao getAssetDao() {
    if (assetDao != null) {
      return assetDao;
    } else {
      synchronized(this) {
        if(assetDao == null) {
          assetDao = new AssetDaoImpl(this);
        }
        return assetDao;
      }
    }
  }

  // Creates a BudgetDaoImpl once and keeps it in budgetDao, typed as BudgetDao2.
  @Override
  public BudgetDao2 getBudgetDao() {
    // Returns the cached object when it is already set, without locking.
    if (budgetDao != null) {
      return budgetDao;
    } else {
      synchronized(this) {
        if(budgetDao == null) {
          budgetDao = new BudgetDaoImpl(this);
        }
        return budgetDao;
      }
    }
  }

  // Creates a BankCardDao2 once and keeps it in bankCardDao, typed as BankCardLiveDao.
  @Override
  public BankCardLiveDao getBankCardDao() {
    // Returns the cached object when it is already set, without locking.
    if (bankCardDao != null) {
      return bankCardDao;
    } else {
      synchronized(this) {
        if(bankCardDao == null) {
          // The object is built with this database instance, like every DAO here, so it uses this
          // database's open helper and invalidation tracker.
          bankCardDao = new BankCardDao2(this);
        }
        return bankCardDao;
      }
    }
  }

  // Creates a RecordTemplateDaoImpl once and keeps it in recordTemplateDao.
  @Override
  public TemplateRecordDao getRecordTemplateDao() {
    // Returns the cached object when it is already set, without locking.
    if (recordTemplateDao != null) {
      return recordTemplateDao;
    } else {
      synchronized(this) {
        if(recordTemplateDao == null) {
          recordTemplateDao = new RecordTemplateDaoImpl(this);
        }
        return recordTemplateDao;
      }
    }
  }

  // Creates an ImportPlatformDaoImpl once and keeps it in importPlatformDao.
  @Override
  public ImportPlatformDao getImportPlatformDao() {
    // Returns the cached object when it is already set, without locking.
    if (importPlatformDao != null) {
      return importPlatformDao;
    } else {
      synchronized(this) {
        if(importPlatformDao == null) {
          importPlatformDao = new ImportPlatformDaoImpl(this);
        }
        return importPlatformDao;
      }
    }
  }

  // Creates a NoteDaoImpl once and keeps it in noteDao.
  @Override
  public NoteDao getNoteDao() {
    // Returns the cached object when it is already set, without locking.
    if (noteDao != null) {
      return noteDao;
    } else {
      synchronized(this) {
        if(noteDao == null) {
          noteDao = new NoteDaoImpl(this);
        }
        return noteDao;
      }
    }
  }
}

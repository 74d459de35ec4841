/*
 * Creates, checks and drops the bookkeeping database schema for Room at schema version 39.
 * createAllTables creates the tables and indexes. onValidateSchema compares an existing database
 * against the expected layout of the same 21 tables. dropAllTables removes those tables so the
 * schema can be rebuilt. The two hash strings passed to the superclass tie the schema to
 * room_master_table: the first one is the value createAllTables writes there. The remaining
 * callbacks pass the connection to the owning database object when it opens, and to an initialiser
 * before migrations run.
 */
package dalvivan.me.lightbookkeeping;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import dalvivan.me.base.database.YiYuDatabase_Impl;

/**
 * Holds no state besides the database reference. Each callback works only through the connection
 * it is handed, so nothing carries over from one call to the next, and Room can invoke the
 * callbacks in whatever order the open or migration path needs.
 */
public final class DatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * The database instance this delegate belongs to. In this code it is read only in onOpen,
     * where it sets up change tracking on the connection being opened. It is final, so one
     * delegate always serves the same database object.
     */
    public final YiYuDatabase_Impl database;

    /**
     * Builds the delegate for one database instance. The schema version and both hash strings are
     * fixed here, so any change to the tables below must be made in step with these constructor
     * arguments.
     */
    public DatabaseOpenDelegate(YiYuDatabase_Impl database) {
        // The first argument is the schema version and the two strings are the identity hashes.
        // The first hash is the exact literal that createAllTables inserts into room_master_table.
        // If the two copies drift apart, a database created by this code no longer carries the
        // hash this delegate reports.
        super(39, "e6bd6868994877e78673596cdb297cb8", "744e9e6c3f7cc9497dc5f3efc2a445af");
        this.database = database;
    }

    /**
     * Hook for a database that has just been created. Apart from checking its argument it does
     * nothing. No seed rows are inserted here, so after creation the only row this class writes is
     * the one in room_master_table.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void onCreate(SQLiteConnection connection) {
        // Every callback in this class begins with this same check on the connection before using
        // it. The name passed in is the parameter name, so any report it produces points at the
        // right argument.
        ParamChecks.checkNotNull(connection, "connection");
    }

    /**
     * Runs the whole schema as a sequence of DDL statements on one connection. Every CREATE uses
     * IF NOT EXISTS, so running it twice adds nothing the second time. A table that already exists
     * with an older layout is left untouched, and onValidateSchema is what detects that kind of
     * mismatch.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void createAllTables(SQLiteConnection connection) {
        // Checks the connection before the first statement, so no statement is sent to a missing
        // connection.
        ParamChecks.checkNotNull(connection, "connection");
        // account_book has two integer identifiers. `_id` is the auto-incrementing primary key.
        // `id` is a separate not-null column with no uniqueness rule, so duplicate values in `id`
        // are accepted. The DEFAULT 1 on `type` and `sort` reappears in the validation as the text
        // "1"; changing either side alone makes validation of this table fail.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `account_book` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `type` INTEGER NOT NULL DEFAULT 1, `name` TEXT NOT NULL, `cover` TEXT NOT NULL, `sort` INTEGER NOT NULL DEFAULT 1, `status` INTEGER NOT NULL, `start_day` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `display_way` INTEGER NOT NULL, `extra_info` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL)");
        // In asset, only `sub_type` has a default, and its -1 is mirrored as "-1" in the
        // validation. Money is held in REAL columns (`balance`, `init_money`). `remark`, `color`,
        // `extra_info`, `loan_info`, `credit_info` and `group_name` may be NULL; all other columns
        // are NOT NULL and need a value on insert.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `asset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `balance` REAL NOT NULL, `type` INTEGER NOT NULL, `sub_type` INTEGER NOT NULL DEFAULT -1, `create_date` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `icon` TEXT NOT NULL, `remark` TEXT, `init_money` REAL NOT NULL, `is_default` INTEGER NOT NULL, `is_effective_asset` INTEGER NOT NULL, `used_times` INTEGER NOT NULL, `color` TEXT, `status` INTEGER NOT NULL, `extra_info` TEXT, `loan_info` TEXT, `credit_info` TEXT, `group_name` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL)");
        // bank_card gives both `sort` and `card_asset_id` a default of -1. An insert that leaves
        // them out therefore stores -1 rather than failing the NOT NULL rule. `card_color` is the
        // only column here that can hold NULL.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `bank_card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_type` INTEGER NOT NULL, `card_name` TEXT NOT NULL, `card_no` TEXT NOT NULL, `card_owner` TEXT NOT NULL, `remark` TEXT NOT NULL, `card_color` TEXT, `sort` INTEGER NOT NULL DEFAULT -1, `create_date` INTEGER NOT NULL, `card_asset_id` INTEGER NOT NULL DEFAULT -1, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL)");
        // budget declares its key as a table-level PRIMARY KEY(`id`) without AUTOINCREMENT, unlike
        // the AUTOINCREMENT keys of account_book, asset and bank_card. Only `remark` and
        // `extra_info` may be NULL.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `budget` (`id` INTEGER NOT NULL, `budget_type` INTEGER NOT NULL, `record_cat_id` INTEGER NOT NULL, `amount` REAL NOT NULL, `book_id` INTEGER NOT NULL, `section` TEXT NOT NULL, `sort` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `remark` TEXT, `extra_info` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Must follow the budget table it indexes. The index name has to match the name used in
        // the validation, because validation compares indexes by name as well as by column.
        SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_budget_record_cat_id` ON `budget` (`record_cat_id`)");
        // import_platform stores per-import counts and a time as plain not-null integers. Like
        // most tables here, it ends with the `sync_time`, `sstatus` and `uid` trio.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `import_platform` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `platform` TEXT NOT NULL, `import_record_count` INTEGER NOT NULL, `import_category_count` INTEGER NOT NULL, `import_time` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL)");
        // record is keyed by a TEXT `record_id`, so each row's key is an explicit string value,
        // not an auto-increment number. It keeps three asset references (`asset_id`,
        // `from_asset_id`, `to_asset_id`) as separate not-null integers. `discount` is the only
        // nullable REAL column in the table.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `record` (`record_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `sub_type` INTEGER NOT NULL DEFAULT -1, `money` REAL NOT NULL, `remark` TEXT NOT NULL, `record_time` INTEGER NOT NULL, `record_cat_id` INTEGER NOT NULL, `asset_id` INTEGER NOT NULL, `from_asset_id` INTEGER NOT NULL, `to_asset_id` INTEGER NOT NULL, `account_book_id` INTEGER NOT NULL, `exclude_budget` INTEGER NOT NULL, `exclude_ex_in` INTEGER NOT NULL, `platform_id` INTEGER NOT NULL, `period_id` INTEGER NOT NULL, `installment` TEXT, `images` TEXT, `rel_info` TEXT, `discount` REAL, `extra_info` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`record_id`))");
        // Indexes record by `account_book_id`. The validation expects this exact index name, on
        // this single column, in ascending order.
        SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_record_account_book_id` ON `record` (`account_book_id`)");
        // record_category defaults `is_hide` to 0, which validation expects as the text "0".
        // `parent_cat_id`, `platform_id` and `account_book_id` are not-null integers. `color_fill`
        // and `extra_info` may be NULL.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `record_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `type` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `parent_cat_id` INTEGER NOT NULL, `color_fill` TEXT, `platform_id` INTEGER NOT NULL, `account_book_id` INTEGER NOT NULL, `is_hide` INTEGER NOT NULL DEFAULT 0, `extra_info` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL)");
        // remark has only four columns and none of the `sync_time`, `sstatus`, `uid` trio that
        // most other tables end with. Its last column, `used_times`, is therefore the one the
        // validation adds through the helper call.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `remark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `record_cat_id` INTEGER NOT NULL, `used_times` INTEGER NOT NULL)");
        // record_template's `record_cat_id` is nullable here and marked not-null false in the
        // validation, unlike the not-null `record_cat_id` in budget and record. The key is a
        // table-level PRIMARY KEY on `id` without AUTOINCREMENT.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `record_template` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `remark` TEXT, `money` REAL NOT NULL, `fee` REAL NOT NULL, `record_cat_id` INTEGER, `asset_id` INTEGER NOT NULL, `asset_id2` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `auto_save` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `exclude_budget` INTEGER NOT NULL, `exclude_ex_in` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `tags` TEXT, `exi` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // wish is keyed by a TEXT `id`. `is_realized` and `sort` both default to 0.
        // `realized_date` and `target_date` are NOT NULL without a default, so every insert must
        // supply them.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `wish` (`id` TEXT NOT NULL, `content` TEXT NOT NULL, `value` REAL NOT NULL, `create_date` INTEGER NOT NULL, `is_realized` INTEGER NOT NULL DEFAULT 0, `realized_date` INTEGER NOT NULL, `sort` INTEGER NOT NULL DEFAULT 0, `icon` TEXT, `target_date` INTEGER NOT NULL, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // record_period defaults `frequency` to 1. It mixes a nullable TEXT `time` with a not-null
        // TEXT `period_type_date`, while the start, end and last-add dates are not-null integers.
        // The key is `id` with AUTOINCREMENT.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `record_period` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_type` INTEGER NOT NULL, `money` REAL NOT NULL, `fee` REAL NOT NULL, `remark` TEXT NOT NULL, `cat_id` INTEGER NOT NULL, `asset_id` INTEGER NOT NULL, `asset_id2` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `images` TEXT, `state` INTEGER NOT NULL, `time` TEXT, `exclude_budget` INTEGER NOT NULL, `exclude_ex_in` INTEGER NOT NULL, `period_type` INTEGER NOT NULL, `period_type_date` TEXT NOT NULL, `period_start_date` INTEGER NOT NULL, `period_end_date` INTEGER NOT NULL, `frequency` INTEGER NOT NULL DEFAULT 1, `last_add_date` INTEGER NOT NULL, `period_add_times` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `tags` TEXT, `exi` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL)");
        // reminder_event keeps a not-null `reminder_time` and a nullable `reminder_tip`, followed
        // by the usual sync trio.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `reminder_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reminder_time` INTEGER NOT NULL, `reminder_tip` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL)");
        // installment stores the principal and charge as REAL. Counts and dates such as `periods`,
        // `next_period` and `next_period_date` are not-null integers. `credited`, `tags`, `images`
        // and `exi` are nullable TEXT.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `installment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `cat_id` INTEGER NOT NULL, `principal_money` REAL NOT NULL, `periods` INTEGER NOT NULL, `charge` REAL NOT NULL, `charge_way` INTEGER NOT NULL, `remainder_in` INTEGER NOT NULL, `cal_way` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `asset_id` INTEGER NOT NULL, `next_period` INTEGER NOT NULL, `next_period_date` INTEGER NOT NULL, `credited` TEXT, `book_id` INTEGER NOT NULL, `exclude_budget` INTEGER NOT NULL, `exclude_ex_in` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `tags` TEXT, `images` TEXT, `exi` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL)");
        // note, like remark, has no sync trio. `trash_time` is its last column and is NOT NULL, so
        // every insert must supply a value. `title` is nullable while `content` is not.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `trash_time` INTEGER NOT NULL)");
        // tag is keyed by a TEXT `tag_id`. `hidden` defaults to 0. `parent_tag_id` is a nullable
        // TEXT, while `parent` is a separate not-null integer.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `tag` (`tag_id` TEXT NOT NULL, `name` TEXT NOT NULL, `sort` INTEGER NOT NULL, `hidden` INTEGER NOT NULL DEFAULT 0, `parent_tag_id` TEXT, `parent` INTEGER NOT NULL, `color` TEXT, `extra_info` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`tag_id`))");
        // tag_record uses a two-column primary key, `tag_id` then `record_id`, so a tag can be
        // linked to a record only once. The column order inside PRIMARY KEY is what the
        // validation's key positions 1 and 2 describe.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `tag_record` (`tag_id` TEXT NOT NULL, `record_id` TEXT NOT NULL, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`tag_id`, `record_id`))");
        // The primary key's own index leads with `tag_id`, so it does not serve lookups by
        // `record_id` alone; this separate index does. Its name must match the one listed in the
        // validation.
        SqlExecutor.execute(connection, "CREATE INDEX IF NOT EXISTS `index_tag_record_record_id` ON `tag_record` (`record_id`)");
        // money_save_plan has a table-level PRIMARY KEY on `id` without AUTOINCREMENT. `book_id`
        // defaults to -1, which validation expects as "-1". The money amounts are REAL; `icon` is
        // the only nullable column.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `money_save_plan` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `remark` TEXT NOT NULL, `plan_type` INTEGER NOT NULL, `cycle_type` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `plan_money` REAL NOT NULL, `saved_money` REAL NOT NULL, `auto_plan` INTEGER NOT NULL, `from_asset_id` INTEGER NOT NULL, `to_asset_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL DEFAULT -1, `start_money` REAL NOT NULL, `incremental` REAL NOT NULL, `status` INTEGER NOT NULL, `create_date` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `next_save_date` INTEGER NOT NULL, `bbz_daily_times` INTEGER NOT NULL, `icon` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // money_save_plan_record refers to its plan through `plan_id`. It holds a nullable TEXT
        // `record_id`, matching the TEXT type of record's key.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `money_save_plan_record` (`id` INTEGER NOT NULL, `plan_id` INTEGER NOT NULL, `remark` TEXT NOT NULL, `from_asset_id` INTEGER NOT NULL, `to_asset_id` INTEGER NOT NULL, `record_date` INTEGER NOT NULL, `record_money` REAL NOT NULL, `record_id` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // asset_book links assets to books through a composite key, `asset_id` then `book_id`.
        // Each pair can appear only once.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `asset_book` (`asset_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`asset_id`, `book_id`))");
        // stat_story is keyed by a TEXT `id`. `dsection` is the only nullable column.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `stat_story` (`id` TEXT NOT NULL, `story` TEXT NOT NULL, `book_id` INTEGER NOT NULL, `sdate` INTEGER NOT NULL, `edate` INTEGER NOT NULL, `dsection` TEXT, `sync_time` INTEGER NOT NULL, `sstatus` INTEGER NOT NULL, `uid` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // auto_map has no sync trio. Its last column, `draft`, is nullable, as is `map_info`,
        // while `key` is not. Every identifier in these statements is wrapped in backticks.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS `auto_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `map_info` TEXT, `draft` TEXT)");
        // Room's bookkeeping table is created last. It is the only table here named without
        // backticks. It is not touched by dropAllTables.
        SqlExecutor.execute(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps room_master_table at a single row. Running
        // createAllTables again overwrites that row instead of adding a second one. The hash
        // literal is identical to the first hash passed to the superclass constructor.
        SqlExecutor.execute(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e6bd6868994877e78673596cdb297cb8')");
    }

    /**
     * Checks the live schema table by table, in the same order as createAllTables. For each table
     * it builds the expected description, reads the actual one from the connection, and compares
     * the two. It returns on the first mismatch, so a failure reports only the earliest differing
     * table. Success is returned only after all 21 tables match.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Checked before any table is read from the connection.
        ParamChecks.checkNotNull(connection, "connection");
        // Column arguments are: name, declared type, not-null flag, position in the primary key (0
        // when the column is not part of it), default as SQL text or null, and a final value that
        // is the same on every column. Insertion order follows the CREATE TABLE order for easy
        // comparison by eye. Map equality itself ignores order.
        LinkedHashMap<String, TableInfo.Column> _columnsAccountBook = new LinkedHashMap<>();
        // `_id` has key position 1 because it is the primary key. `id` below has position 0, so
        // the validation treats it as an ordinary not-null column.
        _columnsAccountBook.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsAccountBook.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        // The default is held as SQL text. "1" here must agree with DEFAULT 1 in the account_book
        // statement; a numeric mismatch such as DEFAULT 2 in the DDL would make the two
        // descriptions unequal.
        _columnsAccountBook.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "1", 1));
        _columnsAccountBook.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAccountBook.put("cover", new TableInfo.Column("cover", "TEXT", true, 0, null, 1));
        _columnsAccountBook.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, "1", 1));
        _columnsAccountBook.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsAccountBook.put("start_day", new TableInfo.Column("start_day", "INTEGER", true, 0, null, 1));
        _columnsAccountBook.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, 1));
        _columnsAccountBook.put("display_way", new TableInfo.Column("display_way", "INTEGER", true, 0, null, 1));
        // Not-null false mirrors `extra_info TEXT` having no NOT NULL in the DDL. Every nullable
        // column below follows the same pairing.
        _columnsAccountBook.put("extra_info", new TableInfo.Column("extra_info", "TEXT", false, 0, null, 1));
        _columnsAccountBook.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsAccountBook.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        // Adds the last column and returns a new, empty foreign-key set
        Set<TableInfo.ForeignKey> _foreignKeysAccountBook = SchemaMaps.putColumnAndNewSet(_columnsAccountBook, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        // account_book gets no index in createAllTables, so nothing is added to this set. budget,
        // record and tag_record are the only tables whose index sets receive an entry.
        Set<TableInfo.Index> _indicesAccountBook = new LinkedHashSet<>();
        // Combines the table name, columns, foreign keys and indexes into the description that the
        // live table must equal. No entry is ever added to any of the foreign-key sets in this
        // method.
        TableInfo _infoAccountBook = new TableInfo("account_book", _columnsAccountBook, _foreignKeysAccountBook, _indicesAccountBook);
        // Reads the table as it actually exists on this connection. The result is compared against
        // the description built from the expected columns above it.
        TableInfo _existingAccountBook = TableInfo.Companion.read(connection, "account_book");
        // Any difference in a column's type, nullability, key position or default, or in the index
        // set, makes the descriptions unequal. Validation then stops here without checking the
        // tables that follow.
        if (!_infoAccountBook.equals(_existingAccountBook)) {
            // The failure message names the table and, in parentheses, an entity class name,
            // followed by the expected and the found descriptions. Every table's failure branch
            // builds its message the same way.
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("account_book(dalvivan.me.base.database.entities.AccountBook).\n Expected:\n", _infoAccountBook, "\n Found:\n", _existingAccountBook));
        }
        // asset is checked second. Its `id` is the primary key (position 1), matching `id INTEGER
        // PRIMARY KEY AUTOINCREMENT` in the DDL.
        LinkedHashMap<String, TableInfo.Column> _columnsAsset = new LinkedHashMap<>();
        _columnsAsset.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAsset.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAsset.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, 1));
        _columnsAsset.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        // "-1" matches `sub_type` DEFAULT -1. It is the only column in asset with a default.
        _columnsAsset.put("sub_type", new TableInfo.Column("sub_type", "INTEGER", true, 0, "-1", 1));
        _columnsAsset.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, 1));
        _columnsAsset.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsAsset.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        _columnsAsset.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsAsset.put("init_money", new TableInfo.Column("init_money", "REAL", true, 0, null, 1));
        _columnsAsset.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, 1));
        _columnsAsset.put("is_effective_asset", new TableInfo.Column("is_effective_asset", "INTEGER", true, 0, null, 1));
        _columnsAsset.put("used_times", new TableInfo.Column("used_times", "INTEGER", true, 0, null, 1));
        _columnsAsset.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsAsset.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsAsset.put("extra_info", new TableInfo.Column("extra_info", "TEXT", false, 0, null, 1));
        _columnsAsset.put("loan_info", new TableInfo.Column("loan_info", "TEXT", false, 0, null, 1));
        _columnsAsset.put("credit_info", new TableInfo.Column("credit_info", "TEXT", false, 0, null, 1));
        _columnsAsset.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, 1));
        _columnsAsset.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsAsset.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        // The helper appends `uid` as the final column, as for most tables, so it must stay the
        // last column in the DDL order being mirrored.
        Set<TableInfo.ForeignKey> _foreignKeysAsset = SchemaMaps.putColumnAndNewSet(_columnsAsset, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesAsset = new LinkedHashSet<>();
        TableInfo _infoAsset = new TableInfo("asset", _columnsAsset, _foreignKeysAsset, _indicesAsset);
        TableInfo _existingAsset = TableInfo.Companion.read(connection, "asset");
        if (!_infoAsset.equals(_existingAsset)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("asset(dalvivan.me.base.database.entities.Asset).\n Expected:\n", _infoAsset, "\n Found:\n", _existingAsset));
        }
        // bank_card checks: two defaults of -1, one nullable column (`card_color`), and no
        // indexes.
        LinkedHashMap<String, TableInfo.Column> _columnsBankCard = new LinkedHashMap<>();
        _columnsBankCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBankCard.put("card_type", new TableInfo.Column("card_type", "INTEGER", true, 0, null, 1));
        _columnsBankCard.put("card_name", new TableInfo.Column("card_name", "TEXT", true, 0, null, 1));
        _columnsBankCard.put("card_no", new TableInfo.Column("card_no", "TEXT", true, 0, null, 1));
        _columnsBankCard.put("card_owner", new TableInfo.Column("card_owner", "TEXT", true, 0, null, 1));
        _columnsBankCard.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, 1));
        _columnsBankCard.put("card_color", new TableInfo.Column("card_color", "TEXT", false, 0, null, 1));
        // `sort` and `card_asset_id` both carry the default "-1", matching the two DEFAULT -1
        // clauses in the bank_card statement.
        _columnsBankCard.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, "-1", 1));
        _columnsBankCard.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, 1));
        _columnsBankCard.put("card_asset_id", new TableInfo.Column("card_asset_id", "INTEGER", true, 0, "-1", 1));
        _columnsBankCard.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsBankCard.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysBankCard = SchemaMaps.putColumnAndNewSet(_columnsBankCard, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesBankCard = new LinkedHashSet<>();
        TableInfo _infoBankCard = new TableInfo("bank_card", _columnsBankCard, _foreignKeysBankCard, _indicesBankCard);
        TableInfo _existingBankCard = TableInfo.Companion.read(connection, "bank_card");
        if (!_infoBankCard.equals(_existingBankCard)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("bank_card(dalvivan.me.base.database.entities.BankCard).\n Expected:\n", _infoBankCard, "\n Found:\n", _existingBankCard));
        }
        // budget's `id` has key position 1 even though the DDL declares the key as a table-level
        // PRIMARY KEY clause rather than on the column. Either form yields the same key position.
        LinkedHashMap<String, TableInfo.Column> _columnsBudget = new LinkedHashMap<>();
        _columnsBudget.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBudget.put("budget_type", new TableInfo.Column("budget_type", "INTEGER", true, 0, null, 1));
        _columnsBudget.put("record_cat_id", new TableInfo.Column("record_cat_id", "INTEGER", true, 0, null, 1));
        _columnsBudget.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
        _columnsBudget.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
        _columnsBudget.put("section", new TableInfo.Column("section", "TEXT", true, 0, null, 1));
        _columnsBudget.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsBudget.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, 1));
        _columnsBudget.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsBudget.put("extra_info", new TableInfo.Column("extra_info", "TEXT", false, 0, null, 1));
        _columnsBudget.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsBudget.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysBudget = SchemaMaps.putColumnAndNewSet(_columnsBudget, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesBudget = new LinkedHashSet<>();
        // The index entry holds the name, a uniqueness flag of false, the indexed columns, and one
        // order per column. "ASC" matches the CREATE INDEX statement, which gives no explicit
        // order.
        _indicesBudget.add(new TableInfo.Index("index_budget_record_cat_id", false, IndexColumnsBuilder.of("record_cat_id"), IndexColumnsBuilder.of("ASC")));
        TableInfo _infoBudget = new TableInfo("budget", _columnsBudget, _foreignKeysBudget, _indicesBudget);
        TableInfo _existingBudget = TableInfo.Companion.read(connection, "budget");
        if (!_infoBudget.equals(_existingBudget)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("budget(dalvivan.me.base.database.entities.Budget).\n Expected:\n", _infoBudget, "\n Found:\n", _existingBudget));
        }
        // import_platform has no nullable columns and no indexes.
        LinkedHashMap<String, TableInfo.Column> _columnsImportPlatform = new LinkedHashMap<>();
        _columnsImportPlatform.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsImportPlatform.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
        _columnsImportPlatform.put("import_record_count", new TableInfo.Column("import_record_count", "INTEGER", true, 0, null, 1));
        _columnsImportPlatform.put("import_category_count", new TableInfo.Column("import_category_count", "INTEGER", true, 0, null, 1));
        _columnsImportPlatform.put("import_time", new TableInfo.Column("import_time", "INTEGER", true, 0, null, 1));
        _columnsImportPlatform.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, 1));
        _columnsImportPlatform.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsImportPlatform.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysImportPlatform = SchemaMaps.putColumnAndNewSet(_columnsImportPlatform, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesImportPlatform = new LinkedHashSet<>();
        TableInfo _infoImportPlatform = new TableInfo("import_platform", _columnsImportPlatform, _foreignKeysImportPlatform, _indicesImportPlatform);
        TableInfo _existingImportPlatform = TableInfo.Companion.read(connection, "import_platform");
        if (!_infoImportPlatform.equals(_existingImportPlatform)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("import_platform(dalvivan.me.base.database.entities.ImportPlatform).\n Expected:\n", _infoImportPlatform, "\n Found:\n", _existingImportPlatform));
        }
        // record's key is the TEXT column `record_id` at position 1. It is the only column in this
        // table with a nonzero key position.
        LinkedHashMap<String, TableInfo.Column> _columnsRecord = new LinkedHashMap<>();
        _columnsRecord.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, 1));
        _columnsRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("sub_type", new TableInfo.Column("sub_type", "INTEGER", true, 0, "-1", 1));
        _columnsRecord.put("money", new TableInfo.Column("money", "REAL", true, 0, null, 1));
        _columnsRecord.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, 1));
        _columnsRecord.put("record_time", new TableInfo.Column("record_time", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("record_cat_id", new TableInfo.Column("record_cat_id", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("from_asset_id", new TableInfo.Column("from_asset_id", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("to_asset_id", new TableInfo.Column("to_asset_id", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("account_book_id", new TableInfo.Column("account_book_id", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("exclude_budget", new TableInfo.Column("exclude_budget", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("exclude_ex_in", new TableInfo.Column("exclude_ex_in", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("platform_id", new TableInfo.Column("platform_id", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("period_id", new TableInfo.Column("period_id", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("installment", new TableInfo.Column("installment", "TEXT", false, 0, null, 1));
        _columnsRecord.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
        _columnsRecord.put("rel_info", new TableInfo.Column("rel_info", "TEXT", false, 0, null, 1));
        // `discount` is REAL with not-null false, matching the only REAL column in record that
        // lacks NOT NULL.
        _columnsRecord.put("discount", new TableInfo.Column("discount", "REAL", false, 0, null, 1));
        _columnsRecord.put("extra_info", new TableInfo.Column("extra_info", "TEXT", false, 0, null, 1));
        _columnsRecord.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsRecord.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysRecord = SchemaMaps.putColumnAndNewSet(_columnsRecord, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesRecord = new LinkedHashSet<>();
        // This must match `index_record_account_book_id` in createAllTables by name, column and
        // order, or validation of record fails even when every column matches.
        _indicesRecord.add(new TableInfo.Index("index_record_account_book_id", false, IndexColumnsBuilder.of("account_book_id"), IndexColumnsBuilder.of("ASC")));
        TableInfo _infoRecord = new TableInfo("record", _columnsRecord, _foreignKeysRecord, _indicesRecord);
        TableInfo _existingRecord = TableInfo.Companion.read(connection, "record");
        if (!_infoRecord.equals(_existingRecord)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("record(dalvivan.me.base.database.entities.Record).\n Expected:\n", _infoRecord, "\n Found:\n", _existingRecord));
        }
        // record_category: primary key `id`, a default of "0" on `is_hide`, and three nullable
        // TEXT columns.
        LinkedHashMap<String, TableInfo.Column> _columnsRecordCategory = new LinkedHashMap<>();
        _columnsRecordCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecordCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRecordCategory.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        _columnsRecordCategory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsRecordCategory.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsRecordCategory.put("parent_cat_id", new TableInfo.Column("parent_cat_id", "INTEGER", true, 0, null, 1));
        _columnsRecordCategory.put("color_fill", new TableInfo.Column("color_fill", "TEXT", false, 0, null, 1));
        _columnsRecordCategory.put("platform_id", new TableInfo.Column("platform_id", "INTEGER", true, 0, null, 1));
        _columnsRecordCategory.put("account_book_id", new TableInfo.Column("account_book_id", "INTEGER", true, 0, null, 1));
        // "0" corresponds to `is_hide` DEFAULT 0 in the DDL.
        _columnsRecordCategory.put("is_hide", new TableInfo.Column("is_hide", "INTEGER", true, 0, "0", 1));
        _columnsRecordCategory.put("extra_info", new TableInfo.Column("extra_info", "TEXT", false, 0, null, 1));
        _columnsRecordCategory.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsRecordCategory.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysRecordCategory = SchemaMaps.putColumnAndNewSet(_columnsRecordCategory, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesRecordCategory = new LinkedHashSet<>();
        TableInfo _infoRecordCategory = new TableInfo("record_category", _columnsRecordCategory, _foreignKeysRecordCategory, _indicesRecordCategory);
        TableInfo _existingRecordCategory = TableInfo.Companion.read(connection, "record_category");
        if (!_infoRecordCategory.equals(_existingRecordCategory)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("record_category(dalvivan.me.base.database.entities.RecordCategory).\n Expected:\n", _infoRecordCategory, "\n Found:\n", _existingRecordCategory));
        }
        // remark lists only three columns before the helper call, because the table has four
        // columns in all.
        LinkedHashMap<String, TableInfo.Column> _columnsRemark = new LinkedHashMap<>();
        _columnsRemark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRemark.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsRemark.put("record_cat_id", new TableInfo.Column("record_cat_id", "INTEGER", true, 0, null, 1));
        // Here the last column passed to the helper is `used_times`, not `uid`, because remark has
        // no sync trio.
        Set<TableInfo.ForeignKey> _foreignKeysRemark = SchemaMaps.putColumnAndNewSet(_columnsRemark, "used_times", new TableInfo.Column("used_times", "INTEGER", true, 0, null, 1));
        Set<TableInfo.Index> _indicesRemark = new LinkedHashSet<>();
        TableInfo _infoRemark = new TableInfo("remark", _columnsRemark, _foreignKeysRemark, _indicesRemark);
        TableInfo _existingRemark = TableInfo.Companion.read(connection, "remark");
        if (!_infoRemark.equals(_existingRemark)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("remark(dalvivan.me.base.database.entities.Remark).\n Expected:\n", _infoRemark, "\n Found:\n", _existingRemark));
        }
        // record_template: key `id`, with `remark`, `record_cat_id`, `tags` and `exi` allowed to
        // be NULL.
        LinkedHashMap<String, TableInfo.Column> _columnsRecordTemplate = new LinkedHashMap<>();
        _columnsRecordTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecordTemplate.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsRecordTemplate.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsRecordTemplate.put("money", new TableInfo.Column("money", "REAL", true, 0, null, 1));
        _columnsRecordTemplate.put("fee", new TableInfo.Column("fee", "REAL", true, 0, null, 1));
        // Not-null false on an INTEGER column is rare in this schema. It mirrors the record_cat_id
        // in the record_template DDL, which has no NOT NULL.
        _columnsRecordTemplate.put("record_cat_id", new TableInfo.Column("record_cat_id", "INTEGER", false, 0, null, 1));
        _columnsRecordTemplate.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, 1));
        _columnsRecordTemplate.put("asset_id2", new TableInfo.Column("asset_id2", "INTEGER", true, 0, null, 1));
        _columnsRecordTemplate.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsRecordTemplate.put("auto_save", new TableInfo.Column("auto_save", "INTEGER", true, 0, null, 1));
        _columnsRecordTemplate.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
        _columnsRecordTemplate.put("exclude_budget", new TableInfo.Column("exclude_budget", "INTEGER", true, 0, null, 1));
        _columnsRecordTemplate.put("exclude_ex_in", new TableInfo.Column("exclude_ex_in", "INTEGER", true, 0, null, 1));
        _columnsRecordTemplate.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, 1));
        _columnsRecordTemplate.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsRecordTemplate.put("exi", new TableInfo.Column("exi", "TEXT", false, 0, null, 1));
        _columnsRecordTemplate.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsRecordTemplate.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysRecordTemplate = SchemaMaps.putColumnAndNewSet(_columnsRecordTemplate, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesRecordTemplate = new LinkedHashSet<>();
        TableInfo _infoRecordTemplate = new TableInfo("record_template", _columnsRecordTemplate, _foreignKeysRecordTemplate, _indicesRecordTemplate);
        TableInfo _existingRecordTemplate = TableInfo.Companion.read(connection, "record_template");
        if (!_infoRecordTemplate.equals(_existingRecordTemplate)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("record_template(dalvivan.me.base.database.entities.TemplateRecord).\n Expected:\n", _infoRecordTemplate, "\n Found:\n", _existingRecordTemplate));
        }
        // wish: TEXT key plus two defaults of "0".
        LinkedHashMap<String, TableInfo.Column> _columnsWish = new LinkedHashMap<>();
        _columnsWish.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsWish.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsWish.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
        _columnsWish.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, 1));
        // `is_realized` and `sort` both expect the default "0".
        _columnsWish.put("is_realized", new TableInfo.Column("is_realized", "INTEGER", true, 0, "0", 1));
        _columnsWish.put("realized_date", new TableInfo.Column("realized_date", "INTEGER", true, 0, null, 1));
        _columnsWish.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, "0", 1));
        _columnsWish.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsWish.put("target_date", new TableInfo.Column("target_date", "INTEGER", true, 0, null, 1));
        _columnsWish.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsWish.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysWish = SchemaMaps.putColumnAndNewSet(_columnsWish, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesWish = new LinkedHashSet<>();
        TableInfo _infoWish = new TableInfo("wish", _columnsWish, _foreignKeysWish, _indicesWish);
        TableInfo _existingWish = TableInfo.Companion.read(connection, "wish");
        if (!_infoWish.equals(_existingWish)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("wish(dalvivan.me.base.database.entities.Wish).\n Expected:\n", _infoWish, "\n Found:\n", _existingWish));
        }
        // record_period has the longest column list here. Every column must appear with the same
        // type and nullability as in the DDL.
        LinkedHashMap<String, TableInfo.Column> _columnsRecordPeriod = new LinkedHashMap<>();
        _columnsRecordPeriod.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecordPeriod.put("record_type", new TableInfo.Column("record_type", "INTEGER", true, 0, null, 1));
        _columnsRecordPeriod.put("money", new TableInfo.Column("money", "REAL", true, 0, null, 1));
        _columnsRecordPeriod.put("fee", new TableInfo.Column("fee", "REAL", true, 0, null, 1));
        _columnsRecordPeriod.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, 1));
        _columnsRecordPeriod.put("cat_id", new TableInfo.Column("cat_id", "INTEGER", true, 0, null, 1));
        _columnsRecordPeriod.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, 1));
        _columnsRecordPeriod.put("asset_id2", new TableInfo.Column("asset_id2", "INTEGER", true, 0, null, 1));
        _columnsRecordPeriod.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
        _columnsRecordPeriod.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
        _columnsRecordPeriod.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        // `time` is nullable TEXT, while `period_type_date` below is not-null TEXT. The DDL keeps
        // the same split.
        _columnsRecordPeriod.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsRecordPeriod.put("exclude_budget", new TableInfo.Column("exclude_budget", "INTEGER", true, 0, null, 1));
        _columnsRecordPeriod.put("exclude_ex_in", new TableInfo.Column("exclude_ex_in", "INTEGER", true, 0, null, 1));
        _columnsRecordPeriod.put("period_type", new TableInfo.Column("period_type", "INTEGER", true, 0, null, 1));
        _columnsRecordPeriod.put("period_type_date", new TableInfo.Column("period_type_date", "TEXT", true, 0, null, 1));
        _columnsRecordPeriod.put("period_start_date", new TableInfo.Column("period_start_date", "INTEGER", true, 0, null, 1));
        _columnsRecordPeriod.put("period_end_date", new TableInfo.Column("period_end_date", "INTEGER", true, 0, null, 1));
        // "1" matches `frequency` DEFAULT 1, the only default in record_period.
        _columnsRecordPeriod.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, "1", 1));
        _columnsRecordPeriod.put("last_add_date", new TableInfo.Column("last_add_date", "INTEGER", true, 0, null, 1));
        _columnsRecordPeriod.put("period_add_times", new TableInfo.Column("period_add_times", "INTEGER", true, 0, null, 1));
        _columnsRecordPeriod.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsRecordPeriod.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsRecordPeriod.put("exi", new TableInfo.Column("exi", "TEXT", false, 0, null, 1));
        _columnsRecordPeriod.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsRecordPeriod.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysRecordPeriod = SchemaMaps.putColumnAndNewSet(_columnsRecordPeriod, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesRecordPeriod = new LinkedHashSet<>();
        TableInfo _infoRecordPeriod = new TableInfo("record_period", _columnsRecordPeriod, _foreignKeysRecordPeriod, _indicesRecordPeriod);
        TableInfo _existingRecordPeriod = TableInfo.Companion.read(connection, "record_period");
        if (!_infoRecordPeriod.equals(_existingRecordPeriod)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("record_period(dalvivan.me.base.database.entities.PeriodRecord).\n Expected:\n", _infoRecordPeriod, "\n Found:\n", _existingRecordPeriod));
        }
        // reminder_event: three own columns plus the sync trio. The last of them, `uid`, is added
        // through the helper.
        LinkedHashMap<String, TableInfo.Column> _columnsReminderEvent = new LinkedHashMap<>();
        _columnsReminderEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReminderEvent.put("reminder_time", new TableInfo.Column("reminder_time", "INTEGER", true, 0, null, 1));
        _columnsReminderEvent.put("reminder_tip", new TableInfo.Column("reminder_tip", "TEXT", false, 0, null, 1));
        _columnsReminderEvent.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsReminderEvent.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysReminderEvent = SchemaMaps.putColumnAndNewSet(_columnsReminderEvent, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesReminderEvent = new LinkedHashSet<>();
        TableInfo _infoReminderEvent = new TableInfo("reminder_event", _columnsReminderEvent, _foreignKeysReminderEvent, _indicesReminderEvent);
        TableInfo _existingReminderEvent = TableInfo.Companion.read(connection, "reminder_event");
        if (!_infoReminderEvent.equals(_existingReminderEvent)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("reminder_event(dalvivan.me.base.database.entities.ReminderEvent).\n Expected:\n", _infoReminderEvent, "\n Found:\n", _existingReminderEvent));
        }
        // installment: no defaults and no indexes. Its nullable columns are `credited`, `tags`,
        // `images` and `exi`.
        LinkedHashMap<String, TableInfo.Column> _columnsInstallment = new LinkedHashMap<>();
        _columnsInstallment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInstallment.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsInstallment.put("cat_id", new TableInfo.Column("cat_id", "INTEGER", true, 0, null, 1));
        _columnsInstallment.put("principal_money", new TableInfo.Column("principal_money", "REAL", true, 0, null, 1));
        _columnsInstallment.put("periods", new TableInfo.Column("periods", "INTEGER", true, 0, null, 1));
        _columnsInstallment.put("charge", new TableInfo.Column("charge", "REAL", true, 0, null, 1));
        _columnsInstallment.put("charge_way", new TableInfo.Column("charge_way", "INTEGER", true, 0, null, 1));
        _columnsInstallment.put("remainder_in", new TableInfo.Column("remainder_in", "INTEGER", true, 0, null, 1));
        _columnsInstallment.put("cal_way", new TableInfo.Column("cal_way", "INTEGER", true, 0, null, 1));
        _columnsInstallment.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
        _columnsInstallment.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 0, null, 1));
        _columnsInstallment.put("next_period", new TableInfo.Column("next_period", "INTEGER", true, 0, null, 1));
        _columnsInstallment.put("next_period_date", new TableInfo.Column("next_period_date", "INTEGER", true, 0, null, 1));
        _columnsInstallment.put("credited", new TableInfo.Column("credited", "TEXT", false, 0, null, 1));
        _columnsInstallment.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
        _columnsInstallment.put("exclude_budget", new TableInfo.Column("exclude_budget", "INTEGER", true, 0, null, 1));
        _columnsInstallment.put("exclude_ex_in", new TableInfo.Column("exclude_ex_in", "INTEGER", true, 0, null, 1));
        _columnsInstallment.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, 1));
        _columnsInstallment.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsInstallment.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
        _columnsInstallment.put("exi", new TableInfo.Column("exi", "TEXT", false, 0, null, 1));
        _columnsInstallment.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsInstallment.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysInstallment = SchemaMaps.putColumnAndNewSet(_columnsInstallment, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesInstallment = new LinkedHashSet<>();
        TableInfo _infoInstallment = new TableInfo("installment", _columnsInstallment, _foreignKeysInstallment, _indicesInstallment);
        TableInfo _existingInstallment = TableInfo.Companion.read(connection, "installment");
        if (!_infoInstallment.equals(_existingInstallment)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("installment(dalvivan.me.base.database.entities.Installment).\n Expected:\n", _infoInstallment, "\n Found:\n", _existingInstallment));
        }
        // note has six columns and no sync trio. `title` is its only nullable column.
        LinkedHashMap<String, TableInfo.Column> _columnsNote = new LinkedHashMap<>();
        _columnsNote.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNote.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNote.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsNote.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsNote.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        // `trash_time` is passed to the helper as note's last column and is not-null.
        Set<TableInfo.ForeignKey> _foreignKeysNote = SchemaMaps.putColumnAndNewSet(_columnsNote, "trash_time", new TableInfo.Column("trash_time", "INTEGER", true, 0, null, 1));
        Set<TableInfo.Index> _indicesNote = new LinkedHashSet<>();
        TableInfo _infoNote = new TableInfo("note", _columnsNote, _foreignKeysNote, _indicesNote);
        TableInfo _existingNote = TableInfo.Companion.read(connection, "note");
        if (!_infoNote.equals(_existingNote)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("note(dalvivan.me.base.database.entities.Note).\n Expected:\n", _infoNote, "\n Found:\n", _existingNote));
        }
        // tag's key is the TEXT `tag_id`. `hidden` carries the default "0".
        LinkedHashMap<String, TableInfo.Column> _columnsTag = new LinkedHashMap<>();
        _columnsTag.put("tag_id", new TableInfo.Column("tag_id", "TEXT", true, 1, null, 1));
        _columnsTag.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTag.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsTag.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, "0", 1));
        // The nullable TEXT `parent_tag_id` and the not-null INTEGER `parent` mirror their DDL
        // declarations exactly.
        _columnsTag.put("parent_tag_id", new TableInfo.Column("parent_tag_id", "TEXT", false, 0, null, 1));
        _columnsTag.put("parent", new TableInfo.Column("parent", "INTEGER", true, 0, null, 1));
        _columnsTag.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsTag.put("extra_info", new TableInfo.Column("extra_info", "TEXT", false, 0, null, 1));
        _columnsTag.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsTag.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysTag = SchemaMaps.putColumnAndNewSet(_columnsTag, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesTag = new LinkedHashSet<>();
        TableInfo _infoTag = new TableInfo("tag", _columnsTag, _foreignKeysTag, _indicesTag);
        TableInfo _existingTag = TableInfo.Companion.read(connection, "tag");
        if (!_infoTag.equals(_existingTag)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("tag(dalvivan.me.base.database.entities.Tag).\n Expected:\n", _infoTag, "\n Found:\n", _existingTag));
        }
        // tag_record's two key columns carry positions 1 and 2. These follow the order inside
        // PRIMARY KEY(`tag_id`, `record_id`); swapping them in the DDL would make this check fail.
        LinkedHashMap<String, TableInfo.Column> _columnsTagRecord = new LinkedHashMap<>();
        _columnsTagRecord.put("tag_id", new TableInfo.Column("tag_id", "TEXT", true, 1, null, 1));
        _columnsTagRecord.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 2, null, 1));
        _columnsTagRecord.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsTagRecord.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysTagRecord = SchemaMaps.putColumnAndNewSet(_columnsTagRecord, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesTagRecord = new LinkedHashSet<>();
        // This expected index lets validation notice when the separate `record_id` index is
        // missing or differs from the one createAllTables builds.
        _indicesTagRecord.add(new TableInfo.Index("index_tag_record_record_id", false, IndexColumnsBuilder.of("record_id"), IndexColumnsBuilder.of("ASC")));
        TableInfo _infoTagRecord = new TableInfo("tag_record", _columnsTagRecord, _foreignKeysTagRecord, _indicesTagRecord);
        TableInfo _existingTagRecord = TableInfo.Companion.read(connection, "tag_record");
        if (!_infoTagRecord.equals(_existingTagRecord)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("tag_record(dalvivan.me.base.database.entities.TagRecordCrossRef).\n Expected:\n", _infoTagRecord, "\n Found:\n", _existingTagRecord));
        }
        // money_save_plan: key `id`, a "-1" default on `book_id`, and `icon` as the only nullable
        // column.
        LinkedHashMap<String, TableInfo.Column> _columnsMoneySavePlan = new LinkedHashMap<>();
        _columnsMoneySavePlan.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMoneySavePlan.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsMoneySavePlan.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, 1));
        _columnsMoneySavePlan.put("plan_type", new TableInfo.Column("plan_type", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlan.put("cycle_type", new TableInfo.Column("cycle_type", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlan.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlan.put("end_date", new TableInfo.Column("end_date", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlan.put("plan_money", new TableInfo.Column("plan_money", "REAL", true, 0, null, 1));
        _columnsMoneySavePlan.put("saved_money", new TableInfo.Column("saved_money", "REAL", true, 0, null, 1));
        _columnsMoneySavePlan.put("auto_plan", new TableInfo.Column("auto_plan", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlan.put("from_asset_id", new TableInfo.Column("from_asset_id", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlan.put("to_asset_id", new TableInfo.Column("to_asset_id", "INTEGER", true, 0, null, 1));
        // "-1" matches the DDL's `book_id` DEFAULT -1. A missing default on either side fails
        // validation.
        _columnsMoneySavePlan.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, "-1", 1));
        _columnsMoneySavePlan.put("start_money", new TableInfo.Column("start_money", "REAL", true, 0, null, 1));
        _columnsMoneySavePlan.put("incremental", new TableInfo.Column("incremental", "REAL", true, 0, null, 1));
        _columnsMoneySavePlan.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlan.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlan.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlan.put("next_save_date", new TableInfo.Column("next_save_date", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlan.put("bbz_daily_times", new TableInfo.Column("bbz_daily_times", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlan.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsMoneySavePlan.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlan.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysMoneySavePlan = SchemaMaps.putColumnAndNewSet(_columnsMoneySavePlan, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesMoneySavePlan = new LinkedHashSet<>();
        TableInfo _infoMoneySavePlan = new TableInfo("money_save_plan", _columnsMoneySavePlan, _foreignKeysMoneySavePlan, _indicesMoneySavePlan);
        TableInfo _existingMoneySavePlan = TableInfo.Companion.read(connection, "money_save_plan");
        if (!_infoMoneySavePlan.equals(_existingMoneySavePlan)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("money_save_plan(dalvivan.me.base.database.entities.MoneySavePlan).\n Expected:\n", _infoMoneySavePlan, "\n Found:\n", _existingMoneySavePlan));
        }
        // money_save_plan_record: key `id`, with `record_id` as its only nullable column.
        LinkedHashMap<String, TableInfo.Column> _columnsMoneySavePlanRecord = new LinkedHashMap<>();
        _columnsMoneySavePlanRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMoneySavePlanRecord.put("plan_id", new TableInfo.Column("plan_id", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlanRecord.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, 1));
        _columnsMoneySavePlanRecord.put("from_asset_id", new TableInfo.Column("from_asset_id", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlanRecord.put("to_asset_id", new TableInfo.Column("to_asset_id", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlanRecord.put("record_date", new TableInfo.Column("record_date", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlanRecord.put("record_money", new TableInfo.Column("record_money", "REAL", true, 0, null, 1));
        // `record_id` is TEXT with not-null false, matching the DDL line that omits NOT NULL.
        _columnsMoneySavePlanRecord.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
        _columnsMoneySavePlanRecord.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsMoneySavePlanRecord.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysMoneySavePlanRecord = SchemaMaps.putColumnAndNewSet(_columnsMoneySavePlanRecord, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesMoneySavePlanRecord = new LinkedHashSet<>();
        TableInfo _infoMoneySavePlanRecord = new TableInfo("money_save_plan_record", _columnsMoneySavePlanRecord, _foreignKeysMoneySavePlanRecord, _indicesMoneySavePlanRecord);
        TableInfo _existingMoneySavePlanRecord = TableInfo.Companion.read(connection, "money_save_plan_record");
        if (!_infoMoneySavePlanRecord.equals(_existingMoneySavePlanRecord)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("money_save_plan_record(dalvivan.me.base.database.entities.MoneySavePlanRecord).\n Expected:\n", _infoMoneySavePlanRecord, "\n Found:\n", _existingMoneySavePlanRecord));
        }
        // asset_book's key columns `asset_id` and `book_id` get positions 1 and 2, the order
        // written in its PRIMARY KEY clause.
        LinkedHashMap<String, TableInfo.Column> _columnsAssetBook = new LinkedHashMap<>();
        _columnsAssetBook.put("asset_id", new TableInfo.Column("asset_id", "INTEGER", true, 1, null, 1));
        _columnsAssetBook.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 2, null, 1));
        _columnsAssetBook.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsAssetBook.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysAssetBook = SchemaMaps.putColumnAndNewSet(_columnsAssetBook, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesAssetBook = new LinkedHashSet<>();
        TableInfo _infoAssetBook = new TableInfo("asset_book", _columnsAssetBook, _foreignKeysAssetBook, _indicesAssetBook);
        TableInfo _existingAssetBook = TableInfo.Companion.read(connection, "asset_book");
        if (!_infoAssetBook.equals(_existingAssetBook)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("asset_book(dalvivan.me.base.database.entities.AssetBookCrossRef).\n Expected:\n", _infoAssetBook, "\n Found:\n", _existingAssetBook));
        }
        // stat_story: TEXT key `id` and a single nullable column, `dsection`.
        LinkedHashMap<String, TableInfo.Column> _columnsStatStory = new LinkedHashMap<>();
        _columnsStatStory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStatStory.put("story", new TableInfo.Column("story", "TEXT", true, 0, null, 1));
        _columnsStatStory.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
        _columnsStatStory.put("sdate", new TableInfo.Column("sdate", "INTEGER", true, 0, null, 1));
        _columnsStatStory.put("edate", new TableInfo.Column("edate", "INTEGER", true, 0, null, 1));
        _columnsStatStory.put("dsection", new TableInfo.Column("dsection", "TEXT", false, 0, null, 1));
        _columnsStatStory.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, 1));
        _columnsStatStory.put("sstatus", new TableInfo.Column("sstatus", "INTEGER", true, 0, null, 1));
        Set<TableInfo.ForeignKey> _foreignKeysStatStory = SchemaMaps.putColumnAndNewSet(_columnsStatStory, "uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        Set<TableInfo.Index> _indicesStatStory = new LinkedHashSet<>();
        TableInfo _infoStatStory = new TableInfo("stat_story", _columnsStatStory, _foreignKeysStatStory, _indicesStatStory);
        TableInfo _existingStatStory = TableInfo.Companion.read(connection, "stat_story");
        if (!_infoStatStory.equals(_existingStatStory)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("stat_story(dalvivan.me.base.database.entities.StatStory).\n Expected:\n", _infoStatStory, "\n Found:\n", _existingStatStory));
        }
        // auto_map has no sync trio. Three columns go in directly and the fourth through the
        // helper.
        LinkedHashMap<String, TableInfo.Column> _columnsAutoMap = new LinkedHashMap<>();
        _columnsAutoMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAutoMap.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columnsAutoMap.put("map_info", new TableInfo.Column("map_info", "TEXT", false, 0, null, 1));
        // `draft` is the last column and nullable, so its not-null flag is false. That is the only
        // case where the column passed to the helper is not required.
        Set<TableInfo.ForeignKey> _foreignKeysAutoMap = SchemaMaps.putColumnAndNewSet(_columnsAutoMap, "draft", new TableInfo.Column("draft", "TEXT", false, 0, null, 1));
        Set<TableInfo.Index> _indicesAutoMap = new LinkedHashSet<>();
        TableInfo _infoAutoMap = new TableInfo("auto_map", _columnsAutoMap, _foreignKeysAutoMap, _indicesAutoMap);
        TableInfo _existingAutoMap = TableInfo.Companion.read(connection, "auto_map");
        if (!_infoAutoMap.equals(_existingAutoMap)) {
            return new RoomOpenDelegate.ValidationResult(false, StringConcat.concat("auto_map(dalvivan.me.base.database.entities.AutoBillMap).\n Expected:\n", _infoAutoMap, "\n Found:\n", _existingAutoMap));
        }
        // Reached only when every table matched, so the result reports success and carries no
        // message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }

    /**
     * Drops the same 21 tables that createAllTables creates. Each index goes with its table, since
     * SQLite removes a table's indexes when the table is dropped. IF EXISTS makes the call
     * harmless on a partly built database. room_master_table is not dropped, and its row stays
     * until createAllTables replaces it.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void dropAllTables(SQLiteConnection connection) {
        // Checked before the first DROP statement runs.
        ParamChecks.checkNotNull(connection, "connection");
        // No foreign keys are declared between these tables, so the order of the drops cannot be
        // blocked by a reference from another table.
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `account_book`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `asset`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `bank_card`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `budget`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `import_platform`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `record`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `record_category`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `remark`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `record_template`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `wish`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `record_period`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `reminder_event`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `installment`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `note`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `tag`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `tag_record`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `money_save_plan`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `money_save_plan_record`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `asset_book`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `stat_story`");
        SqlExecutor.execute(connection, "DROP TABLE IF EXISTS `auto_map`");
    }

    /**
     * Called when a connection to the database is opened. It passes that connection to the
     * database instance stored at construction.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void onOpen(SQLiteConnection connection) {
        // Same argument check as the other callbacks, run before the database object receives the
        // connection.
        ParamChecks.checkNotNull(connection, "connection");
        // Sets up the database's change tracking on this connection. The database object is the
        // one given to the constructor, so a delegate can only initialise the instance it was
        // built with.
        database.internalInitInvalidationTracker(connection);
    }

    /**
     * Hook after migrations. Apart from checking its argument it does nothing, so no extra work
     * follows a migration here.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void onPostMigrate(SQLiteConnection connection) {
        ParamChecks.checkNotNull(connection, "connection");
    }

    /**
     * Hook before migrations run. Anything the initialiser prepares on the connection is therefore
     * in place before the first migration step.
     */
    @Override // androidx.room.RoomOpenDelegate
    public final void onPreMigrate(SQLiteConnection connection) {
        // Checked before the connection is handed to the initialiser.
        ParamChecks.checkNotNull(connection, "connection");
        // The connection passed here is the same one the migrations that follow will use.
        DatabaseInitializer.initialize(connection);
    }
}

package dalvivan.me.lightbookkeeping;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class RecordDaoImpl implements RecordDao {
    public final RoomDatabase database;
    public final InsertAdapter<Record> recordInsertionAdapter;
    public final DeleteOrUpdateAdapter<Record> recordDeletionAdapter;
    public final SharedSqlStatement invalidationTracker;

    /**
     * Loads every record with the given category in the given account book through the
     * continuation. When nothing matches, the result is an empty list, never null.
     */
    @Override
    public Object getRecordsByCategoryAndBook(final int recordCategoryId, final int accountBookId, ContinuationCallback<? super List<Record>> continuation) {
        // The two placeholders are bound by position: index 1 is record_cat_id and index 2 is
        // account_book_id. Swapping the bindCalls still runs, but it queries the wrong rows.
        final String sql = "select * from record where record_cat_id = ? and account_book_id = ?";
        // The argument count, 2, must equal the number of ? placeholders in sql.
        final SqlQuery statement = SqlQuery.acquire(sql, 2);
        int argIndex = 1;
        statement.bindLong(argIndex, recordCategoryId);
        argIndex ++;
        statement.bindLong(argIndex, accountBookId);
        // Each call gets its own signal, so cancelling one query does not affect another.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return RoomTransactionHelper.performCancellableTransaction(this.database, false, cancellationSignal, new Callable<List<Record>>() {
            @Override
            public List<Record> call() throws Exception {
                final Cursor cursor = QueryUtil.query(RecordDaoImpl.this.database, statement, false, null);
                try {
                    // Column indexes are resolved once by name before the loop. Because of that,
                    // the column order of select * does not matter, but these names must match the
                    // record table's column names.
                    final int columnRecordId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "record_id");
                    final int columnType = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "type");
                    final int columnSubType = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "sub_type");
                    final int columnMoney = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "money");
                    final int columnRemark = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "remark");
                    final int columnYear = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "year");
                    final int columnMonth = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "month");
                    final int columnDay = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "day");
                    final int columnRecordTime = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "record_time");
                    final int columnRecordCatId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "record_cat_id");
                    final int columnAssetId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "asset_id");
                    final int columnFromAssetId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "from_asset_id");
                    final int columnToAssetId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "to_asset_id");
                    final int columnAccountBookId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "account_book_id");
                    final int columnExcludeBudget = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "exclude_budget");
                    final int columnPlatformId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "platform_id");
                    final int columnPeriodId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "period_id");
                    final int columnInstallment = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "installment");
                    final int columnExtraInfo = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "extra_info");
                    // Capacity is preset to the row count. With zero rows the loop never runs and
                    // an empty list is returned.
                    final List<Record> result = new ArrayList<Record>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final String entityRecordId;
                        // Only text columns are null-checked. The numeric columns below are read
                        // directly, so a Record never receives null for them.
                        if (cursor.isNull(columnRecordId)) {
                            entityRecordId = null;
                        }
                        else {
                            entityRecordId = cursor.getString(columnRecordId);
                        }
                        final int entityType = cursor.getInt(columnType);
                        final int entitySubType = cursor.getInt(columnSubType);
                        final double entityMoney = cursor.getDouble(columnMoney);
                        final String entityRemark;
                        if (cursor.isNull(columnRemark)) {
                            entityRemark = null;
                        }
                        else {
                            entityRemark = cursor.getString(columnRemark);
                        }
                        final int entityYear = cursor.getInt(columnYear);
                        final int entityMonth = cursor.getInt(columnMonth);
                        final int entityDay = cursor.getInt(columnDay);
                        // record_time and period_id are read as long. Reading them with getInt
                        // would truncate values beyond the int range.
                        final long entityRecordTime = cursor.getLong(columnRecordTime);
                        final int entityRecordCatId = cursor.getInt(columnRecordCatId);
                        final int entityAssetId = cursor.getInt(columnAssetId);
                        final int entityFromAssetId = cursor.getInt(columnFromAssetId);
                        final int entityToAssetId = cursor.getInt(columnToAssetId);
                        final int entityAccountBookId = cursor.getInt(columnAccountBookId);
                        // exclude_budget is stored as an integer. Any non-zero value means true: 0
                        // gives false, and 1 or 2 give true.
                        final boolean entityExcludeBudget = cursor.getInt(columnExcludeBudget) != 0;
                        final int entityPlatformId = cursor.getInt(columnPlatformId);
                        final long entityPeriodId = cursor.getLong(columnPeriodId);
                        String entityInstallment;
                        if (cursor.isNull(columnInstallment)) {
                            entityInstallment = null;
                        }
                        else {
                            entityInstallment = cursor.getString(columnInstallment);
                        }
                        String entityExtraInfo;
                        if (cursor.isNull(columnExtraInfo)) {
                            entityExtraInfo = null;
                        }
                        else {
                            entityExtraInfo = cursor.getString(columnExtraInfo);
                        }
                        // Arguments are positional and must follow Record's constructor order.
                        // Swapping two int fields such as asset_id and from_asset_id compiles but
                        // corrupts the entity.
                        final Record item = new Record(entityRecordId, entityType, entitySubType, entityMoney, entityRemark, entityYear, entityMonth, entityDay, entityRecordTime, entityRecordCatId, entityAssetId, entityFromAssetId, entityToAssetId, entityAccountBookId, entityExcludeBudget, entityPlatformId, entityPeriodId, entityInstallment, entityExtraInfo);
                        result.add(item);
                    }
                    return result;
                }
                finally {
                    // The cursor is closed before the statement is released, and both happen even
                    // if mapping throws. After release the statement must not be used again.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Observable list of type-9 records in one account book. Each item carries its category and
     * the names of its asset, source asset and target asset.
     */
    @Override
    public LiveData<List<RecordWithProperty>> getTransferRecordsLive(final int accountBookId) {
        // type = 9 is a fixed filter, and only the account book id is bound. The left joins keep a
        // record even when an asset id matches no asset row; the matching name column is then
        // null. Rows come newest first by record_time.
        final String sql = "\n        select record.*, \n        asset.name as assetName, \n        asset_from.name as assetFromName, \n        asset_to.name as assetToName \n        from record \n        left join asset on record.asset_id=asset.id \n        left join asset as asset_from on record.from_asset_id=asset_from.id \n        left join asset as asset_to on record.to_asset_id=asset_to.id \n        where record.type = 9 and account_book_id = ?\n        order by record.record_time desc\n    ";
        final SqlQuery statement = SqlQuery.acquire(sql, 1);
        final int argIndex = 1;
        statement.bindLong(argIndex, accountBookId);
        // The array names record_category, record and asset. record and asset are the tables the
        // SQL joins, and record_category is where the categories come from. Keep it in step with
        // every table this callable reads.
        return this.database.OD.DOD0Oo00(new String[] { "record_category", "record", "asset" }, true, new Callable<List<RecordWithProperty>>() {
            @Override
            public List<RecordWithProperty> call() throws Exception {
                RecordDaoImpl.this.database.OOO();
                RecordDaoImpl.this.database.oD00OoDOOO();
                try {
                    final Cursor recordCursor = QueryUtil.query(RecordDaoImpl.this.database, statement, true, null);
                    try {
                        final int columnRecordId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "record_id");
                        final int columnType = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "type");
                        final int columnSubType = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "sub_type");
                        final int columnMoney = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "money");
                        final int columnRemark = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "remark");
                        final int columnYear = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "year");
                        final int columnMonth = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "month");
                        final int columnDay = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "day");
                        final int columnRecordTime = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "record_time");
                        final int columnRecordCatId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "record_cat_id");
                        final int columnAssetId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "asset_id");
                        final int columnFromAssetId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "from_asset_id");
                        final int columnToAssetId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "to_asset_id");
                        final int columnAccountBookId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "account_book_id");
                        final int columnExcludeBudget = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "exclude_budget");
                        final int columnPlatformId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "platform_id");
                        final int columnPeriodId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "period_id");
                        final int columnInstallment = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "installment");
                        final int columnExtraInfo = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "extra_info");
                        // These three aliases come from the SELECT list of the SQL above. Renaming
                        // an alias there without renaming it here breaks the lookup.
                        final int columnAssetName = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "assetName");
                        final int columnAssetFromName = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "assetFromName");
                        final int columnAssetToName = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "assetToName");
                        // Collect the category ids of all rows first, then load those categories in one pass
                        final LongSparseMap<RecordCategory> recordCategoryLongSparseMap = new LongSparseMap<RecordCategory>(10);
                        while (recordCursor.moveToNext()) {
                            // Only the keys matter here; the null values are placeholders.
                            // Duplicate ids collapse, so rows with category ids 3, 3 and 7 leave
                            // two keys, {3, 7}, and each category is looked up once. The initial
                            // capacity of 10 is only a starting size.
                            recordCategoryLongSparseMap.put(recordCursor.getLong(columnRecordCatId), null);
                        }
                        // The first loop leaves the cursor after the last row. Rewinding to -1
                        // lets the next moveToNext() land on row 0; without it the second loop
                        // would see no rows and the result would always be empty.
                        recordCursor.moveToPosition(-1);
                        RecordDaoImpl.this.fetchRecordCategories(recordCategoryLongSparseMap);
                        final List<RecordWithProperty> result = new ArrayList<RecordWithProperty>(recordCursor.getCount());
                        while (recordCursor.moveToNext()) {
                            String entityAssetName;
                            if (recordCursor.isNull(columnAssetName)) {
                                entityAssetName = null;
                            }
                            else {
                                entityAssetName = recordCursor.getString(columnAssetName);
                            }
                            String entityAssetFromName;
                            if (recordCursor.isNull(columnAssetFromName)) {
                                entityAssetFromName = null;
                            }
                            else {
                                entityAssetFromName = recordCursor.getString(columnAssetFromName);
                            }
                            String entityAssetToName;
                            if (recordCursor.isNull(columnAssetToName)) {
                                entityAssetToName = null;
                            }
                            else {
                                entityAssetToName = recordCursor.getString(columnAssetToName);
                            }
                            final Record record;
                            // A row whose record columns are all null carries no record
                            if (recordCursor.isNull(columnRecordId) && recordCursor.isNull(columnType) && recordCursor.isNull(columnSubType) && recordCursor.isNull(columnMoney) && recordCursor.isNull(columnRemark) && recordCursor.isNull(columnYear) && recordCursor.isNull(columnMonth) && recordCursor.isNull(columnDay) && recordCursor.isNull(columnRecordTime) && recordCursor.isNull(columnRecordCatId) && recordCursor.isNull(columnAssetId) && recordCursor.isNull(columnFromAssetId) && recordCursor.isNull(columnToAssetId) && recordCursor.isNull(columnAccountBookId) && recordCursor.isNull(columnExcludeBudget) && recordCursor.isNull(columnPlatformId) && recordCursor.isNull(columnPeriodId) && recordCursor.isNull(columnInstallment) && recordCursor.isNull(columnExtraInfo)) {
                                // The item is still added, with a null record. Its category is
                                // looked up from the same row's record_cat_id.
                                record = null;
                            }
                            else {
                                String entityRecordId;
                                if (recordCursor.isNull(columnRecordId)) {
                                    entityRecordId = null;
                                }
                                else {
                                    entityRecordId = recordCursor.getString(columnRecordId);
                                }
                                final int entityType = recordCursor.getInt(columnType);
                                final int entitySubType = recordCursor.getInt(columnSubType);
                                final double entityMoney = recordCursor.getDouble(columnMoney);
                                String entityRemark;
                                if (recordCursor.isNull(columnRemark)) {
                                    entityRemark = null;
                                }
                                else {
                                    entityRemark = recordCursor.getString(columnRemark);
                                }
                                final int entityYear = recordCursor.getInt(columnYear);
                                final int entityMonth = recordCursor.getInt(columnMonth);
                                final int entityDay = recordCursor.getInt(columnDay);
                                final long entityRecordTime = recordCursor.getLong(columnRecordTime);
                                final int entityRecordCatId = recordCursor.getInt(columnRecordCatId);
                                final int entityAssetId = recordCursor.getInt(columnAssetId);
                                final int entityFromAssetId = recordCursor.getInt(columnFromAssetId);
                                final int entityToAssetId = recordCursor.getInt(columnToAssetId);
                                final int entityAccountBookId = recordCursor.getInt(columnAccountBookId);
                                final boolean entityExcludeBudget = recordCursor.getInt(columnExcludeBudget) != 0;
                                final int entityPlatformId = recordCursor.getInt(columnPlatformId);
                                final long entityPeriodId = recordCursor.getLong(columnPeriodId);
                                String entityInstallment;
                                if (recordCursor.isNull(columnInstallment)) {
                                    entityInstallment = null;
                                }
                                else {
                                    entityInstallment = recordCursor.getString(columnInstallment);
                                }
                                String entityExtraInfo;
                                if (recordCursor.isNull(columnExtraInfo)) {
                                    entityExtraInfo = null;
                                }
                                else {
                                    entityExtraInfo = recordCursor.getString(columnExtraInfo);
                                }
                                record = new Record(entityRecordId, entityType, entitySubType, entityMoney, entityRemark, entityYear, entityMonth, entityDay, entityRecordTime, entityRecordCatId, entityAssetId, entityFromAssetId, entityToAssetId, entityAccountBookId, entityExcludeBudget, entityPlatformId, entityPeriodId, entityInstallment, entityExtraInfo);
                            }
                            final RecordCategory entityRecordCategory = recordCategoryLongSparseMap.get(recordCursor.getLong(columnRecordCatId));
                            final RecordWithProperty item = new RecordWithProperty(record, entityRecordCategory, entityAssetName, entityAssetFromName, entityAssetToName);
                            result.add(item);
                        }
                        // Reached only when both cursor passes finished without throwing.
                        RecordDaoImpl.this.database.DDO();
                        final List<RecordWithProperty> list = result;
                        return list;
                    }
                    finally {
                        recordCursor.close();
                    }
                }
                finally {
                    // Runs whether the query and mapping succeed or throw.
                    RecordDaoImpl.this.database.DOOOO();
                }
            }

            // The statement is deliberately not released inside call(), so call() can run more
            // than once with the same bound account book id. It stays acquired for the life of the
            // callable and is released only when the callable is finalized, unlike the other two
            // methods, which release it in a finally block.
            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Records that move money out of or into the given asset, newest first, with category and
     * asset names attached. The second argument is true here but false in
     * getRecordsByCategoryAndBook.
     */
    @Override
    public Object getRecordsByAsset(final int assetId, ContinuationCallback<? super List<RecordWithProperty>> continuation) {
        // Only from_asset_id and to_asset_id are matched. A record that points at the asset only
        // through asset_id is not returned. There is no account_book_id filter, so records from
        // every book are included.
        final String sql = "\n        select record.*, \n        asset.name as assetName, \n        asset_from.name as assetFromName, \n        asset_to.name as assetToName \n        from record \n        left join asset on record.asset_id=asset.id \n        left join asset as asset_from on record.from_asset_id=asset_from.id \n        left join asset as asset_to on record.to_asset_id=asset_to.id \n        where record.from_asset_id = ? or record.to_asset_id = ? order by record.record_time desc\n    ";
        final SqlQuery statement = SqlQuery.acquire(sql, 2);
        int argIndex = 1;
        statement.bindLong(argIndex, assetId);
        argIndex = 2;
        statement.bindLong(argIndex, assetId);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return RoomTransactionHelper.performCancellableTransaction(this.database, true, cancellationSignal, new Callable<List<RecordWithProperty>>() {
            @Override
            public List<RecordWithProperty> call() throws Exception {
                RecordDaoImpl.this.database.OOO();
                RecordDaoImpl.this.database.oD00OoDOOO();
                try {
                    final Cursor recordCursor = QueryUtil.query(RecordDaoImpl.this.database, statement, true, null);
                    try {
                        final int columnRecordId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "record_id");
                        final int columnType = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "type");
                        final int columnSubType = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "sub_type");
                        final int columnMoney = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "money");
                        final int columnRemark = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "remark");
                        final int columnYear = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "year");
                        final int columnMonth = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "month");
                        final int columnDay = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "day");
                        final int columnRecordTime = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "record_time");
                        final int columnRecordCatId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "record_cat_id");
                        final int columnAssetId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "asset_id");
                        final int columnFromAssetId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "from_asset_id");
                        final int columnToAssetId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "to_asset_id");
                        final int columnAccountBookId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "account_book_id");
                        final int columnExcludeBudget = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "exclude_budget");
                        final int columnPlatformId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "platform_id");
                        final int columnPeriodId = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "period_id");
                        final int columnInstallment = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "installment");
                        final int columnExtraInfo = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "extra_info");
                        final int columnAssetName = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "assetName");
                        final int columnAssetFromName = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "assetFromName");
                        final int columnAssetToName = AppCompatDelegateImpl.DOOOO.o0OD00oD0(recordCursor, "assetToName");
                        // Collect the category ids of all rows first, then load those categories in one pass
                        final LongSparseMap<RecordCategory> recordCategoryLongSparseMap = new LongSparseMap<RecordCategory>(10);
                        while (recordCursor.moveToNext()) {
                            recordCategoryLongSparseMap.put(recordCursor.getLong(columnRecordCatId), null);
                        }
                        recordCursor.moveToPosition(-1);
                        RecordDaoImpl.this.fetchRecordCategories(recordCategoryLongSparseMap);
                        final List<RecordWithProperty> result = new ArrayList<RecordWithProperty>(recordCursor.getCount());
                        while (recordCursor.moveToNext()) {
                            String entityAssetName;
                            if (recordCursor.isNull(columnAssetName)) {
                                entityAssetName = null;
                            }
                            else {
                                entityAssetName = recordCursor.getString(columnAssetName);
                            }
                            String entityAssetFromName;
                            if (recordCursor.isNull(columnAssetFromName)) {
                                entityAssetFromName = null;
                            }
                            else {
                                entityAssetFromName = recordCursor.getString(columnAssetFromName);
                            }
                            String entityAssetToName;
                            if (recordCursor.isNull(columnAssetToName)) {
                                entityAssetToName = null;
                            }
                            else {
                                entityAssetToName = recordCursor.getString(columnAssetToName);
                            }
                            final Record record;
                            // A row whose record columns are all null carries no record
                            if (recordCursor.isNull(columnRecordId) && recordCursor.isNull(columnType) && recordCursor.isNull(columnSubType) && recordCursor.isNull(columnMoney) && recordCursor.isNull(columnRemark) && recordCursor.isNull(columnYear) && recordCursor.isNull(columnMonth) && recordCursor.isNull(columnDay) && recordCursor.isNull(columnRecordTime) && recordCursor.isNull(columnRecordCatId) && recordCursor.isNull(columnAssetId) && recordCursor.isNull(columnFromAssetId) && recordCursor.isNull(columnToAssetId) && recordCursor.isNull(columnAccountBookId) && recordCursor.isNull(columnExcludeBudget) && recordCursor.isNull(columnPlatformId) && recordCursor.isNull(columnPeriodId) && recordCursor.isNull(columnInstallment) && recordCursor.isNull(columnExtraInfo)) {
                                record = null;
                            }
                            else {
                                String entityRecordId;
                                if (recordCursor.isNull(columnRecordId)) {
                                    entityRecordId = null;
                                }
                                else {
                                    entityRecordId = recordCursor.getString(columnRecordId);
                                }
                                final int entityType = recordCursor.getInt(columnType);
                                final int entitySubType = recordCursor.getInt(columnSubType);
                                final double entityMoney = recordCursor.getDouble(columnMoney);
                                String entityRemark;
                                if (recordCursor.isNull(columnRemark)) {
                                    entityRemark = null;
                                }
                                else {
                                    entityRemark = recordCursor.getString(columnRemark);
                                }
                                final int entityYear = recordCursor.getInt(columnYear);
                                final int entityMonth = recordCursor.getInt(columnMonth);
                                final int entityDay = recordCursor.getInt(columnDay);
                                final long entityRecordTime = recordCursor.getLong(columnRecordTime);
                                final int entityRecordCatId = recordCursor.getInt(columnRecordCatId);
                                final int entityAssetId = recordCursor.getInt(columnAssetId);
                                final int entityFromAssetId = recordCursor.getInt(columnFromAssetId);
                                final int entityToAssetId = recordCursor.getInt(columnToAssetId);
                                final int entityAccountBookId = recordCursor.getInt(columnAccountBookId);
                                final boolean entityExcludeBudget = recordCursor.getInt(columnExcludeBudget) != 0;
                                final int entityPlatformId = recordCursor.getInt(columnPlatformId);
                                final long entityPeriodId = recordCursor.getLong(columnPeriodId);
                                String entityInstallment;
                                if (recordCursor.isNull(columnInstallment)) {
                                    entityInstallment = null;
                                }
                                else {
                                    entityInstallment = recordCursor.getString(columnInstallment);
                                }
                                String entityExtraInfo;
                                if (recordCursor.isNull(columnExtraInfo)) {
                                    entityExtraInfo = null;
                                }
                                else {
                                    entityExtraInfo = recordCursor.getString(columnExtraInfo);
                                }
                                record = new Record(entityRecordId, entityType, entitySubType, entityMoney, entityRemark, entityYear, entityMonth, entityDay, entityRecordTime, entityRecordCatId, entityAssetId, entityFromAssetId, entityToAssetId, entityAccountBookId, entityExcludeBudget, entityPlatformId, entityPeriodId, entityInstallment, entityExtraInfo);
                            }
                            final RecordCategory entityRecordCategory = recordCategoryLongSparseMap.get(recordCursor.getLong(columnRecordCatId));
                            final RecordWithProperty item = new RecordWithProperty(record, entityRecordCategory, entityAssetName, entityAssetFromName, entityAssetToName);
                            result.add(item);
                        }
                        RecordDaoImpl.this.database.DDO();
                        final List<RecordWithProperty> list = result;
                        return list;
                    }
                    finally {
                        recordCursor.close();
                        // The statement is released right after the cursor closes, even on
                        // failure. This method never runs its query again.
                        statement.release();
                    }
                }
                finally {
                    // Pairs with the two calls before the try, as in getTransferRecordsLive.
                    RecordDaoImpl.this.database.DOOOO();
                }
            }
        }, continuation);
    }
}

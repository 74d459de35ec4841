package dalvivan.me.lightbookkeeping;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.MonthSummaryInYear;
import dalvivan.me.base.database.forlist.RecordWithProperty;

/**
 * Runs the record queries against the Room database and maps cursor rows into Record, Asset and
 * summary objects.
 */
public final class RecordDaoImpl implements RecordDao {
    public final RoomDatabase database;

    public final InsertAdapter<Record> recordInsertionAdapter;


    public final DeleteOrUpdateAdapter<Record> recordDeletionAdapter;


    public final SharedSqlStatement invalidationTracker;
    @Override
    public LiveData<List<RecordWithProperty>> getRecordsByPeriod(long periodId) {
        final String sql = "\n" +
                "        select record.*, \n" +
                "        asset.name as assetName, \n" +
                "        asset_from.name as assetFromName, \n" +
                "        asset_to.name as assetToName \n" +
                "        from record \n" +
                "        left join asset on record.asset_id=asset.id \n" +
                "        left join asset as asset_from on record.from_asset_id=asset_from.id \n" +
                "        left join asset as asset_to on record.to_asset_id=asset_to.id \n" +
                "        where record.period_id = ? \n" +
                "        order by record.record_time desc\n" +
                "    ";
        final SqlQuery query = SqlQuery.acquire(sql, 1);
        int argIndex = 1;
        query.bindLong(argIndex, periodId);

        // Changes to record_category, record or asset re-run this query. Categories are read from
        // record_category through loadRecordCategoriesByIds.
        return this.database.OD.DOD0Oo00(new String[]{"record_category", "record", "asset"}, true, new Callable<List<RecordWithProperty>>() {
            @Override
            public List<RecordWithProperty> call() throws Exception {
                RecordDaoImpl.this.database.OOO();
                RecordDaoImpl.this.database.oD00OoDOOO();
                try {
                    Cursor cursor = DbUtils.query(RecordDaoImpl.this.database, query, true, null);
                    try {
                        int recordIdIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "record_id");
                        int typeIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "type");
                        int subTypeIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "sub_type");
                        int moneyIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "money");
                        int remarkIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "remark");
                        int yearIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "year");
                        int monthIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "month");
                        int dayIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "day");
                        int recordTimeIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "record_time");
                        int recordCatIdIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "record_cat_id");
                        int assetIdIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "asset_id");
                        int fromAssetIdIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "from_asset_id");
                        int toAssetIdIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "to_asset_id");
                        int accountBookIdIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "account_book_id");
                        int excludeBudgetIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "exclude_budget");
                        int platformIdIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "platform_id");
                        int periodIdIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "period_id");
                        int installmentIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "installment");
                        int extraInfoIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "extra_info");
                        int assetNameIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "assetName");
                        int assetFromNameIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "assetFromName");
                        int assetToNameIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "assetToName");
                        // Pass one collects each distinct category id with a null value. Duplicate
                        // ids across rows collapse into one key.
                        final LongSparseMap<RecordCategory> categories = new LongSparseMap<>(10);
                        while (cursor.moveToNext()) {
                            categories.put(cursor.getLong(recordCatIdIndex), null);
                        }
                        // This rewinds to before the first row so the second pass's moveToNext
                        // starts at row one.
                        cursor.moveToPosition(-1);
                        // Must run between the two passes. It fills the collected ids so the
                        // per-row lookup below finds them.
                        RecordDaoImpl.this.loadRecordCategoriesByIds(categories);
                        final ArrayList<RecordWithProperty> result = new ArrayList<RecordWithProperty>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // An asset name is null when the record has no matching asset, because
                            // the joins are left joins.
                            final String assetName;
                            if (!cursor.isNull(assetNameIndex)) {
                                assetName = cursor.getString(assetNameIndex);
                            } else {
                                assetName = null;
                            }
                            final String assetFromName;
                            if (!cursor.isNull(assetFromNameIndex)) {
                                assetFromName = cursor.getString(assetFromNameIndex);
                            } else {
                                assetFromName = null;
                            }
                            final String assetToName;
                            if (!cursor.isNull(assetToNameIndex)) {
                                assetToName = cursor.getString(assetToNameIndex);
                            } else {
                                assetToName = null;
                            }
                            // A row whose record columns are all null carries no record.
                            final boolean recordColumnsNull;
                            if (cursor.isNull(recordIdIndex) && cursor.isNull(typeIndex) && cursor.isNull(subTypeIndex) && cursor.isNull(moneyIndex) && cursor.isNull(remarkIndex) && cursor.isNull(yearIndex) && cursor.isNull(monthIndex) && cursor.isNull(dayIndex) && cursor.isNull(recordTimeIndex) && cursor.isNull(recordCatIdIndex) && cursor.isNull(assetIdIndex) && cursor.isNull(fromAssetIdIndex) && cursor.isNull(toAssetIdIndex) && cursor.isNull(accountBookIdIndex) && cursor.isNull(excludeBudgetIndex) && cursor.isNull(platformIdIndex) && cursor.isNull(periodIdIndex) && cursor.isNull(installmentIndex) && cursor.isNull(extraInfoIndex)) {
                                recordColumnsNull = true;
                            } else {
                                recordColumnsNull = false;
                            }
                            final Record record;
                            if (recordColumnsNull) {
                                record = null;
                            } else {
                                final String recordId;
                                if (!cursor.isNull(recordIdIndex)) {
                                    recordId = cursor.getString(recordIdIndex);
                                } else {
                                    recordId = null;
                                }
                                final int type = cursor.getInt(typeIndex);
                                final int subType = cursor.getInt(subTypeIndex);
                                final double money = cursor.getDouble(moneyIndex);
                                final String remark;
                                if (!cursor.isNull(remarkIndex)) {
                                    remark = cursor.getString(remarkIndex);
                                } else {
                                    remark = null;
                                }
                                final int year = cursor.getInt(yearIndex);
                                final int month = cursor.getInt(monthIndex);
                                final int day = cursor.getInt(dayIndex);
                                final long recordTime = cursor.getLong(recordTimeIndex);
                                // The category id is read as int for the Record but as long for
                                // the map key above and below.
                                final int recordCatId = cursor.getInt(recordCatIdIndex);
                                final int assetId = cursor.getInt(assetIdIndex);
                                final int fromAssetId = cursor.getInt(fromAssetIdIndex);
                                final int toAssetId = cursor.getInt(toAssetIdIndex);
                                final int accountBookId = cursor.getInt(accountBookIdIndex);
                                final boolean excludeBudget;
                                // Any nonzero stored value means true.
                                if (cursor.getInt(excludeBudgetIndex) != 0) {
                                    excludeBudget = true;
                                } else {
                                    excludeBudget = false;
                                }
                                final int platformId = cursor.getInt(platformIdIndex);
                                final long recordPeriodId = cursor.getLong(periodIdIndex);
                                final String installment;
                                if (!cursor.isNull(installmentIndex)) {
                                    installment = cursor.getString(installmentIndex);
                                } else {
                                    installment = null;
                                }
                                final String extraInfo;
                                if (!cursor.isNull(extraInfoIndex)) {
                                    extraInfo = cursor.getString(extraInfoIndex);
                                } else {
                                    extraInfo = null;
                                }
                                record = new Record(recordId, type, subType, money, remark, year, month, day, recordTime, recordCatId, assetId, fromAssetId, toAssetId, accountBookId, excludeBudget, platformId, recordPeriodId, installment, extraInfo);
                            }
                            // The category is null when loadRecordCategoriesByIds found no row for
                            // this id.
                            final RecordCategory category = categories.get(cursor.getLong(recordCatIdIndex));
                            result.add(new RecordWithProperty(record, category, assetName, assetFromName, assetToName));
                        }
                        // DDO is reached only after every row is read. An exception skips it,
                        // while the finally blocks still close the cursor and then call DOOOO.
                        RecordDaoImpl.this.database.DDO();
                        return result;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    RecordDaoImpl.this.database.DOOOO();
                }
            }




            @Override public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Inserts all records between the same calls used by the period query. If insertAll throws,
     * DDO is skipped and DOOOO still runs.
     */
    @Override
    public void insertRecords(List<Record> records) {
        this.database.DOD0Oo00();
        final RoomDatabase roomDatabase = this.database;
        roomDatabase.OOO();
        roomDatabase.oD00OoDOOO();
        try {
            this.recordInsertionAdapter.insertAll(records);
            this.database.DDO();
        } finally {
            this.database.DOOOO();
        }
    }





    /**
     * Fills in the values of a map whose keys are asset ids. Keys with no matching row keep the
     * value they came in with. The map is changed in place and an empty map does nothing.
     */
    public final void loadAssetsByIds(LongSparseMap<Asset> assets) {
        if (assets.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of 999 keys.
        if (assets.size() > 999) {
            // Each full batch is loaded on its own and copied back into the caller's map. With
            // 2500 keys the batches hold 999, 999 and 502.
            LongSparseMap<Asset> batch = new LongSparseMap<>(999);
            int total = assets.size();
            int index = 0;
            int batchCount = 0;
            while (index < total) {
                batch.put(assets.keyAt(index), null);
                index++;
                batchCount++;
                if (batchCount == 999) {
                    loadAssetsByIds(batch);
                    assets.putAll(batch);
                    batch = new LongSparseMap<>(999);
                    batchCount = 0;
                }
            }
            // This loads the partial last batch. It is skipped when the key count is an exact
            // multiple of 999.
            if (batchCount > 0) {
                loadAssetsByIds(batch);
                assets.putAll(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`name`,`balance`,`type`,`sub_type`,`create_date`,`sort`,`icon`,`remark`,`init_money`,`is_default`,`is_effective_asset`,`used_times`,`color`,`status`,`extra_info`,`loan_info`,`credit_info` FROM `asset` WHERE `id` IN (");
        int keyCount = assets.size();
        SqlStrings.appendPlaceholders(builder, keyCount);
        builder.append(")");
        // One bound argument per key, in the order the keys appear in the map.
        int argCount = 0 + keyCount;
        SqlQuery query = SqlQuery.acquire(builder.toString(), argCount);
        int argIndex = 1;
        for (int i = 0; i < assets.size(); i++) {
            query.bindLong(argIndex, assets.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DbUtils.query(this.database, query, false, null);
        try {
            int keyIndex = AppCompatDelegateImpl.DOOOO.Oo0oOoO(cursor, "id");
            // A key index of -1 ends the load with every value left as it was.
            if (keyIndex == -1) {
                return;
            }
            int idIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "id");
            int nameIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "name");
            int balanceIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "balance");
            int typeIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "type");
            int subTypeIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "sub_type");
            int createDateIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "create_date");
            int sortIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "sort");
            int iconIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "icon");
            int remarkIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "remark");
            int initMoneyIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "init_money");
            int isDefaultIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "is_default");
            int isEffectiveAssetIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "is_effective_asset");
            int usedTimesIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "used_times");
            int colorIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "color");
            int statusIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "status");
            int extraInfoIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "extra_info");
            int loanInfoIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "loan_info");
            int creditInfoIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "credit_info");
            while (cursor.moveToNext()) {
                long key = cursor.getLong(keyIndex);
                // Rows whose id is not a requested key are skipped.
                if (!assets.containsKey(key)) {
                    continue;
                }
                int id = cursor.getInt(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                double balance = cursor.getDouble(balanceIndex);
                int type = cursor.getInt(typeIndex);
                int subType = cursor.getInt(subTypeIndex);
                long createDate = cursor.getLong(createDateIndex);
                int sort = cursor.getInt(sortIndex);

                String icon = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                String remark = cursor.isNull(remarkIndex) ? null : cursor.getString(remarkIndex);
                double initMoney = cursor.getDouble(initMoneyIndex);
                boolean isDefault;
                if (cursor.getInt(isDefaultIndex) != 0) {
                    isDefault = true;
                } else {
                    isDefault = false;
                }
                boolean isEffectiveAsset;
                if (cursor.getInt(isEffectiveAssetIndex) != 0) {
                    isEffectiveAsset = true;
                } else {
                    isEffectiveAsset = false;
                }
                int usedTimes = cursor.getInt(usedTimesIndex);
                String color;
                if (cursor.isNull(colorIndex)) {
                    color = null;
                } else {
                    color = cursor.getString(colorIndex);
                }
                int status = cursor.getInt(statusIndex);
                String extraInfo;
                if (cursor.isNull(extraInfoIndex)) {
                    extraInfo = null;
                } else {
                    extraInfo = cursor.getString(extraInfoIndex);
                }
                String loanInfo;
                if (cursor.isNull(loanInfoIndex)) {
                    loanInfo = null;
                } else {
                    loanInfo = cursor.getString(loanInfoIndex);
                }
                String creditInfo;
                if (cursor.isNull(creditInfoIndex)) {
                    creditInfo = null;
                } else {
                    creditInfo = cursor.getString(creditInfoIndex);
                }
                assets.put(key, new Asset(id, name, balance, type, subType, createDate, sort, icon, remark, initMoney, isDefault, isEffectiveAsset, usedTimes, color, status, extraInfo, loanInfo, creditInfo));
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public LiveData<List<MonthSummaryInYear>> getMonthSummaries(long minRecordTime, long maxRecordTime, int monthCutoffDay, List<Integer> accountBookIds) {
        final StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append("            select ");
        builder.append("\n");
        builder.append("            cast(strftime('%Y',date(datetime(");
        int yearArgIndex = 1;
        builder.append("?");
        // The first placeholder is the year expression. It is bound to minRecordTime, so every
        // returned row gets the year of the range start, not of its own record. Dividing by 1000
        // turns milliseconds into the seconds that 'unixepoch' expects, read in local time.
        AppHelpers.appendFour(builder, "/1000,'unixepoch','localtime'))) as int) as yearPeriod, ", "\n", "            (case when(day<", "?");
        // Days before the cutoff day count toward the previous month, and January wraps to 12.
        // With cutoff 10, a record on 5 March gets 2 and one on 5 January gets 12. A record on or
        // after day 10 keeps its own month.
        AppHelpers.appendFour(builder, ") then case when(month-1<=0) then 12 else month-1 end else month end) as monthPeriod, ", "\n", "            ifNull(sum(case when(type = 0 or sub_type = 0) then money else 0 end),0) as monthExpense, ", "\n");
        // A record counts as income when either type or sub_type is 1. The expense column tests
        // for 0 the same way.
        builder.append("            ifNull(sum(case when(type = 1 or sub_type = 1) then money else 0 end),0) as monthIncome ");
        builder.append("\n");
        builder.append("            from record where account_book_id in (");
        int idCount = accountBookIds.size();
        // With an empty list the IN clause matches nothing, so the result is empty.
        SqlStrings.appendPlaceholders(builder, idCount);
        builder.append(")");
        // BETWEEN includes both ends of the range.
        builder.append(" and (record_time between ");
        builder.append("?");
        builder.append(" and ");
        builder.append("?");
        builder.append(") ");
        builder.append("\n");
        // Grouping is by month number alone. The result has at most 12 rows, ordered from the
        // highest month number down.
        builder.append("            group by monthPeriod order by monthPeriod desc limit 12");
        builder.append("\n");
        builder.append("        ");
        final String sql = builder.toString();
        // The four fixed placeholders are year, cutoff, range start and range end, plus one per
        // account book. With two books: 1 year, 2 cutoff, 3-4 ids, 5 start, 6 end.
        int argCount = 4 + idCount;
        final SqlQuery query = SqlQuery.acquire(sql, argCount);
        query.bindLong(yearArgIndex, minRecordTime);
        int cutoffArgIndex = 2;
        query.bindLong(cutoffArgIndex, (long) monthCutoffDay);
        int argIndex = 3;
        for (Integer accountBookId : accountBookIds) {
            // A null id binds SQL NULL. It never equals anything in an IN list, so it selects no
            // rows.
            if (accountBookId == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, accountBookId.intValue());
            }
            argIndex++;
        }
        // After the loop argIndex is 3 + idCount, which is argCount - 1. The range end therefore
        // goes in the last slot, argCount.
        query.bindLong(argIndex, minRecordTime);
        query.bindLong(argCount, maxRecordTime);
        // Only changes to the record table re-run this query.
        return this.database.OD.DOD0Oo00(new String[]{"record"}, false, new Callable<List<MonthSummaryInYear>>() {
            @Override
            public List<MonthSummaryInYear> call() throws Exception {
                final Cursor cursor = DbUtils.query(RecordDaoImpl.this.database, query, false, null);
                final ArrayList<MonthSummaryInYear> result;
                try {
                    int yearPeriodIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "yearPeriod");
                    final int monthPeriodIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "monthPeriod");
                    final int monthExpenseIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "monthExpense");
                    final int monthIncomeIndex = AppCompatDelegateImpl.DOOOO.o0OD00oD0(cursor, "monthIncome");
                    result = new ArrayList<MonthSummaryInYear>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final int yearPeriod = cursor.getInt(yearPeriodIndex);
                        final int monthPeriod = cursor.getInt(monthPeriodIndex);
                        final double monthExpense = cursor.getDouble(monthExpenseIndex);
                        final double monthIncome = cursor.getDouble(monthIncomeIndex);
                        result.add(new MonthSummaryInYear(yearPeriod, monthPeriod, monthExpense, monthIncome));
                    }
                } finally {
                    cursor.close();
                }
                return result;
            }
            // The query is kept for every re-run of this callable, so it is released only when the
            // callable itself is finalized, not after each call.
            @Override public void finalize() {
                query.release();
            }
        });

    }

}

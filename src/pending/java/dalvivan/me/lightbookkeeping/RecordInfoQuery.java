/*
 * Loads the records of one uid that touch a given asset as the main, source or target asset,
 * within a time range, excluding sstatus 4 and newest first. It returns them as RecordInfo objects
 * carrying asset names, category, account book name and a per-record list. invoke binds the
 * parameters and walks the result once to collect category ids, account book ids and record ids as
 * map keys. It then resets the statement, lets RecordDaoImpl fill those maps on the same
 * connection, and walks the rows again to build each Record and attach the fetched values. The
 * statement is closed in a finally block.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Parcelable;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.entities.BillImage;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.CategoryWithParent;
import dalvivan.me.base.database.forlist.RecordInfo;

public final class RecordInfoQuery implements ValueCallback {

    public final String uid;
    public final long assetId;
    public final long startTime;
    public final long endTime;
    public final RecordDaoImpl relations;

    public RecordInfoQuery(String uid, long assetId, long startTime, long endTime, RecordDaoImpl relations){
        this.uid = uid;
        this.assetId = assetId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.relations = relations;
    }

    @Override
    public final Object invoke(Object obj) {

        String uid = this.uid;
        long assetId = this.assetId;
        long startTime = this.startTime;
        long endTime = this.endTime;
        RecordDaoImpl relations = this.relations;

        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        Intrinsics.checkNotNullParameter(sQLiteConnection, "_connection");
        // The asset uid and status filters sit in the left join conditions rather than in WHERE. A
        // missing, foreign or deleted asset therefore yields a NULL name instead of dropping the
        // record. between includes both startTime and endTime.
        String string = "\n        select record.*, \n        asset.name as assetName, \n        asset_from.name as assetFromName, \n        asset_to.name as assetToName \n        from record \n        left join asset on record.asset_id = asset.id and asset.uid = ? and asset.sstatus != 4 \n        left join asset as asset_from on record.from_asset_id = asset_from.id and asset_from.uid = ? and asset_from.sstatus != 4 \n        left join asset as asset_to on record.to_asset_id = asset_to.id and asset_to.uid = ? and asset_to.sstatus != 4 \n        where (record.asset_id = ? or record.from_asset_id = ? or record.to_asset_id = ?) \n        and record.record_time between ? and ? \n        and record.uid = ? and record.sstatus != 4 \n        order by record.record_time desc\n    ";
        SQLiteStatement prepared = sQLiteConnection.prepare(string);

        ArrayList<RecordInfo> result;
        try {
            // Nine placeholders in string order: uid for each of the three joins, assetId for each
            // of the three OR terms, startTime, endTime, then uid for the record itself.
            prepared.bindText(1, uid);
            prepared.bindText(2, uid);
            prepared.bindText(3, uid);
            prepared.bindLong(4, assetId);
            prepared.bindLong(5, assetId);
            prepared.bindLong(6, assetId);
            prepared.bindLong(7, startTime);
            prepared.bindLong(8, endTime);
            prepared.bindText(9, uid);
            // Column positions are resolved by name once, before any stepping, and reused on every
            // row of both passes.
            int recordIdIndex = CursorUtils.getColumnIndexOrThrow(prepared, "record_id");
            int typeIndex = CursorUtils.getColumnIndexOrThrow(prepared, "type");
            int subTypeIndex = CursorUtils.getColumnIndexOrThrow(prepared, "sub_type");
            int moneyIndex = CursorUtils.getColumnIndexOrThrow(prepared, "money");
            int remarkIndex = CursorUtils.getColumnIndexOrThrow(prepared, "remark");
            int recordTimeIndex = CursorUtils.getColumnIndexOrThrow(prepared, "record_time");
            int categoryIdIndex = CursorUtils.getColumnIndexOrThrow(prepared, "record_cat_id");
            int assetIdIndex = CursorUtils.getColumnIndexOrThrow(prepared, "asset_id");
            int fromAssetIdIndex = CursorUtils.getColumnIndexOrThrow(prepared, "from_asset_id");
            int toAssetIdIndex = CursorUtils.getColumnIndexOrThrow(prepared, "to_asset_id");
            int accountBookIdIndex = CursorUtils.getColumnIndexOrThrow(prepared, "account_book_id");
            int excludeBudgetIndex = CursorUtils.getColumnIndexOrThrow(prepared, "exclude_budget");
            int excludeExInIndex = CursorUtils.getColumnIndexOrThrow(prepared, "exclude_ex_in");
            int platformIdIndex = CursorUtils.getColumnIndexOrThrow(prepared, "platform_id");
            int periodIdIndex = CursorUtils.getColumnIndexOrThrow(prepared, "period_id");
            int installmentIndex = CursorUtils.getColumnIndexOrThrow(prepared, "installment");
            int imagesIndex = CursorUtils.getColumnIndexOrThrow(prepared, "images");
            int relInfoIndex = CursorUtils.getColumnIndexOrThrow(prepared, "rel_info");
            int discountIndex = CursorUtils.getColumnIndexOrThrow(prepared, "discount");
            int extraInfoIndex = CursorUtils.getColumnIndexOrThrow(prepared, "extra_info");
            int syncTimeIndex = CursorUtils.getColumnIndexOrThrow(prepared, "sync_time");
            int statusIndex = CursorUtils.getColumnIndexOrThrow(prepared, "sstatus");
            int uidIndex = CursorUtils.getColumnIndexOrThrow(prepared, "uid");
            int assetNameIndex = CursorUtils.getColumnIndexOrThrow(prepared, "assetName");
            int assetFromNameIndex = CursorUtils.getColumnIndexOrThrow(prepared, "assetFromName");
            int assetToNameIndex = CursorUtils.getColumnIndexOrThrow(prepared, "assetToName");
            // These maps start with ids as keys and null values. The fetch calls after reset fill
            // them, and the second pass reads from them.
            LinkedHashMapHolder<CategoryWithParent> categories = new LinkedHashMapHolder<>(null);
            LinkedHashMapHolder<String> accountBooks = new LinkedHashMapHolder<>(null);
            ReflectionCache recordLists = new ReflectionCache<>();

            // First pass collects the keys of the related rows.
            while (prepared.step()) {
                // Repeated category or account book ids land on one key, so each related row is
                // requested once however many records share it.
                categories.put(prepared.getLong(categoryIdIndex), null);
                accountBooks.put(prepared.getLong(accountBookIdIndex), null);
                String recordId = prepared.getText(recordIdIndex);
                // The containsKey guard keeps the first list when a record id appears again, so
                // each id maps to a single list.
                if (!recordLists.containsKey(recordId)) {
                    recordLists.put(recordId, new ArrayList<>());
                }
            }

            // reset rewinds the statement without clearing its bindings, so the second loop
            // re-reads the same rows in the same order.
            prepared.reset();
            // These calls must run between the two passes: the first pass supplies their keys, and
            // the second pass reads their results.
            relations.fetchCategories(sQLiteConnection, categories);
            relations.fetchAccountBookNames(sQLiteConnection, accountBooks);
            relations.fetchRecordLists(sQLiteConnection, recordLists);
            result = new ArrayList<>();

            while (prepared.step()) {
                // The three asset names are null whenever the matching left join found no row.
                String assetName = prepared.isNull(assetNameIndex) ? null : prepared.getText(assetNameIndex);
                String assetFromName = prepared.isNull(assetFromNameIndex) ? null : prepared.getText(assetFromNameIndex);
                String assetToName = prepared.isNull(assetToNameIndex) ? null : prepared.getText(assetToNameIndex);
                String recordId = prepared.getText(recordIdIndex);
                int type = (int) prepared.getLong(typeIndex);
                int subType = (int) prepared.getLong(subTypeIndex);
                double money = prepared.getDouble(moneyIndex);
                String remark = prepared.getText(remarkIndex);
                long recordTime = prepared.getLong(recordTimeIndex);
                long categoryId = prepared.getLong(categoryIdIndex);
                long recordAssetId = prepared.getLong(assetIdIndex);
                long fromAssetId = prepared.getLong(fromAssetIdIndex);
                long toAssetId = prepared.getLong(toAssetIdIndex);
                long accountBookId = prepared.getLong(accountBookIdIndex);
                // Flags are stored as integers, and any nonzero value reads as true.
                boolean excludeBudget = (int) prepared.getLong(excludeBudgetIndex) != 0;
                boolean excludeExIn = (int) prepared.getLong(excludeExInIndex) != 0;
                long platformId = prepared.getLong(platformIdIndex);
                long periodId = prepared.getLong(periodIdIndex);
                String installment = prepared.isNull(installmentIndex) ? null : prepared.getText(installmentIndex);
                String images;
                if (prepared.isNull(imagesIndex)) {
                    images = null;
                } else {
                    images = prepared.getText(imagesIndex);
                }

                // Images are stored as a comma separated list of file names.
                ArrayList<BillImage> billImages;
                if (images == null) {
                    billImages = null;
                } else {
                    // For example, "a.jpg,b.jpg" gives two BillImage entries named a.jpg and
                    // b.jpg. A NULL images column gives a null list rather than an empty one.
                    Iterable iterable = (Iterable) StringUtils3.split(images, new String[]{","});
                    billImages = new ArrayList<>(CollectionMapper.collectionSizeOrDefault(iterable, 10));
                    for (String fname : (Iterable<String>) iterable) {
                        Parcelable.Creator<BillImage> creator = BillImage.CREATOR;
                        Intrinsics.checkNotNullParameter(fname, "fname");
                        billImages.add(new BillImage(fname));
                    }
                }

                String relInfo = prepared.isNull(relInfoIndex) ? null : prepared.getText(relInfoIndex);
                // discount is boxed so that a NULL column stays distinct from 0.0.
                Double discount = prepared.isNull(discountIndex) ? null
                        : Double.valueOf(prepared.getDouble(discountIndex));
                String extraInfo = prepared.isNull(extraInfoIndex) ? null : prepared.getText(extraInfoIndex);
                long syncTime = prepared.getLong(syncTimeIndex);
                int status = (int) prepared.getLong(statusIndex);
                String recordUid = prepared.getText(uidIndex);
                Record record = new Record(recordId, type, subType, money, remark, recordTime, categoryId, recordAssetId, fromAssetId, toAssetId, accountBookId, excludeBudget, excludeExIn, platformId, periodId, installment, billImages, relInfo, discount, extraInfo, syncTime, status, recordUid);
                // Looks up values by the same ids collected in the first pass. A category or
                // account book name stays null if the fetch left its placeholder unfilled.
                CategoryWithParent category = categories.get(prepared.getLong(categoryIdIndex));
                String accountBookName = accountBooks.get(prepared.getLong(accountBookIdIndex));
                // Every record id was given a list in the first pass, so an entry exists.
                // checkNotNullExpressionValue throws if its value is null.
                Object value = LinkedMapSorter.getValue(recordLists, prepared.getText(recordIdIndex));
                Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                List recordList = (List) value;
                result.add(new RecordInfo(record, category, assetName, assetFromName, assetToName, accountBookName, recordList));
            }
        } finally {
            // Closing in finally releases the statement even when binding, a fetch or row building
            // throws; result is returned only after both passes complete.
            prepared.close();
        }

        return result;
    }
}

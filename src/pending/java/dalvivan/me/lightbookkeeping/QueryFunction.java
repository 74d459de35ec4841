/*
 * Holds one of three callbacks, chosen by queryKind, and reuses the same three fields for
 * different meanings in each. Kind 0 runs a budget query on a SQLiteConnection and maps the rows
 * to Budget objects. Kind 1 reads records for a platform in two passes over one statement: the
 * first pass collects keys, the RecordDaoImpl then batch-loads categories, account books and
 * images, and the second pass builds a RecordInfo for each row. Any other kind fills a
 * DialogBuilder with expense, income and transfer choices and hands them to a ListPickerAction.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.os.Parcelable;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.entities.BillImage;
import dalvivan.me.base.database.entities.Budget;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.CategoryWithParent;
import dalvivan.me.base.database.forlist.RecordInfo;

public final class QueryFunction implements Function1 {
    /**
     * Bound as the book id in kind 0 and as the platform id in kind 1; in the picker kind it is
     * passed to ListPickerAction.
     */
    public final long bookId;
    /**
     * Holds the uid text in kind 0, the RecordDaoImpl that loads related rows in kind 1, and the
     * SheetDialog in the picker kind.
     */
    public final Object uid;
    /**
     * Holds the section text in kind 0, the user id bound to four placeholders in kind 1, and the
     * Context used for labels in the picker kind.
     */
    public final Object text;
    /**
     * 0 selects the budget query, 1 the record query and any other value the picker; it is fixed
     * for the life of the instance.
     */
    public final int queryKind;

    /**
     * Always builds kind 0: str becomes the section and str1 the uid, matching bind positions 2
     * and 3 in invoke.
     */
    public QueryFunction(long arg1, String str, String str1) {
        this.queryKind = 0;
        this.bookId = arg1;
        this.text = str;
        this.uid = str1;
    }

    /**
     * obj is a SQLiteConnection for kinds 0 and 1 and a DialogBuilder otherwise; the result is a
     * list of Budget, a list of RecordInfo, or Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        int kind = this.queryKind;
        Object str = this.uid;
        long arg1 = this.bookId;
        Object str2 = this.text;
        switch (kind) {
            case 0: {
                // Budgets of one book section for one user
                String str1 = (String) str2;
                String str3 = (String) str;
                SQLiteConnection _connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                // Rows whose sstatus is 4 are left out; placeholders are 1-based and are bound in
                // the order book_id, section, uid.
                SQLiteStatement statement = _connection.prepare("select * from budget where book_id = ? and section = ? and uid = ? and sstatus != 4");
                // The finally block closes the statement whether mapping finishes or throws.
                try {
                    statement.bindLong(1, arg1);
                    statement.bindText(2, str1);
                    statement.bindText(3, str3);
                    // Column positions are looked up by name once before stepping, so the loop
                    // does not depend on the column order that select * returns.
                    int columnIndex = CursorUtils.getColumnIndex(statement, "id");
                    int columnIndex2 = CursorUtils.getColumnIndex(statement, "budget_type");
                    int columnIndex3 = CursorUtils.getColumnIndex(statement, "record_cat_id");
                    int columnIndex4 = CursorUtils.getColumnIndex(statement, "amount");
                    int columnIndex5 = CursorUtils.getColumnIndex(statement, "book_id");
                    int columnIndex6 = CursorUtils.getColumnIndex(statement, "section");
                    int columnIndex7 = CursorUtils.getColumnIndex(statement, "sort");
                    int columnIndex8 = CursorUtils.getColumnIndex(statement, "create_date");
                    int columnIndex9 = CursorUtils.getColumnIndex(statement, "remark");
                    int columnIndex10 = CursorUtils.getColumnIndex(statement, "extra_info");
                    int columnIndex11 = CursorUtils.getColumnIndex(statement, "sync_time");
                    int columnIndex12 = CursorUtils.getColumnIndex(statement, "sstatus");
                    int columnIndex13 = CursorUtils.getColumnIndex(statement, "uid");
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        long id = statement.getLong(columnIndex);
                        int budgetType = (int) statement.getLong(columnIndex2);
                        long recordCatId = statement.getLong(columnIndex3);
                        double amount = statement.getDouble(columnIndex4);
                        long bookId = statement.getLong(columnIndex5);
                        String section = statement.getText(columnIndex6);
                        int sort = (int) statement.getLong(columnIndex7);
                        long createDate = statement.getLong(columnIndex8);
                        // Only remark and extra_info are checked for SQL null; every other column
                        // is read directly.
                        String remark = statement.isNull(columnIndex9) ? null : statement.getText(columnIndex9);
                        String extraInfo = statement.isNull(columnIndex10) ? null : statement.getText(columnIndex10);
                        long syncTime = statement.getLong(columnIndex11);
                        int sstatus = (int) statement.getLong(columnIndex12);
                        String uid1 = statement.getText(columnIndex13);
                        arrayList.add(new Budget(id, budgetType, recordCatId, amount, bookId, section, sort, createDate, remark, extraInfo, syncTime, sstatus, uid1));
                    }
                    // An empty list comes back when no row matches; the result is never null.
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 1: {
                // Records of one platform with their asset names, category, account book and images
                String userId = (String) str2;
                RecordDaoImpl observeQuery = (RecordDaoImpl) str;
                SQLiteConnection _connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                // Each asset join also filters on uid and sstatus, and because the joins are left
                // joins, a record with no matching asset is still returned with that name as null.
                SQLiteStatement some1 = _connection.prepare("\n        select record.*, \n        asset.name as assetName, \n        asset_from.name as assetFromName, \n        asset_to.name as assetToName \n        from record \n        left join asset on record.asset_id = asset.id and asset.uid = ? and asset.sstatus != 4 \n        left join asset as asset_from on record.from_asset_id = asset_from.id and asset_from.uid = ? and asset_from.sstatus != 4 \n        left join asset as asset_to on record.to_asset_id = asset_to.id and asset_to.uid = ? and asset_to.sstatus != 4 \n        where record.platform_id = ? \n        and record.uid = ? and record.sstatus != 4\n        order by record.record_time desc\n    ");
                try {
                    // The same userId fills placeholders 1 to 3 for the three asset joins and 5
                    // for the record itself; placeholder 4 is the platform id held in bookId.
                    some1.bindText(1, userId);
                    some1.bindText(2, userId);
                    some1.bindText(3, userId);
                    some1.bindLong(4, arg1);
                    some1.bindText(5, userId);
                    int columnIndex65 = CursorUtils.getColumnIndex(some1, "record_id");
                    int columnIndex71 = CursorUtils.getColumnIndex(some1, "type");
                    int columnIndex81 = CursorUtils.getColumnIndex(some1, "sub_type");
                    int columnIndex9 = CursorUtils.getColumnIndex(some1, "money");
                    int columnIndex10 = CursorUtils.getColumnIndex(some1, "remark");
                    int columnIndex11 = CursorUtils.getColumnIndex(some1, "record_time");
                    int columnIndex121 = CursorUtils.getColumnIndex(some1, "record_cat_id");
                    int columnIndex13 = CursorUtils.getColumnIndex(some1, "asset_id");
                    int columnIndex141 = CursorUtils.getColumnIndex(some1, "from_asset_id");
                    int columnIndex15 = CursorUtils.getColumnIndex(some1, "to_asset_id");
                    int columnIndex16 = CursorUtils.getColumnIndex(some1, "account_book_id");
                    int columnIndex17 = CursorUtils.getColumnIndex(some1, "exclude_budget");
                    int columnIndex18 = CursorUtils.getColumnIndex(some1, "exclude_ex_in");
                    int columnIndex19 = CursorUtils.getColumnIndex(some1, "platform_id");
                    int columnIndex20 = CursorUtils.getColumnIndex(some1, "period_id");
                    int columnIndex21 = CursorUtils.getColumnIndex(some1, "installment");
                    int columnIndex22 = CursorUtils.getColumnIndex(some1, "images");
                    int columnIndex231 = CursorUtils.getColumnIndex(some1, "rel_info");
                    int columnIndex24 = CursorUtils.getColumnIndex(some1, "discount");
                    int columnIndex25 = CursorUtils.getColumnIndex(some1, "extra_info");
                    int columnIndex26 = CursorUtils.getColumnIndex(some1, "sync_time");
                    int columnIndex27 = CursorUtils.getColumnIndex(some1, "sstatus");
                    int columnIndex28 = CursorUtils.getColumnIndex(some1, "uid");
                    int columnIndex29 = CursorUtils.getColumnIndex(some1, "assetName");
                    int columnIndex30 = CursorUtils.getColumnIndex(some1, "assetFromName");
                    int columnIndex31 = CursorUtils.getColumnIndex(some1, "assetToName");
                    // The first pass only gathers keys: distinct category ids and account book ids
                    // with null values, and each record id with an empty list, so related rows can
                    // be loaded in one call per relation.
                    LongMap<CategoryWithParent> map = new LongMap<CategoryWithParent>(null);
                    LongMap<String> map1 = new LongMap<String>(null);
                    ReflectionCache<String, List<BillImage>> map2 = new ReflectionCache<String, List<BillImage>>();
                    while (some1.step()) {
                        map.put(some1.getLong(columnIndex121), null);
                        map1.put(some1.getLong(columnIndex16), null);
                        String recordId = some1.getText(columnIndex65);
                        // The containsKey check keeps a single list for each record id even if the
                        // same id appears on more than one row.
                        if (!map2.containsKey(recordId)) {
                            map2.put(recordId, new ArrayList());
                        }
                    }
                    // reset rewinds the statement so that the second loop steps through the same
                    // result rows again.
                    some1.reset();
                    // These loads must run between the two passes: the first pass supplies the
                    // keys they fill, and the second pass reads the filled values.
                    observeQuery.loadCategories(_connection, map);
                    observeQuery.loadAccountBooks(_connection, map1);
                    observeQuery.loadImagesByRecord(_connection, map2);
                    ArrayList outputs = new ArrayList();
                    while (some1.step()) {
                        String assetName = some1.isNull(columnIndex29) ? null : some1.getText(columnIndex29);
                        String assetFromName = some1.isNull(columnIndex30) ? null : some1.getText(columnIndex30);
                        String assetToName = some1.isNull(columnIndex31) ? null : some1.getText(columnIndex31);
                        String recordId = some1.getText(columnIndex65);
                        int type = (int) some1.getLong(columnIndex71);
                        int subType = (int) some1.getLong(columnIndex81);
                        double money = some1.getDouble(columnIndex9);
                        String remark = some1.getText(columnIndex10);
                        long recordTime = some1.getLong(columnIndex11);
                        long recordCatId = some1.getLong(columnIndex121);
                        long assetId = some1.getLong(columnIndex13);
                        long fromAssetId = some1.getLong(columnIndex141);
                        long toAssetId = some1.getLong(columnIndex15);
                        long accountBookId = some1.getLong(columnIndex16);
                        // Flags are stored as integers, and any non-zero value reads as true.
                        boolean excludeBudget = (int) some1.getLong(columnIndex17) != 0;
                        boolean excludeExIn = (int) some1.getLong(columnIndex18) != 0;
                        long platformId = some1.getLong(columnIndex19);
                        long periodId = some1.getLong(columnIndex20);
                        String installment = some1.isNull(columnIndex21) ? null : some1.getText(columnIndex21);
                        String strImages = some1.isNull(columnIndex22) ? null : some1.getText(columnIndex22);
                        List<BillImage> images;
                        // A null images column leaves Record.images null; otherwise each
                        // comma-separated name becomes one BillImage, for example two names give a
                        // list of two.
                        if (strImages == null) {
                            images = null;
                        } else {
                            // Image file names are stored comma-separated
                            Iterable<String> strImage_BillImages = (Iterable<String>) StringUtils3.split(strImages, new String[]{","});
                            ArrayList<BillImage> destination = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(strImage_BillImages, 10));
                            for (String fileName : strImage_BillImages) {
                                Parcelable.Creator<BillImage> creator = BillImage.CREATOR;
                                Intrinsics.checkNotNullParameter(fileName, "fname");
                                destination.add(new BillImage(fileName));
                            }
                            images = destination;
                        }
                        String relInfo = some1.isNull(columnIndex231) ? null : some1.getText(columnIndex231);
                        Double discount = some1.isNull(columnIndex24) ? null : Double.valueOf(some1.getDouble(columnIndex24));
                        String extraInfo = some1.isNull(columnIndex25) ? null : some1.getText(columnIndex25);
                        long syncTime = some1.getLong(columnIndex26);
                        int sstatus = (int) some1.getLong(columnIndex27);
                        String uid = some1.getText(columnIndex28);
                        Record record = new Record(recordId, type, subType, money, remark, recordTime, recordCatId, assetId, fromAssetId, toAssetId, accountBookId, excludeBudget, excludeExIn, platformId, periodId, installment, images, relInfo, discount, extraInfo, syncTime, sstatus, uid);
                        // The category and account book come from the maps the DAO filled, so
                        // either stays null where the DAO left the placeholder.
                        CategoryWithParent category = (CategoryWithParent) map.get(some1.getLong(columnIndex121));
                        String accountBook = (String) map1.get(some1.getLong(columnIndex16));
                        // Every record id received a list in the first pass, so getValue finds one
                        // here and the non-null check holds.
                        Object value = LinkedMapSorter.getValue(map2, some1.getText(columnIndex65));
                        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                        List<BillImage> images1 = (List) value;
                        // The Record keeps the images parsed from its own column, while RecordInfo
                        // also receives the list loaded by loadImagesByRecord.
                        outputs.add(new RecordInfo(record, category, assetName, assetFromName, assetToName, accountBook, images1));
                    }
                    return outputs;
                } finally {
                    some1.close();
                }
            }
            default: {
                // Picker for the record type of a new template
                Pair2[] pairs1 = new Pair2[3];
                Context context = (Context) str2;
                SheetDialog sheetDialog = (SheetDialog) str;
                DialogBuilder dialogBuilder = (DialogBuilder) obj;
                Intrinsics.checkNotNullParameter(dialogBuilder, "$this$show");
                dialogBuilder.setTitle(StringRes2.template_add);
                String str4 = context.getString(StringRes2.type_expense);
                Integer value2 = 0;
                pairs1[0] = new Pair2<String, Integer>(str4, value2);
                String str5 = context.getString(StringRes2.type_income);
                Integer value4 = 1;
                pairs1[1] = new Pair2<String, Integer>(str5, value4);
                String str6 = context.getString(StringRes2.type_transfer);
                Integer value3 = 2;
                pairs1[2] = new Pair2<String, Integer>(str6, value3);
                List items = ListBuilder2.listOf(pairs1);
                Iterable strlist = items;
                // The dialog shows only the labels; the full pairs list goes to ListPickerAction
                // together with bookId and the dialog.
                ArrayList destination2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(strlist, 10));
                for (Pair2 item : (Iterable<Pair2>) strlist) {
                    destination2.add((String) item.getFirst());
                }
                dialogBuilder.setItemsList(destination2, new ListPickerAction(items, arg1, sheetDialog));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor for every kind; its argument order (text, bookId, uid, kind) differs
     * from the kind-0 constructor.
     */
    public QueryFunction(Object obj, long objj, Object obj2, int i) {
        this.queryKind = i;
        this.text = obj;
        this.bookId = objj;
        this.uid = obj2;
    }
}

/*
 * Runs one of three read queries on a SQLite connection and maps the rows into list-ready objects,
 * chosen by queryKind when invoke is called. Kinds 0 and 1 return lists of RecordInfo and cast the
 * DAO to RecordDao; any other kind returns one InstallmentInfo or null and casts it to
 * InstallmentDaoImpl. Each branch prepares a statement, binds id and uid, resolves column
 * positions by name, then steps the rows twice. The first pass gathers the keys of related rows,
 * the DAO loads those rows into the maps, and the second pass builds the results from the rows
 * plus the map lookups. The statement is closed in a finally block on every exit.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Parcelable;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.BillImage;
import dalvivan.me.base.database.entities.Installment;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.CategoryWithParent;
import dalvivan.me.base.database.forlist.InstallmentInfo;
import dalvivan.me.base.database.forlist.RecordInfo;

/**
 * One instance holds one query's arguments, so invoke takes only the connection and reads
 * everything else from the final fields.
 */
public final class RecordQuery2 implements SingleArgFunction {
    /**
     * 0 selects the account-book query, 1 the category query, and any other value the installment
     * query.
     */
    public final int queryKind;
    /**
     * Bound as the filter key, which is the account book id for kind 0, the category id for kind 1
     * and the installment id otherwise.
     */
    public final long id;
    /**
     * Bound as the owner filter in every query, and twice in kind 0.
     */
    public final String uid;
    /**
     * Typed Object so that one field can hold either DAO; the branch casts it, and a DAO of the
     * wrong type for the kind throws ClassCastException in invoke.
     */
    public final Object dao;

    /**
     * General form, in which the caller picks the kind and must pass a DAO that matches it.
     */
    public RecordQuery2(long id, String uid, Object dao, int queryKind) {
        this.queryKind = queryKind;
        this.id = id;
        this.uid = uid;
        this.dao = dao;
    }

    /**
     * Takes uid before id, the reverse of the other constructor, and fixes the kind to 0, so it
     * only builds the account-book query.
     */
    public RecordQuery2(String uid, long id, RecordDao dao) {
        this.queryKind = 0;
        this.uid = uid;
        this.id = id;
        this.dao = dao;
    }

    // Records of a category, with the names of their assets.
    private final Object queryRecordsByCategory(SQLiteConnection connection) {
        long referenceKey = this.id;
        String str = this.uid;
        RecordDao recordDao = (RecordDao) this.dao;
        // The three left joins keep records with no matching asset and give a null name for that
        // slot instead; rows with sstatus 4 are excluded, and newest records come first.
        SQLiteStatement prepare = connection.prepare("\n        select record.*, \n        asset.name as assetName, \n        asset_from.name as assetFromName, \n        asset_to.name as assetToName \n        from record \n        left join asset on record.asset_id=asset.id \n        left join asset as asset_from on record.from_asset_id=asset_from.id \n        left join asset as asset_to on record.to_asset_id=asset_to.id \n        where record.record_cat_id = ? \n        and record.uid = ? and record.sstatus != 4 \n        order by record.record_time desc \n    ");
        try {
            // The category id fills the first placeholder and uid the second, in the order they
            // appear in the SQL.
            prepare.bindLong(1, referenceKey);
            prepare.bindText(2, str);
            // Positions are looked up by name once, because record.* makes them depend on the
            // table layout; the loops then read by index.
            int columnIndex = CursorUtils.getColumnIndex(prepare, "record_id");
            int columnIndex2 = CursorUtils.getColumnIndex(prepare, "type");
            int columnIndex3 = CursorUtils.getColumnIndex(prepare, "sub_type");
            int columnIndex4 = CursorUtils.getColumnIndex(prepare, "money");
            int columnIndex5 = CursorUtils.getColumnIndex(prepare, "remark");
            int columnIndex6 = CursorUtils.getColumnIndex(prepare, "record_time");
            int columnIndex7 = CursorUtils.getColumnIndex(prepare, "record_cat_id");
            int columnIndex8 = CursorUtils.getColumnIndex(prepare, "asset_id");
            int columnIndex9 = CursorUtils.getColumnIndex(prepare, "from_asset_id");
            int columnIndex10 = CursorUtils.getColumnIndex(prepare, "to_asset_id");
            int columnIndex11 = CursorUtils.getColumnIndex(prepare, "account_book_id");
            int columnIndex12 = CursorUtils.getColumnIndex(prepare, "exclude_budget");
            int columnIndex13 = CursorUtils.getColumnIndex(prepare, "exclude_ex_in");
            int columnIndex14 = CursorUtils.getColumnIndex(prepare, "platform_id");
            int columnIndex15 = CursorUtils.getColumnIndex(prepare, "period_id");
            int columnIndex16 = CursorUtils.getColumnIndex(prepare, "installment");
            int columnIndex17 = CursorUtils.getColumnIndex(prepare, "images");
            int columnIndex18 = CursorUtils.getColumnIndex(prepare, "rel_info");
            int columnIndex19 = CursorUtils.getColumnIndex(prepare, "discount");
            int columnIndex20 = CursorUtils.getColumnIndex(prepare, "extra_info");
            int columnIndex21 = CursorUtils.getColumnIndex(prepare, "sync_time");
            int columnIndex22 = CursorUtils.getColumnIndex(prepare, "sstatus");
            int columnIndex23 = CursorUtils.getColumnIndex(prepare, "uid");
            int columnIndex24 = CursorUtils.getColumnIndex(prepare, "assetName");
            int columnIndex25 = CursorUtils.getColumnIndex(prepare, "assetFromName");
            int columnIndex26 = CursorUtils.getColumnIndex(prepare, "assetToName");
            // The two maps are keyed by category id and account book id; the third map is keyed by
            // record id text and holds a tag list for each record.
            LazyLongMap<CategoryWithParent> relatedField = new LazyLongMap<>(null);
            LazyLongMap<String> relatedField2 = new LazyLongMap<>(null);
            RelationMap relatedField3 = new RelationMap<>();
            // First pass collects the keys of the related rows, which are then loaded before the second pass.
            while (prepare.step()) {
                relatedField.put(prepare.getLong(columnIndex7), null);
                relatedField2.put(prepare.getLong(columnIndex11), null);
                String text = prepare.getText(columnIndex);
                // Several rows can share one category or book, and putting the same key again just
                // keeps one entry; the containsKey check keeps the first list for a record id
                // rather than replacing it.
                if (!relatedField3.containsKey(text)) {
                    relatedField3.put(text, new ArrayList<>());
                }
            }
            // Rewinds the statement so the second loop starts at the first row again; SQLite's
            // reset keeps the bound values, so nothing is bound a second time.
            prepare.reset();
            // All three loads run between the passes, so every lookup in the second loop reads a
            // filled map, at the cost of one extra query per map rather than one per row.
            recordDao.loadCategoriesWithParentInto(connection, relatedField);
            recordDao.loadAccountBooksInto(connection, relatedField2);
            recordDao.loadRecordTagsInto(connection, relatedField3);
            ArrayList arrayList = new ArrayList();
            // Rows are appended in step order, so the list keeps the newest-first order of the
            // SQL; no matching rows give an empty list, not null.
            while (prepare.step()) {
                // The joined names are null when the left join found no asset, which includes a
                // record whose asset id column matches no asset row.
                String assetName = prepare.isNull(columnIndex24) ? null : prepare.getText(columnIndex24);
                String assetFromName = prepare.isNull(columnIndex25) ? null : prepare.getText(columnIndex25);
                String assetToName = prepare.isNull(columnIndex26) ? null : prepare.getText(columnIndex26);
                String text3 = prepare.getText(columnIndex);
                int i = (int) prepare.getLong(columnIndex2);
                int i2 = (int) prepare.getLong(columnIndex3);
                double d = prepare.getDouble(columnIndex4);
                String text4 = prepare.getText(columnIndex5);
                long j = prepare.getLong(columnIndex6);
                long j2 = prepare.getLong(columnIndex7);
                long j3 = prepare.getLong(columnIndex8);
                long j4 = prepare.getLong(columnIndex9);
                long j5 = prepare.getLong(columnIndex10);
                long j6 = prepare.getLong(columnIndex11);
                // The flag columns are read as integers, and any nonzero value counts as true: 1
                // gives true and 0 gives false.
                boolean z = ((int) prepare.getLong(columnIndex12)) != 0;
                boolean z2 = ((int) prepare.getLong(columnIndex13)) != 0;
                long j7 = prepare.getLong(columnIndex14);
                long j8 = prepare.getLong(columnIndex15);
                // Nullable columns are checked with isNull first, because getText and getDouble
                // cannot report a missing value.
                String text5 = prepare.isNull(columnIndex16) ? null : prepare.getText(columnIndex16);
                String text6 = prepare.isNull(columnIndex17) ? null : prepare.getText(columnIndex17);
                ArrayList<BillImage> arrayList2;
                if (text6 == null) {
                    arrayList2 = null;
                } else {
                    // The images column holds comma-separated names and becomes one BillImage per
                    // piece, so a value with two comma-separated names gives a list of two images;
                    // a null column gives a null list, not an empty one.
                    List<String> imageNames = StringSplitter.split(text6, new String[]{","});
                    // The split result only sizes the new list here; its contents are added in the
                    // loop below.
                    arrayList2 = new ArrayList<>(CollectionSizes.sizeOrDefault(imageNames, 10));
                    for (String imageName : imageNames) {
                        Parcelable.Creator<BillImage> creator = BillImage.CREATOR;
                        arrayList2.add(new BillImage(imageName));
                    }
                }
                String text7 = prepare.isNull(columnIndex18) ? null : prepare.getText(columnIndex18);
                Double valueOf = prepare.isNull(columnIndex19) ? null : Double.valueOf(prepare.getDouble(columnIndex19));
                String text8 = prepare.isNull(columnIndex20) ? null : prepare.getText(columnIndex20);
                long j9 = prepare.getLong(columnIndex21);
                int i3 = (int) prepare.getLong(columnIndex22);
                String text9 = prepare.getText(columnIndex23);
                // Arguments follow the order of the columns in the index list above, ending with
                // sync_time, sstatus and uid.
                Record record = new Record(text3, i, i2, d, text4, j, j2, j3, j4, j5, j6, z, z2, j7, j8, text5, arrayList2, text7, valueOf, text8, j9, i3, text9);
                // Category and book come from the maps that were filled between the passes, keyed
                // by this row's category and book ids.
                CategoryWithParent category = relatedField.get(prepare.getLong(columnIndex7));
                String bookName = relatedField2.get(prepare.getLong(columnIndex11));
                // The tag list is found by the record id text, the same key that was put in during
                // the first pass.
                Object value = LinkedMapSorter.getValue(relatedField3, prepare.getText(columnIndex));
                arrayList.add(new RecordInfo(record, category, assetName, assetFromName, assetToName, bookName, (List) value));
            }
            // The finally block still closes the statement after this return has been computed.
            return arrayList;
        } finally {
            // Closing here frees the native statement whether the method returns normally or
            // throws partway through mapping.
            prepare.close();
        }
    }

    @Override
    public final Object invoke(Object _connection) {
        Object obj;
        SQLiteConnection connection;
        // Kind 1 is handed to its own method, while kind 0 and the installment query are written
        // inline.
        switch (this.queryKind) {
            case 0:
                // Transfer records of an account book, with the name of the source asset.
                connection = (SQLiteConnection) _connection;
                RecordDao recordDao = (RecordDao) this.dao;
                long referenceKey = this.id;
                String str = this.uid;
                // uid appears twice, in the join condition and in the where clause, so a source
                // asset with another uid or with sstatus 4 gives a null name but still keeps the
                // record; only type 3 records of the account book are read.
                SQLiteStatement prepare = connection.prepare("\n        select record.*, \n        asset_from.name as assetFromName \n        from record \n        left join asset as asset_from on record.from_asset_id = asset_from.id and asset_from.uid = ? and asset_from.sstatus != 4 \n        where record.account_book_id = ? \n        and record.type = 3 \n        and record.uid = ? and record.sstatus != 4 \n        order by record.record_time desc\n    ");
                try {
                    // Placeholders are filled in SQL order: uid, then the account book id, then
                    // uid again.
                    prepare.bindText(1, str);
                    prepare.bindLong(2, referenceKey);
                    prepare.bindText(3, str);
                    int columnIndex = CursorUtils.getColumnIndex(prepare, "record_id");
                    int columnIndex2 = CursorUtils.getColumnIndex(prepare, "type");
                    int columnIndex3 = CursorUtils.getColumnIndex(prepare, "sub_type");
                    int columnIndex4 = CursorUtils.getColumnIndex(prepare, "money");
                    int columnIndex5 = CursorUtils.getColumnIndex(prepare, "remark");
                    int columnIndex6 = CursorUtils.getColumnIndex(prepare, "record_time");
                    int columnIndex7 = CursorUtils.getColumnIndex(prepare, "record_cat_id");
                    int columnIndex8 = CursorUtils.getColumnIndex(prepare, "asset_id");
                    int columnIndex9 = CursorUtils.getColumnIndex(prepare, "from_asset_id");
                    int columnIndex10 = CursorUtils.getColumnIndex(prepare, "to_asset_id");
                    int columnIndex11 = CursorUtils.getColumnIndex(prepare, "account_book_id");
                    int columnIndex12 = CursorUtils.getColumnIndex(prepare, "exclude_budget");
                    int columnIndex13 = CursorUtils.getColumnIndex(prepare, "exclude_ex_in");
                    int columnIndex14 = CursorUtils.getColumnIndex(prepare, "platform_id");
                    int columnIndex15 = CursorUtils.getColumnIndex(prepare, "period_id");
                    int columnIndex16 = CursorUtils.getColumnIndex(prepare, "installment");
                    int columnIndex17 = CursorUtils.getColumnIndex(prepare, "images");
                    int columnIndex18 = CursorUtils.getColumnIndex(prepare, "rel_info");
                    int columnIndex19 = CursorUtils.getColumnIndex(prepare, "discount");
                    int columnIndex20 = CursorUtils.getColumnIndex(prepare, "extra_info");
                    int columnIndex21 = CursorUtils.getColumnIndex(prepare, "sync_time");
                    int columnIndex22 = CursorUtils.getColumnIndex(prepare, "sstatus");
                    int columnIndex23 = CursorUtils.getColumnIndex(prepare, "uid");
                    // This query joins only the source asset, so it is the only extra name column.
                    int columnIndex24 = CursorUtils.getColumnIndex(prepare, "assetFromName");
                    LazyLongMap<CategoryWithParent> relatedField = new LazyLongMap<>(null);
                    LazyLongMap<String> relatedField2 = new LazyLongMap<>(null);
                    RelationMap relatedField3 = new RelationMap<>();
                    // First pass collects the keys of the related rows, which are then loaded before the second pass.
                    while (prepare.step()) {
                        relatedField.put(prepare.getLong(columnIndex7), null);
                        relatedField2.put(prepare.getLong(columnIndex11), null);
                        String text = prepare.getText(columnIndex);
                        if (!relatedField3.containsKey(text)) {
                            relatedField3.put(text, new ArrayList<>());
                        }
                    }
                    // The same rewind as in the category query, so the bound uid and book id stay
                    // in place for the second pass.
                    prepare.reset();
                    recordDao.loadCategoriesWithParentInto(connection, relatedField);
                    recordDao.loadAccountBooksInto(connection, relatedField2);
                    recordDao.loadRecordTagsInto(connection, relatedField3);
                    ArrayList arrayList = new ArrayList();
                    // The mapping is the same as in the category query, differing only in which
                    // asset names are passed.
                    while (prepare.step()) {
                        String text2 = prepare.isNull(columnIndex24) ? null : prepare.getText(columnIndex24);
                        String text3 = prepare.getText(columnIndex);
                        int i = (int) prepare.getLong(columnIndex2);
                        int i2 = (int) prepare.getLong(columnIndex3);
                        double d = prepare.getDouble(columnIndex4);
                        String text4 = prepare.getText(columnIndex5);
                        long j = prepare.getLong(columnIndex6);
                        long j2 = prepare.getLong(columnIndex7);
                        long j3 = prepare.getLong(columnIndex8);
                        long j4 = prepare.getLong(columnIndex9);
                        long j5 = prepare.getLong(columnIndex10);
                        long j6 = prepare.getLong(columnIndex11);
                        boolean z = ((int) prepare.getLong(columnIndex12)) != 0;
                        boolean z2 = ((int) prepare.getLong(columnIndex13)) != 0;
                        long j7 = prepare.getLong(columnIndex14);
                        long j8 = prepare.getLong(columnIndex15);
                        String text5 = prepare.isNull(columnIndex16) ? null : prepare.getText(columnIndex16);
                        String text6 = prepare.isNull(columnIndex17) ? null : prepare.getText(columnIndex17);
                        ArrayList<BillImage> arrayList2;
                        if (text6 == null) {
                            arrayList2 = null;
                        } else {
                            List<String> imageNames = StringSplitter.split(text6, new String[]{","});
                            arrayList2 = new ArrayList<>(CollectionSizes.sizeOrDefault(imageNames, 10));
                            for (String imageName : imageNames) {
                                Parcelable.Creator<BillImage> creator = BillImage.CREATOR;
                                arrayList2.add(new BillImage(imageName));
                            }
                        }
                        String text7 = prepare.isNull(columnIndex18) ? null : prepare.getText(columnIndex18);
                        Double valueOf = prepare.isNull(columnIndex19) ? null : Double.valueOf(prepare.getDouble(columnIndex19));
                        String text8 = prepare.isNull(columnIndex20) ? null : prepare.getText(columnIndex20);
                        long j9 = prepare.getLong(columnIndex21);
                        int i3 = (int) prepare.getLong(columnIndex22);
                        String text9 = prepare.getText(columnIndex23);
                        Record record = new Record(text3, i, i2, d, text4, j, j2, j3, j4, j5, j6, z, z2, j7, j8, text5, arrayList2, text7, valueOf, text8, j9, i3, text9);
                        CategoryWithParent m = relatedField.get(prepare.getLong(columnIndex7));
                        String m2 = relatedField2.get(prepare.getLong(columnIndex11));
                        Object value = LinkedMapSorter.getValue(relatedField3, prepare.getText(columnIndex));
                        // The asset and target-asset name slots are passed as null because this
                        // query joins only the source asset.
                        arrayList.add(new RecordInfo(record, m, null, text2, null, m2, (List) value));
                    }
                    return arrayList;
                } finally {
                    prepare.close();
                }
            // The category query has the same two-pass shape but three asset joins and two
            // parameters.
            case 1:
                return queryRecordsByCategory((SQLiteConnection) _connection);
            // Every kind other than 0 and 1 lands here, and the DAO must then be an
            // InstallmentDaoImpl.
            default:
                // A single installment with its asset and category.
                connection = (SQLiteConnection) _connection;
                InstallmentDaoImpl installmentDaoImpl = (InstallmentDaoImpl) this.dao;
                long referenceKey2 = this.id;
                String str3 = this.uid;
                // The query matches both id and uid, and limit 1 caps it at one row, so the loops
                // below see zero or one row.
                SQLiteStatement prepare2 = connection.prepare("select * from installment where id = ? and uid = ? limit 1");
                try {
                    // The installment id goes to the first placeholder and uid to the second.
                    prepare2.bindLong(1, referenceKey2);
                    prepare2.bindText(2, str3);
                    int columnIndex25 = CursorUtils.getColumnIndex(prepare2, "id");
                    int columnIndex26 = CursorUtils.getColumnIndex(prepare2, "name");
                    int columnIndex27 = CursorUtils.getColumnIndex(prepare2, "cat_id");
                    int columnIndex28 = CursorUtils.getColumnIndex(prepare2, "principal_money");
                    int columnIndex29 = CursorUtils.getColumnIndex(prepare2, "periods");
                    int columnIndex30 = CursorUtils.getColumnIndex(prepare2, "charge");
                    int columnIndex31 = CursorUtils.getColumnIndex(prepare2, "charge_way");
                    int columnIndex32 = CursorUtils.getColumnIndex(prepare2, "remainder_in");
                    int columnIndex33 = CursorUtils.getColumnIndex(prepare2, "cal_way");
                    int columnIndex34 = CursorUtils.getColumnIndex(prepare2, "start_date");
                    int columnIndex35 = CursorUtils.getColumnIndex(prepare2, "asset_id");
                    int columnIndex36 = CursorUtils.getColumnIndex(prepare2, "next_period");
                    int columnIndex37 = CursorUtils.getColumnIndex(prepare2, "next_period_date");
                    int columnIndex38 = CursorUtils.getColumnIndex(prepare2, "credited");
                    int columnIndex39 = CursorUtils.getColumnIndex(prepare2, "book_id");
                    int columnIndex40 = CursorUtils.getColumnIndex(prepare2, "exclude_budget");
                    int columnIndex41 = CursorUtils.getColumnIndex(prepare2, "exclude_ex_in");
                    int columnIndex42 = CursorUtils.getColumnIndex(prepare2, "create_date");
                    int columnIndex43 = CursorUtils.getColumnIndex(prepare2, "tags");
                    int columnIndex44 = CursorUtils.getColumnIndex(prepare2, "images");
                    int columnIndex45 = CursorUtils.getColumnIndex(prepare2, "exi");
                    int columnIndex46 = CursorUtils.getColumnIndex(prepare2, "sync_time");
                    int columnIndex47 = CursorUtils.getColumnIndex(prepare2, "sstatus");
                    int columnIndex48 = CursorUtils.getColumnIndex(prepare2, "uid");
                    // The maps are keyed by the installment's asset id and category id, and the
                    // DAO fills them before the row is mapped.
                    LazyLongMap<Asset> relatedField4 = new LazyLongMap<>(null);
                    LazyLongMap<RecordCategory> relatedField5 = new LazyLongMap<>(null);
                    // Even for a single row the keys are gathered in a separate pass, so the
                    // loaders run once before mapping.
                    while (prepare2.step()) {
                        relatedField4.put(prepare2.getLong(columnIndex35), null);
                        relatedField5.put(prepare2.getLong(columnIndex27), null);
                    }
                    prepare2.reset();
                    installmentDaoImpl.loadAssetsInto(connection, relatedField4);
                    installmentDaoImpl.loadRecordCategoriesInto(connection, relatedField5);
                    // A single step is enough given limit 1; an id that is not found, or that
                    // belongs to another uid, returns null.
                    if (prepare2.step()) {
                        long j10 = prepare2.getLong(columnIndex25);
                        String text10 = prepare2.getText(columnIndex26);
                        long j11 = prepare2.getLong(columnIndex27);
                        double d2 = prepare2.getDouble(columnIndex28);
                        int i5 = (int) prepare2.getLong(columnIndex29);
                        double d3 = prepare2.getDouble(columnIndex30);
                        int i6 = (int) prepare2.getLong(columnIndex31);
                        int i7 = (int) prepare2.getLong(columnIndex32);
                        int i8 = (int) prepare2.getLong(columnIndex33);
                        long j12 = prepare2.getLong(columnIndex34);
                        long j13 = prepare2.getLong(columnIndex35);
                        int i9 = (int) prepare2.getLong(columnIndex36);
                        long j14 = prepare2.getLong(columnIndex37);
                        // credited is a nullable comma-separated list of period numbers; a null
                        // column gives a null list.
                        String text11 = prepare2.isNull(columnIndex38) ? null : prepare2.getText(columnIndex38);
                        ArrayList<Integer> arrayList3;
                        if (text11 == null) {
                            arrayList3 = null;
                        } else {
                            List<String> creditedPeriods = StringSplitter.split(text11, new String[]{","});
                            arrayList3 = new ArrayList<>(CollectionSizes.sizeOrDefault(creditedPeriods, 10));
                            for (String period : creditedPeriods) {
                                // Each piece must be a plain integer, for example pieces "1" and
                                // "3" become 1 and 3; a piece that is not one throws
                                // NumberFormatException, which leaves this method after the
                                // statement is closed.
                                arrayList3.add(Integer.valueOf(Integer.parseInt(period)));
                            }
                        }
                        long j15 = prepare2.getLong(columnIndex39);
                        boolean z3 = ((int) prepare2.getLong(columnIndex40)) != 0;
                        boolean z4 = ((int) prepare2.getLong(columnIndex41)) != 0;
                        long j16 = prepare2.getLong(columnIndex42);
                        String text12 = prepare2.isNull(columnIndex43) ? null : prepare2.getText(columnIndex43);
                        // Tags stay as text pieces after the comma split, with no parsing, and a
                        // null column gives null.
                        List tags = text12 == null ? null : StringSplitter.split(text12, new String[]{","});
                        String text13 = prepare2.isNull(columnIndex44) ? null : prepare2.getText(columnIndex44);
                        ArrayList<BillImage> arrayList4;
                        if (text13 == null) {
                            arrayList4 = null;
                        } else {
                            List<String> imageNames = StringSplitter.split(text13, new String[]{","});
                            arrayList4 = new ArrayList<>(CollectionSizes.sizeOrDefault(imageNames, 10));
                            for (String imageName : imageNames) {
                                Parcelable.Creator<BillImage> creator = BillImage.CREATOR;
                                arrayList4.add(new BillImage(imageName));
                            }
                        }
                        String text14 = prepare2.isNull(columnIndex45) ? null : prepare2.getText(columnIndex45);
                        long j17 = prepare2.getLong(columnIndex46);
                        int i10 = (int) prepare2.getLong(columnIndex47);
                        String text15 = prepare2.getText(columnIndex48);
                        // Arguments follow the order of the installment columns above, with the
                        // parsed credited list, tags and images in the positions of their columns.
                        Installment installment = new Installment(j10, text10, j11, d2, i5, d3, i6, i7, i8, j12, j13, i9, j14, arrayList3, j15, z3, z4, j16, tags, arrayList4, text14, j17, i10, text15);
                        // The asset and category are taken from the maps loaded before this step,
                        // keyed by this row's asset id and category id.
                        Asset asset = relatedField4.get(prepare2.getLong(columnIndex35));
                        RecordCategory recordCategory = relatedField5.get(prepare2.getLong(columnIndex27));
                        obj = new InstallmentInfo(installment, asset, recordCategory);
                    } else {
                        // Returning null rather than throwing lets the caller tell that no
                        // installment matched.
                        obj = null;
                    }
                    return obj;
                } finally {
                    prepare2.close();
                }
        }
    }
}

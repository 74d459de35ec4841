/*
 * Runs one of three database reads on the connection given to invoke, chosen by the kind fixed at
 * construction. Kind 0 sums budget amounts. Kind 1 loads a single installment with its asset and
 * record category. Any other kind loads the top-level record categories of a book, each with its
 * child list. Kind 1 and the default case step their statement twice. The first pass gathers ids
 * into a map, a DAO fills that map from the same connection, and the reset statement is then read
 * again to build the result. Each statement is closed in a finally block, whether the read returns
 * or throws.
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
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.CategoryWithTwoLevel;
import dalvivan.me.base.database.forlist.InstallmentInfo;

public final class DatabaseQueryFunction implements ValueCallback {
    /**
     * Selects the branch in invoke. The three-string constructor always sets 0, and any value
     * other than 0 or 1 falls to the record-category branch.
     */
    public final int kind;
    public final long bookId;
    /**
     * Holds a String for kind 0, an InstallmentDaoImpl for kind 1 and a RecordCategoryDaoImpl
     * otherwise. A value of another type makes invoke fail with a ClassCastException.
     */
    public final Object extra;
    /**
     * For kind 0 this value is bound to the section placeholder and extra is bound to uid. For the
     * other kinds it is bound to the uid placeholder.
     */
    public final String uid;

    /**
     * Argument order is bookId, uid string, extra, kind, which differs from the field order.
     */
    public DatabaseQueryFunction(long j, String str, Object obj, int i) {
        this.kind = i;
        this.bookId = j;
        this.uid = str;
        this.extra = obj;
    }

    /**
     * Kind-0 constructor. The first string becomes the section parameter, the long becomes book_id
     * and the last string becomes the uid parameter of the budget sum.
     */
    public DatabaseQueryFunction(String str, long j, String str2) {
        this.kind = 0;
        this.uid = str;
        this.bookId = j;
        this.extra = str2;
    }

    @Override
    public final Object invoke(Object _connection) {
        Object obj;
        int i = this.kind;
        Object obj2 = this.extra;
        String str = this.uid;
        long j = this.bookId;
        switch (i) {
            case 0:
                String str2 = (String) obj2;
                SQLiteConnection connection = (SQLiteConnection) _connection;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // ifNull makes the aggregate 0.0 when no budget matches, for example when every
                // match has sstatus 4 or a null record_cat_id. Only budget_type 1 rows are summed.
                SQLiteStatement prepare = connection.prepare("select ifNull(sum(amount),0.0) from budget where budget_type = 1 and record_cat_id is not null and section = ? and book_id = ? and uid = ? and sstatus != 4");
                try {
                    // Placeholders are filled in order: section from the uid field, then book_id,
                    // then uid from extra. With section "2024-05", book 3 and uid "u1", the sum
                    // covers only that book's budgets in that section.
                    prepare.bindText(1, str);
                    prepare.bindLong(2, j);
                    prepare.bindText(3, str2);
                    return prepare.step() ? Double.valueOf(prepare.getDouble(0)) : 0;
                } finally {
                    prepare.close();
                }
            case 1:
                InstallmentDaoImpl installmentDaoImpl = (InstallmentDaoImpl) obj2;
                SQLiteConnection connection2 = (SQLiteConnection) _connection;
                Intrinsics.checkNotNullParameter(connection2, "_connection");
                // The installment id is taken from the bookId field here. limit 1 means at most
                // one row, so each pass below sees zero or one row.
                SQLiteStatement prepare2 = connection2.prepare("select * from installment where id = ? and uid = ? limit 1");
                try {
                    prepare2.bindLong(1, j);
                    prepare2.bindText(2, str);
                    // getColumnIndexOrThrow fails at once if select * lacks a column the
                    // Installment constructor below reads.
                    int columnIndexOfCursor = CursorUtils.getColumnIndexOrThrow(prepare2, "id");
                    int columnIndexOfCursor2 = CursorUtils.getColumnIndexOrThrow(prepare2, "name");
                    int columnIndexOfCursor3 = CursorUtils.getColumnIndexOrThrow(prepare2, "cat_id");
                    int columnIndexOfCursor4 = CursorUtils.getColumnIndexOrThrow(prepare2, "principal_money");
                    int columnIndexOfCursor5 = CursorUtils.getColumnIndexOrThrow(prepare2, "periods");
                    int columnIndexOfCursor6 = CursorUtils.getColumnIndexOrThrow(prepare2, "charge");
                    int columnIndexOfCursor7 = CursorUtils.getColumnIndexOrThrow(prepare2, "charge_way");
                    int columnIndexOfCursor8 = CursorUtils.getColumnIndexOrThrow(prepare2, "remainder_in");
                    int columnIndexOfCursor9 = CursorUtils.getColumnIndexOrThrow(prepare2, "cal_way");
                    int columnIndexOfCursor10 = CursorUtils.getColumnIndexOrThrow(prepare2, "start_date");
                    final int columnIndexOfCursor11 = CursorUtils.getColumnIndexOrThrow(prepare2, "asset_id");
                    int columnIndexOfCursor12 = CursorUtils.getColumnIndexOrThrow(prepare2, "next_period");
                    int columnIndexOfCursor13 = CursorUtils.getColumnIndexOrThrow(prepare2, "next_period_date");
                    int columnIndexOfCursor14 = CursorUtils.getColumnIndexOrThrow(prepare2, "credited");
                    int columnIndexOfCursor15 = CursorUtils.getColumnIndexOrThrow(prepare2, "book_id");
                    int columnIndexOfCursor16 = CursorUtils.getColumnIndexOrThrow(prepare2, "exclude_budget");
                    int columnIndexOfCursor17 = CursorUtils.getColumnIndexOrThrow(prepare2, "exclude_ex_in");
                    int columnIndexOfCursor18 = CursorUtils.getColumnIndexOrThrow(prepare2, "create_date");
                    int columnIndexOfCursor19 = CursorUtils.getColumnIndexOrThrow(prepare2, "tags");
                    int columnIndexOfCursor20 = CursorUtils.getColumnIndexOrThrow(prepare2, "images");
                    int columnIndexOfCursor21 = CursorUtils.getColumnIndexOrThrow(prepare2, "exi");
                    int columnIndexOfCursor22 = CursorUtils.getColumnIndexOrThrow(prepare2, "sync_time");
                    int columnIndexOfCursor23 = CursorUtils.getColumnIndexOrThrow(prepare2, "sstatus");
                    int columnIndexOfCursor24 = CursorUtils.getColumnIndexOrThrow(prepare2, "uid");
                    // Both maps start with null values keyed by asset_id and cat_id. The DAO
                    // loaders replace those nulls with the loaded rows.
                    LongKeyedMap assets = new LongKeyedMap(null);
                    LongKeyedMap categories = new LongKeyedMap(null);
                    // First pass collects the related ids, the related rows are loaded before the second pass
                    while (prepare2.step()) {
                        assets.put(prepare2.getLong(columnIndexOfCursor11), (Object) null);
                        categories.put(prepare2.getLong(columnIndexOfCursor3), (Object) null);
                    }
                    // Rewinds the statement so the same row can be stepped again after the DAO
                    // loads, which run their own queries on this connection.
                    prepare2.reset();
                    installmentDaoImpl.loadAssetsInto(connection2, assets);
                    installmentDaoImpl.loadRecordCategoriesInto(connection2, categories);
                    // No installment with that id and uid yields null rather than an exception.
                    if (!prepare2.step()) {
                        return null;
                    }
                    // A null credited column stays null. Otherwise the comma-separated text is
                    // split and each part parsed as an int, so "1,2,5" gives [1, 2, 5]. A
                    // non-numeric part throws NumberFormatException.
                    String creditedText = prepare2.isNull(columnIndexOfCursor14) ? null : prepare2.getText(columnIndexOfCursor14);
                    ArrayList creditedPeriods;
                    if (creditedText == null) {
                        creditedPeriods = null;
                    } else {
                        Iterable creditedParts = (Iterable) TextSplitter.split(creditedText, new String[]{","});
                        creditedPeriods = new ArrayList(CollectionSizes.sizeOrDefault(creditedParts, 10));
                        for (String part : (Iterable<String>) creditedParts) {
                            creditedPeriods.add(Integer.valueOf(Integer.parseInt(part)));
                        }
                    }
                    String tagsText = prepare2.isNull(columnIndexOfCursor19) ? null : prepare2.getText(columnIndexOfCursor19);
                    // Tags are kept as the split strings with no parsing. A null column gives a
                    // null list.
                    List tags = tagsText == null ? null : TextSplitter.split(tagsText, new String[]{","});
                    String imagesText = prepare2.isNull(columnIndexOfCursor20) ? null : prepare2.getText(columnIndexOfCursor20);
                    ArrayList images;
                    if (imagesText == null) {
                        images = null;
                    } else {
                        // Each comma-separated file name becomes one BillImage, so "a.jpg,b.jpg"
                        // yields two images in that order.
                        Iterable imageParts = (Iterable) TextSplitter.split(imagesText, new String[]{","});
                        images = new ArrayList(CollectionSizes.sizeOrDefault(imageParts, 10));
                        for (String fname : (Iterable<String>) imageParts) {
                            Parcelable.Creator<BillImage> creator = BillImage.CREATOR;
                            Intrinsics.checkNotNullParameter(fname, "fname");
                            images.add(new BillImage(fname));
                        }
                    }
                    // Integer columns are read with getLong and narrowed to int. exclude_budget
                    // and exclude_ex_in are true for any non-zero value. Asset and category are
                    // fetched from the filled maps with the same ids used in the first pass, so
                    // they are null when the DAO put nothing there. exi is the only nullable text
                    // read here.
                    return new InstallmentInfo(new Installment(prepare2.getLong(columnIndexOfCursor), prepare2.getText(columnIndexOfCursor2), prepare2.getLong(columnIndexOfCursor3), prepare2.getDouble(columnIndexOfCursor4), (int) prepare2.getLong(columnIndexOfCursor5), prepare2.getDouble(columnIndexOfCursor6), (int) prepare2.getLong(columnIndexOfCursor7), (int) prepare2.getLong(columnIndexOfCursor8), (int) prepare2.getLong(columnIndexOfCursor9), prepare2.getLong(columnIndexOfCursor10), prepare2.getLong(columnIndexOfCursor11), (int) prepare2.getLong(columnIndexOfCursor12), prepare2.getLong(columnIndexOfCursor13), creditedPeriods, prepare2.getLong(columnIndexOfCursor15), ((int) prepare2.getLong(columnIndexOfCursor16)) != 0, ((int) prepare2.getLong(columnIndexOfCursor17)) != 0, prepare2.getLong(columnIndexOfCursor18), tags, images, prepare2.isNull(columnIndexOfCursor21) ? null : prepare2.getText(columnIndexOfCursor21), prepare2.getLong(columnIndexOfCursor22), (int) prepare2.getLong(columnIndexOfCursor23), prepare2.getText(columnIndexOfCursor24)), (Asset) assets.get(prepare2.getLong(columnIndexOfCursor11)), (RecordCategory) categories.get(prepare2.getLong(columnIndexOfCursor3)), null, 8, null);
                } finally {
                    prepare2.close();
                }
            default:
                final RecordCategoryDaoImpl recordCategoryDaoImpl = (RecordCategoryDaoImpl) obj2;
                SQLiteConnection connection3 = (SQLiteConnection) _connection;
                Intrinsics.checkNotNullParameter(connection3, "_connection");
                // Only top-level categories (parent_cat_id = -1) of the book and uid are read,
                // excluding sstatus 4. Ordering by sort fixes the order of the returned list.
                SQLiteStatement prepare3 = connection3.prepare("select * from record_category where parent_cat_id = -1 and account_book_id = ? and uid = ? and sstatus != 4 order by sort");
                try {
                    prepare3.bindLong(1, j);
                    prepare3.bindText(2, str);
                    int columnIndexOfCursor26 = CursorUtils.getColumnIndexOrThrow(prepare3, "id");
                    int columnIndexOfCursor27 = CursorUtils.getColumnIndexOrThrow(prepare3, "name");
                    int columnIndexOfCursor28 = CursorUtils.getColumnIndexOrThrow(prepare3, "icon");
                    int columnIndexOfCursor29 = CursorUtils.getColumnIndexOrThrow(prepare3, "type");
                    int columnIndexOfCursor30 = CursorUtils.getColumnIndexOrThrow(prepare3, "sort");
                    int columnIndexOfCursor31 = CursorUtils.getColumnIndexOrThrow(prepare3, "parent_cat_id");
                    int columnIndexOfCursor32 = CursorUtils.getColumnIndexOrThrow(prepare3, "color_fill");
                    int columnIndexOfCursor33 = CursorUtils.getColumnIndexOrThrow(prepare3, "platform_id");
                    int columnIndexOfCursor34 = CursorUtils.getColumnIndexOrThrow(prepare3, "account_book_id");
                    int columnIndexOfCursor35 = CursorUtils.getColumnIndexOrThrow(prepare3, "is_hide");
                    int columnIndexOfCursor36 = CursorUtils.getColumnIndexOrThrow(prepare3, "extra_info");
                    int columnIndexOfCursor37 = CursorUtils.getColumnIndexOrThrow(prepare3, "sync_time");
                    int columnIndexOfCursor38 = CursorUtils.getColumnIndexOrThrow(prepare3, "sstatus");
                    int columnIndexOfCursor39 = CursorUtils.getColumnIndexOrThrow(prepare3, "uid");
                    // Maps each parent category id to the list its children are added to.
                    final LongKeyedMap childrenByParent = new LongKeyedMap(null);
                    // First pass prepares an empty child list per parent id, the children are loaded before the second pass
                    while (prepare3.step()) {
                        // Rows with a null id get no entry. The containsKey check keeps a repeated
                        // id from replacing a list already created.
                        if (prepare3.isNull(columnIndexOfCursor26)) {
                            obj = null;
                        } else {
                            obj = Long.valueOf(prepare3.getLong(columnIndexOfCursor26));
                        }
                        if (obj != null) {
                            long longValue = ((Number) obj).longValue();
                            if (!childrenByParent.containsKey(Long.valueOf(longValue))) {
                                childrenByParent.put(Long.valueOf(longValue), new ArrayList());
                            }
                        }
                    }
                    prepare3.reset();
                    // Fills each list in the map with that parent's child categories before the
                    // second pass reads them.
                    recordCategoryDaoImpl.loadChildCategoriesInto(connection3, childrenByParent);
                    ArrayList arrayList = new ArrayList();
                    while (prepare3.step()) {
                        // A row whose every column is null produces a null parent, while its child
                        // list is still looked up and added.
                        if (prepare3.isNull(columnIndexOfCursor26) && prepare3.isNull(columnIndexOfCursor27) && prepare3.isNull(columnIndexOfCursor28) && prepare3.isNull(columnIndexOfCursor29) && prepare3.isNull(columnIndexOfCursor30) && prepare3.isNull(columnIndexOfCursor31) && prepare3.isNull(columnIndexOfCursor32) && prepare3.isNull(columnIndexOfCursor33) && prepare3.isNull(columnIndexOfCursor34) && prepare3.isNull(columnIndexOfCursor35) && prepare3.isNull(columnIndexOfCursor36) && prepare3.isNull(columnIndexOfCursor37) && prepare3.isNull(columnIndexOfCursor38) && prepare3.isNull(columnIndexOfCursor39)) {
                            obj = null;
                        } else {
                            obj = new RecordCategory(prepare3.getLong(columnIndexOfCursor26), prepare3.getText(columnIndexOfCursor27), prepare3.getText(columnIndexOfCursor28), (int) prepare3.getLong(columnIndexOfCursor29), (int) prepare3.getLong(columnIndexOfCursor30), prepare3.getLong(columnIndexOfCursor31), prepare3.isNull(columnIndexOfCursor32) ? null : prepare3.getText(columnIndexOfCursor32), prepare3.getLong(columnIndexOfCursor33), prepare3.getLong(columnIndexOfCursor34), ((int) prepare3.getLong(columnIndexOfCursor35)) != 0, prepare3.isNull(columnIndexOfCursor36) ? null : prepare3.getText(columnIndexOfCursor36), prepare3.getLong(columnIndexOfCursor37), (int) prepare3.getLong(columnIndexOfCursor38), prepare3.getText(columnIndexOfCursor39));
                        }
                        if (prepare3.isNull(columnIndexOfCursor26)) {
                            obj2 = null;
                        } else {
                            obj2 = Long.valueOf(prepare3.getLong(columnIndexOfCursor26));
                        }
                        // A null id gets a fresh empty list. A non-null id missing from the map
                        // yields null, which raises the IllegalStateException below.
                        List list = (List) (obj2 != null ? childrenByParent.get(((Number) obj2).longValue()) : new ArrayList());
                        if (list != null) {
                            CategoryWithTwoLevel categoryWithTwoLevel = new CategoryWithTwoLevel();
                            categoryWithTwoLevel.setParent((RecordCategory) obj);
                            categoryWithTwoLevel.setChild(list);
                            arrayList.add(categoryWithTwoLevel);
                        } else {
                            throw new IllegalStateException("Required value was null.");
                        }
                    }
                    // One CategoryWithTwoLevel per top-level row, in sort order. An empty list is
                    // returned when nothing matches.
                    return arrayList;
                } finally {
                    prepare3.close();
                }
        }
    }
}

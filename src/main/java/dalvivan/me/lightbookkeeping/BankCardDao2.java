/*
 * Maps BankCard objects to the bank_card table and back, in the shape Room uses for its DAOs. The
 * constructor builds three statement adapters on the one RoomDatabase it is given:
 * insert-or-replace, delete by id and full-row update by id. The write methods insert, updateAll
 * and delete each wrap one adapter call in a transaction and must run off the main thread. Reads
 * go only through getAllCards, whose LiveData re-runs a fixed select ordered by sort whenever the
 * database reports a change to bank_card.
 */
package dalvivan.me.lightbookkeeping;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dalvivan.me.base.database.entities.BankCard;

public final class BankCardDao2 implements BankCardLiveDao {

    /**
     * Shared by every adapter and query here: writes assert and open their transaction on it, and
     * the LiveData query subscribes to its invalidation tracker.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<BankCard> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<BankCard> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<BankCard> updateAdapter;

    public BankCardDao2(final RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<BankCard>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an unsaved card (id 0) lets SQLite assign
                // a key when id is an integer primary key. Because of OR REPLACE, a non-zero id
                // that already exists replaces that whole row, e.g. id 5 overwrites row 5.
                return (("INSERT OR REPLACE INTO `bank_card` (`id`,`card_type`,`card_name`,"
                        + "`card_no`,`card_owner`,`remark`,`card_color`,`sort`,`create_date`) VALUES ")
                        + "(nullif(?, 0),?,?,?,?,?,?,?,?)");
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final BankCard value) {
                // Indexes 1 to 9 follow the INSERT column list exactly, so adding or reordering a
                // column means changing both places together.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.cardType);
                // Android's bindString does not accept null, so each nullable text field binds an
                // explicit NULL instead.
                if (value.cardName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.cardName);
                }
                if (value.cardNo == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.cardNo);
                }
                if (value.cardOwner == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.cardOwner);
                }
                if (value.remark == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.remark);
                }
                if (value.cardColor == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.cardColor);
                }
                // sort and createDate are primitives, so they are bound as numbers with no null
                // case.
                stmt.bindLong(8, value.sort);
                stmt.bindLong(9, value.createDate);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BankCard>(database) {
            @Override
            public String createQuery() {
                // Only the id finds the row; an id that matches nothing deletes zero rows and
                // raises no error.
                return "DELETE FROM `bank_card` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final BankCard value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BankCard>(database) {
            @Override
            public String createQuery() {
                // Writes every column back, with id set to its own value. OR ABORT makes a
                // constraint violation fail this statement, which throws out of updateAll and
                // rolls back its transaction.
                return ("UPDATE OR ABORT `bank_card` SET `id` = ?,`card_type` = ?,`card_name` = ?,"
                        + "`card_no` = ?,`card_owner` = ?,`remark` = ?,`card_color` "
                        + "= ?,`sort` = ?,`create_date` = ? WHERE `id` = ?");
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final BankCard value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.cardType);
                if (value.cardName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.cardName);
                }
                if (value.cardNo == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.cardNo);
                }
                if (value.cardOwner == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.cardOwner);
                }
                if (value.remark == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.remark);
                }
                if (value.cardColor == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.cardColor);
                }
                stmt.bindLong(8, value.sort);
                stmt.bindLong(9, value.createDate);
                // Parameter 10 is the WHERE id and comes from the same field as parameter 1, so
                // this adapter can change any other column but never move a row to a new id; a
                // card with no matching row updates nothing.
                stmt.bindLong(10, value.id);
            }
        };
    }

    @Override
    public LiveData<List<BankCard>> getAllCards() {
        // Each column is aliased to its bare name so the cursor lookups below find it; rows come
        // back in ascending sort order.
        String sql = (((("select `bank_card`.`id` AS `id`, `bank_card`.`card_type` AS `card_type`, "
                + "`bank_card`.`card_name` AS `card_name`, `bank_card`.`card_no` AS `card_no`, ")
                + "`bank_card`.`card_owner` AS `card_owner`, `bank_card`.`remark` AS `remark`, "
                + "`bank_card`.`card_color` AS `card_color`, ")
                + "`bank_card`.`sort` AS `sort`, `bank_card`.`create_date` AS `create_date` ")
                + "from bank_card order by sort");
        // The query takes no bind arguments, hence 0; the pooled statement is kept until finalize
        // below returns it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        // Watching bank_card makes Room re-run call() on a change to that table while the LiveData
        // is active; false means the query is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"bank_card"}, false,
                new Callable<List<BankCard>>() {
                    @Override
                    public List<BankCard> call() {
                        // Runs the statement without copying the cursor and without a cancellation
                        // signal.
                        Cursor _cursor = DBUtil.query(BankCardDao2.this.database, _statement,
                                false, null);
                        try {
                            // Column positions are resolved by name once per run and throw if a
                            // name is missing, which would mean these names and the aliases above
                            // have diverged.
                            int _cursorIndexOfId = CursorUtil
                                    .getColumnIndexOrThrow(_cursor, "id");
                            int _cursorIndexOfCardType = CursorUtil
                                    .getColumnIndexOrThrow(_cursor, "card_type");
                            int _cursorIndexOfCardName = CursorUtil
                                    .getColumnIndexOrThrow(_cursor, "card_name");
                            int _cursorIndexOfCardNo = CursorUtil
                                    .getColumnIndexOrThrow(_cursor, "card_no");
                            int _cursorIndexOfCardOwner = CursorUtil
                                    .getColumnIndexOrThrow(_cursor, "card_owner");
                            int _cursorIndexOfRemark = CursorUtil
                                    .getColumnIndexOrThrow(_cursor, "remark");
                            int _cursorIndexOfCardColor = CursorUtil
                                    .getColumnIndexOrThrow(_cursor, "card_color");
                            int _cursorIndexOfSort = CursorUtil
                                    .getColumnIndexOrThrow(_cursor, "sort");
                            int _cursorIndexOfCreateDate = CursorUtil
                                    .getColumnIndexOrThrow(_cursor, "create_date");
                            // Sized from the row count; an empty table yields an empty list, not
                            // null.
                            final List<BankCard> _result = new ArrayList<>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final BankCard _item;
                                final int _tmpId;
                                // Integer columns are read without a null check; a NULL there
                                // comes back from the cursor as 0.
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                final int _tmpCardType;
                                _tmpCardType = _cursor.getInt(_cursorIndexOfCardType);
                                final String _tmpCardName;
                                // Text columns keep NULL as null rather than turning it into an
                                // empty string.
                                if (_cursor.isNull(_cursorIndexOfCardName)) {
                                    _tmpCardName = null;
                                } else {
                                    _tmpCardName =
                                            _cursor.getString(_cursorIndexOfCardName);
                                }
                                final String _tmpCardNo;
                                if (_cursor.isNull(_cursorIndexOfCardNo)) {
                                    _tmpCardNo = null;
                                } else {
                                    _tmpCardNo = _cursor.getString(_cursorIndexOfCardNo);
                                }
                                final String _tmpCardOwner;
                                if (_cursor.isNull(_cursorIndexOfCardOwner)) {
                                    _tmpCardOwner = null;
                                } else {
                                    _tmpCardOwner = _cursor.getString(_cursorIndexOfCardOwner);
                                }
                                final String _tmpRemark;
                                if (_cursor.isNull(_cursorIndexOfRemark)) {
                                    _tmpRemark = null;
                                } else {
                                    _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                                }
                                final String _tmpCardColor;
                                if (_cursor.isNull(_cursorIndexOfCardColor)) {
                                    _tmpCardColor = null;
                                } else {
                                    _tmpCardColor = _cursor.getString(_cursorIndexOfCardColor);
                                }
                                final int _tmpSort;
                                _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                                final long _tmpCreateDate;
                                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                                // Arguments follow the BankCard constructor order, which matches
                                // the select order: id, type, name, number, owner, remark, color,
                                // sort, date.
                                _item = new BankCard(_tmpId, _tmpCardType, _tmpCardName,
                                        _tmpCardNo, _tmpCardOwner, _tmpRemark, _tmpCardColor,
                                        _tmpSort, _tmpCreateDate);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Closed even when reading a row throws, so every run releases its
                            // cursor.
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        // Returns the statement to Room's pool once the callable is garbage
                        // collected, so it stays held while anything, such as the LiveData, still
                        // references the callable.
                        _statement.release();
                    }
                });
    }

    @Override
    public void insert(final BankCard card) {
        // These checks throw on the main thread (unless the database allows it) or inside a
        // suspending transaction, so callers must move to a worker thread first.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the insert back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(card);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<BankCard> allRecords) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // All cards go in one transaction: if the third of five fails, the first two are
            // rolled back too; an empty list commits nothing.
            this.updateAdapter.handleMultiple(allRecords);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final BankCard record) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Deletes at most one row, matched by the card's id.
            this.deletionAdapter.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}

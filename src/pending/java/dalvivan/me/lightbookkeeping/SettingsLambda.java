/*
 * Single-argument callback whose fixed mode picks one of twelve small behaviours: setting dialog
 * content, enabling link taps on a TextView, running SQL on a SQLiteConnection, mapping or testing
 * values, and opening a route. Modes 0 to 10 have explicit cases, and any other value runs the
 * tag_record query. The three database modes prepare one statement, step it and close it in a
 * finally block, so the statement is released even when a step or a column read throws. Modes 3,
 * 6, 7, 9 and the default return a computed value; the rest return UnitValue.
 */
package dalvivan.me.lightbookkeeping;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedList;

import dalvivan.me.base.database.entities.Budget;
import dalvivan.me.bookkeeping.ui.batchedit.BillBatchEditActivity;
import dalvivan.me.settings.ui.lock.PasswordLockActivity;
import dalvivan.me.settings.ui.settings.AboutActivity;

public final class SettingsLambda implements SingleArgFunction {
    /**
     * Fixed at construction; selects the case in invoke.
     */
    public final int mode;

    public SettingsLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0: {
                DialogBuilder dialog = (DialogBuilder) o;
                int i = AboutActivity.aboutMarker;
                dialog.setMessageText("一羽记账的首个 release 版本于 2019年11月5日 在酷安发布\n\n\n冷知识：一羽记账的最一开始的名字叫做「轻记账」");
                return UnitValue.INSTANCE;
            }

            case 1: {
                ((TextView) o).setMovementMethod(LinkMovementMethod.getInstance());
                return UnitValue.INSTANCE;
            }

            case 2: {
                SQLiteConnection connection = (SQLiteConnection) o;
                // Deletes every auto_map row except those keyed KEY_DRAFT or KEY_CONFIG and the
                // row with the fixed id; a row matching any one of the three is kept. A single
                // step runs the delete.
                SQLiteStatement statement = connection.prepare("delete from auto_map where `key` != 'KEY_DRAFT' and `key` != 'KEY_CONFIG' and `id` != '1736862242412'");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return UnitValue.INSTANCE;
            }

            case 3: {
                BillListResult it = (BillListResult) o;
                int batchFlag = BillBatchEditActivity.batchFlag;
                // True exactly when the item is not selected.
                return !it.selected;
            }

            case 4: {
                return UnitValue.INSTANCE;
            }

            case 5: {
                return UnitValue.INSTANCE;
            }

            case 6: {
                SQLiteConnection connection = (SQLiteConnection) o;
                SQLiteStatement statement = connection.prepare("select `budget`.`id` AS `id`, `budget`.`budget_type` AS `budget_type`, `budget`.`record_cat_id` AS `record_cat_id`, `budget`.`amount` AS `amount`, `budget`.`book_id` AS `book_id`, `budget`.`section` AS `section`, `budget`.`sort` AS `sort`, `budget`.`create_date` AS `create_date`, `budget`.`remark` AS `remark`, `budget`.`extra_info` AS `extra_info`, `budget`.`sync_time` AS `sync_time`, `budget`.`sstatus` AS `sstatus`, `budget`.`uid` AS `uid` from budget");
                ArrayList list;
                try {
                    list = new ArrayList<>();
                    // Each step reads one row. Columns are read by position in the select order,
                    // so the column list and the index numbers must change together. Only remark
                    // and extra_info are checked for SQL NULL.
                    while (statement.step()) {
                        long id = statement.getLong(0);
                        // Integer columns are read as long and narrowed with a cast, which drops
                        // the high bits of any value beyond int range.
                        int budgetType = (int) statement.getLong(1);
                        long recordCatId = statement.getLong(2);
                        double amount = statement.getDouble(3);
                        long bookId = statement.getLong(4);
                        String section = statement.getText(5);
                        int sort = (int) statement.getLong(6);
                        long createDate = statement.getLong(7);
                        String remark = statement.isNull(8) ? null : statement.getText(8);
                        String extraInfo = statement.isNull(9) ? null : statement.getText(9);
                        long syncTime = statement.getLong(10);
                        int syncStatus = (int) statement.getLong(11);
                        String uid = statement.getText(12);
                        list.add(new Budget(id, budgetType, recordCatId, amount, bookId, section, sort, createDate,
                                remark, extraInfo, syncTime, syncStatus, uid));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }

            case 7: {
                String s = (String) o;
                return !StringUtils3.isBlank(s);
            }

            case 8: {
                int i = PasswordLockActivity.lockMarker;
                LinkedList<Object> activities = ActivityStack.activities;
                Router.navigate("/us/MDAct", null, 3);
                return UnitValue.INSTANCE;
            }

            case 9: {
                // Formats the Integer as decimal text, so 42 becomes "42"; a null argument throws
                // on unboxing.
                return String.valueOf(((Integer) o).intValue());
            }

            case 10: {
                DialogBuilder show = (DialogBuilder) o;
                show.setTitle(StringRes2.tip);
                show.setMessage(StringRes2.reimburse_cancel_non_support_old_version);
                show.setPositiveButton(StringRes2.confirm, null);
                return UnitValue.INSTANCE;
            }

            default: {
                SQLiteConnection connection = (SQLiteConnection) o;
                // Any mode not matched above lands here and returns every tag_record row as a
                // list, read by column position.
                SQLiteStatement statement = connection.prepare("select `tag_record`.`tag_id` AS `tag_id`, `tag_record`.`record_id` AS `record_id`, `tag_record`.`sync_time` AS `sync_time`, `tag_record`.`sstatus` AS `sstatus`, `tag_record`.`uid` AS `uid` from tag_record");
                ArrayList list;
                try {
                    list = new ArrayList<>();
                    while (statement.step()) {
                        String tagId = statement.getText(0);
                        String recordId = statement.getText(1);
                        long syncTime = statement.getLong(2);
                        int syncStatus = (int) statement.getLong(3);
                        String uid = statement.getText(4);
                        list.add(new TagRecordRow(tagId, recordId, syncTime, syncStatus, uid));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
        }
    }
}

/*
 * Rebuilds an older schema inside the app's current database file, marks the file as version 17,
 * closes it and reopens it through YiYuDatabase.getInstance, so that Room runs the migrations up
 * to 19. The test first lets the open create the current schema. It then recreates record_template
 * in its older form with one row, and drops images from record before adding a row there. Clearing
 * the static instance field makes getInstance build a new database instead of returning the closed
 * one. The checks read the kept values and the defaults of the added columns.
 */
package dalvivan.me.base.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import dalvivan.me.start.AppProcess;

/**
 * A database file of schema 17 (a backup made before the template columns) opens through the app's
 * builder: its templates keep their rows and gain the budget, expense-and-income and tag columns
 * (18), and its records keep theirs and gain the images column (19).
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateColumnsMigrationTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void aSchema17FileGainsTheTemplateColumns() throws Exception {
        // Opening the database writable creates the file at the current schema, which the test
        // then takes apart.
        SupportSQLiteDatabase sql = YiYuDatabase.getInstance().getOpenHelper().getWritableDatabase();
        // The file as schema 17 left it: record_template with its twelve columns.
        sql.execSQL("DROP TABLE record_template");
        // The same columns the table had at 17, with no exclude_budget, exclude_ex_in or tags, so
        // the migration to 18 has to add them.
        sql.execSQL("CREATE TABLE IF NOT EXISTS `record_template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `remark` TEXT, `money` REAL NOT NULL, `fee` REAL NOT NULL, `record_cat_id` INTEGER, `asset_id` INTEGER NOT NULL, `asset_id2` INTEGER NOT NULL DEFAULT -1, `used_times` INTEGER NOT NULL, `auto_save` INTEGER NOT NULL, `book_id` INTEGER NOT NULL DEFAULT 1, `create_date` INTEGER NOT NULL, FOREIGN KEY(`record_cat_id`) REFERENCES `record_category`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        sql.execSQL("CREATE INDEX IF NOT EXISTS `index_record_template_record_cat_id` ON `record_template` (`record_cat_id`)");
        sql.execSQL("CREATE INDEX IF NOT EXISTS `index_record_template_book_id` ON `record_template` (`book_id`)");
        // One template row with remark bus and used_times 3; both values must survive the
        // migrations.
        sql.execSQL("INSERT INTO record_template (type, remark, money, fee, asset_id, used_times, auto_save, create_date) VALUES (0, 'bus', 2, 0, -1, 3, 0, 1)");
        // and record without its images column (schema 19).
        sql.execSQL("ALTER TABLE record DROP COLUMN images");
        // The record row leaves images out, since that column no longer exists at this point.
        sql.execSQL("INSERT INTO record (record_id, type, money, remark, year, month, day, record_time, record_cat_id, asset_id, from_asset_id, to_asset_id, account_book_id, exclude_budget, platform_id, period_id) VALUES ('r1', 0, 5, 'tea', 2024, 1, 2, 1, 1, -1, -1, -1, 1, 0, -1, -1)");
        // Marking the file as version 17 makes Room see an older database on the next open and run
        // the migrations from 17.
        sql.setVersion(17);
        YiYuDatabase.getInstance().close();
        // getInstance keeps the database in this static field; setting it to null makes the next
        // call open the file anew.
        ReflectionHelpers.setStaticField(YiYuDatabase.class, "instance", null);

        SupportSQLiteDatabase reopened = YiYuDatabase.getInstance().getOpenHelper().getReadableDatabase();
        // Version 19 after reopening shows that the migrations reached the newest schema.
        assertEquals(19, reopened.getVersion());
        try (Cursor c = reopened.query("select remark, used_times, exclude_budget, exclude_ex_in, tags from record_template")) {
            c.moveToFirst();
            assertEquals("bus", c.getString(0));
            assertEquals(3, c.getInt(1));
            // The added flags hold 0 on the row that existed before the migration, and tags holds
            // null.
            assertEquals(0, c.getInt(2));
            assertEquals(0, c.getInt(3));
            assertEquals(true, c.isNull(4));
        }
        try (Cursor c = reopened.query("select remark, images from record")) {
            c.moveToFirst();
            assertEquals("tea", c.getString(0));
            // The images column added for 19 is null on the old record.
            assertEquals(true, c.isNull(1));
        }
    }
}

/*
 * Checks the data-repair page. It renames one category to the simplified 餐饮 and opens the page
 * with KEY_SHOW_REASON set. The convert button must stay disabled until 30 s of main-looper time
 * have passed. After the button and the dialog's positive button are clicked, that category must
 * be stored as the traditional 餐飲 and no simplified one may remain.
 */
package dalvivan.me.sync.ui.zuihoufangxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.android.material.button.MaterialButton;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/** The data-repair page: its button waits out the 30 s countdown, then the category names are converted. */
@RunWith(RobolectricTestRunner.class)
public class ZuiHouDeFangXianActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void convertsCategoryNamesAfterTheCountdown() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        SupportSQLiteDatabase sqlite = db.getOpenHelper().getWritableDatabase();
        // Waits until the table holds at least one category, so the subquery below has a row to
        // rename.
        AppProcess.await(() -> count(sqlite, "select count(*) from record_category") > 0);
        // min(id) picks one fixed row, so exactly one category should be converted, as the counts
        // below expect.
        sqlite.execSQL("update record_category set name = ? where id = (select min(id) from record_category)", new Object[]{"餐饮"});

        Intent intent = new Intent(YiYuApp.getInstance(), ZuiHouDeFangXianActivity.class).putExtra("KEY_SHOW_REASON", true);
        ZuiHouDeFangXianActivity page = Robolectric.buildActivity(ZuiHouDeFangXianActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.llReason).getVisibility());
        MaterialButton convert = page.findViewById(R.id.btnExecuteConvert);
        // idleFor advances the paused main looper's clock and runs what falls due: at 29 s the
        // button is still disabled, and the one further second reaches the 30 s mark that enables
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(convert.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(convert.isEnabled());

        convert.performClick();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppProcess.await(() -> count(sqlite, "select count(*) from record_category where name = '餐飲'") == 1);
        assertEquals(0, count(sqlite, "select count(*) from record_category where name = '餐饮'"));
    }

    /**
     * Returns the first column of the first row; the queries here are counts, so each gives one
     * row.
     */
    private static int count(SupportSQLiteDatabase sqlite, String sql) {
        try (Cursor c = sqlite.query(sql)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}

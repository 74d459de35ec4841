package dalvivan.me.bookkeeping.ui.newrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.bookkeeping.view.RecordKeyboard;
import dalvivan.me.lightbookkeeping.AppSettings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The new-record page as a person uses it: with the privacy notice accepted and an expense
 * category in the book, typing 1 2 on the keyboard shows 12, and OK stores an expense of 12 in
 * that category for today. (Leaving the page after the save waits for the home-screen widget
 * providers, which the save refreshes: until they are in the build, the refresh throws and the page
 * stays.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = YiYuApp.class)
public class NewRecordActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void typeAnAmountAndSaveAnExpense() throws Exception {
        // The app's start enqueues its background checks; one of them ends the process on a debug
        // build, so they are cancelled before this page is exercised.
        WorkManager.getInstance(YiYuApp.getInstance()).cancelAllWork();
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        YiYuDatabase db = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        int bookId = AppSettings.getCurrentBookId2();
        RecordCategory food = new RecordCategory(0, "餐饮", "", 0, 0, -1, "", -1, bookId);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getAccountBookDao().insertCategories(Collections.singletonList(food), cont));

        ActivityController<NewRecordActivity> controller = Robolectric.buildActivity(NewRecordActivity.class).setup();
        idle();
        NewRecordActivity page = controller.get();
        RecordKeyboard keyboard = NewRecordActivity.bindingOf(page).keyboardRecord;
        keyboard.oneButton.performClick();
        keyboard.twoButton.performClick();
        idle();
        assertEquals("12", page.getKeyboardContentBinding().tvRecordMoney.getText().toString());
        assertNotNull("the expense page selects its first category", page.expenseCategoryFragment.selectedCategory);
        View decor = page.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/new_record.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }

        keyboard.okButton.performClick();
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(100);
        }
        Calendar today = Calendar.getInstance();
        List<Record> records = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordTemplateDao().getRecordsOfDay(today.get(Calendar.YEAR),
                        today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), bookId, cont));
        assertEquals(1, records.size());
        Record saved = records.get(0);
        assertEquals(0, saved.type);
        assertEquals(12.0, saved.money, 0.001);
        assertEquals("餐饮", page.expenseCategoryFragment.selectedCategory.name);
    }
}

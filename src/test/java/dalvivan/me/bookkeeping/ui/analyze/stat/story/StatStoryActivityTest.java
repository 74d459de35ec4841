/*
 * Inserts three rows into stat_story with raw SQL: two in the current book and one in the next
 * book id. It then starts the stat story screen with an explicit intent and reads the date and
 * text of the stories shown. The list holds a usage tip at position 0, so the stories sit at
 * positions 1 and 2 and are read after a manual layout. AppProcess wraps the test and provides the
 * wait.
 */
package dalvivan.me.bookkeeping.ui.analyze.stat.story;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * The stat stories, opened by an explicit intent, as nothing in the app starts it: the current book's stories,
 * each with its date section (or its custom range), newest range first; another book's stay out.
 */
@RunWith(RobolectricTestRunner.class)
public class StatStoryActivityTest {

    @Before
    public void hold() {
        // Paired with AppProcess.end in the @After method, so every test runs between the same
        // hold and end calls.
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Midnight of the given date in the default time zone, with month 1-based and converted for
     * Calendar.
     */
    private static long day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /**
     * Writes straight through the open helper's SQL, with sync_time and sstatus 0 and an empty uid
     * on every row. A null section is bound as NULL in dsection.
     */
    private static void story(YiYuDatabase db, String id, String text, long bookId, long from, long to, String section) {
        db.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO stat_story (id, story, book_id, sdate, edate, dsection, sync_time, sstatus, uid) VALUES (?, ?, ?, ?, ?, ?, 0, 0, '')",
                new Object[] {id, text, bookId, from, to, section});
    }

    @Test
    public void listsTheBooksStories() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        long book = AppSettings.getCurrentBookId2();
        story(db, "march", "三月吃得多", book, day(2024, 3, 1), day(2024, 3, 31), "2024年3月");
        // The trip has no section, so the screen shows its range as start ~ end.
        story(db, "trip", "旅行花了不少", book, day(2024, 5, 1), day(2024, 5, 7), null);
        // book + 1 is a different book id, so this story must not be listed.
        story(db, "other", "别的账本", book + 1, day(2024, 6, 1), day(2024, 6, 30), "2024年6月");

        Intent started = new Intent(YiYuApp.getInstance(), StatStoryActivity.class);
        StatStoryActivity page = Robolectric.buildActivity(StatStoryActivity.class, started).setup().get();

        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The usage tip above the two stories.
        AppProcess.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        // Only positions 1 and 2 are read, since position 0 is the tip.
        for (int i = 1; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.tvStatStoryDate)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.tvStatStory)).getText());
        }
        // The May trip comes before March, newest range first, and each row is shown as
        // date|story.
        assertEquals("[2024-05-01 ~ 2024-05-07|旅行花了不少, 2024年3月|三月吃得多]", rows.toString());
    }
}

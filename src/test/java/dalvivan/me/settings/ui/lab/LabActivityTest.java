/*
 * Drives LabActivity under Robolectric by seeding a session, a stored record and the images queue,
 * then clicking each item and checking the dialog, toast, started activity or sync-server contents
 * that follows. start() puts a fresh SyncServer behind the yiyu.sync.url property before any page
 * opens, and close() undoes that and the static UserSession fields, so each test sees its own
 * server and a signed-out default. runsEachItem covers the signed-in path and
 * signedOutWithAnEmptyQueue the bare one. Both build the page through open(), which runs the full
 * create-to-resume setup.
 */
package dalvivan.me.settings.ui.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.ui.NormalWebActivity;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.settings.ui.independent.note.NoteActivity;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.SyncServer;
import dalvivan.me.sync.migration.MigrateV3Activity;
import dalvivan.me.sync.ui.zuihoufangxian.ZuiHouDeFangXianActivity;

/** The lab page: the images queue, the force sync (against the loopback sync server) and its ways to the repair, migration and note screens. */
@RunWith(RobolectricTestRunner.class)
public class LabActivityTest {
    /**
     * Replaced in every start(), so records posted by one test never show up in another's
     * server.records check.
     */
    private SyncServer server;

    @Before
    public void start() throws Exception {
        // Called before anything builds an activity, and paired with AppProcess.end() as the last
        // step of close().
        AppProcess.holdStartupWork();
        server = new SyncServer(0);
        System.setProperty("yiyu.sync.url", server.url());
    }

    @After
    public void close() {
        // UserSession holds static state, so without this reset the signed-in user from
        // runsEachItem would carry into signedOutWithAnEmptyQueue and show the sync items there.
        UserSession.currentUser = null;
        UserSession.loggedIn = false;
        System.clearProperty("yiyu.sync.url");
        // The property is cleared before the server closes, so nothing later can be pointed at a
        // closed server.
        server.close();
        AppProcess.end();
    }

    @Test
    public void runsEachItem() throws Exception {
        // Gson fills only userId; "u1" is the key that server.records("u1") looks up after the
        // sync.
        UserSession.currentUser = new Gson().fromJson("{\"userId\":\"u1\"}", UserInfo.class);
        UserSession.loggedIn = true;
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        Record lunch = new Record("r-lunch", 0, -1, 12.5, "lunch", 2026, 12, 17, 1765965600000L, 1, 1, -1, -1, 1, false, -1, -1L, null, null);
        // runBlocking drives the suspending insert to completion through the lambda's
        // continuation, so the row exists before the page opens.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> db.getRecordDao().insertRecords(Collections.singletonList(lunch), cont));
        new AppPreferences().setImagesQueue(new HashSet<>(Arrays.asList("img-b.jpg", "img-a.jpg")));
        LabActivity page = open(new Intent(YiYuApp.getInstance(), LabActivity.class));

        CompositeItem queue = page.findViewById(R.id.itemBillImagesQueue);
        // The item's description is the queue size as text: two names give "2".
        assertEquals("2", queue.getDescription());
        queue.performClick();
        RecyclerView names = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        // A dialog list gets no layout pass here on its own; without this measure and layout,
        // findViewHolderForAdapterPosition(0) would return null.
        names.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        names.layout(0, 0, 1080, 2000);
        assertEquals(2, names.getAdapter().getItemCount());
        assertEquals("img-a.jpg", ((TextView) names.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.afollestad.materialdialogs.R.id.md_title)).getText().toString());

        // Shown only because the session was marked signed in above; the second test checks that
        // it is GONE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.itemSyncDataForce).getVisibility());
        page.findViewById(R.id.itemSyncDataForce).performClick();
        // Confirms the force sync's question through its positive button.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // AppProcess.await waits on the condition, so the server is read only once the sync has
        // stamped a local time above 0.
        AppProcess.await(() -> new AppPreferences().getLocalForceSyncTime() > 0);
        assertEquals(1, server.records("u1").size());

        page.findViewById(R.id.itemBugTerminator).performClick();
        assertEquals(ZuiHouDeFangXianActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.itemIndependentFuncNote).performClick();
        assertEquals(NoteActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The migration and guide screens are started from the application context, so their
        // intents are read from YiYuApp's shadow rather than from the page's.
        page.findViewById(R.id.itemV2DataMigrate).performClick();
        assertEquals(MigrateV3Activity.class.getName(),
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.tvYiYuName).performClick();
        Intent guide = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        assertEquals(NormalWebActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("https://guide.app.example/features/lab", guide.getStringExtra("KEY_WEB_URL"));
    }

    /** Signed out the sync items are left out; an empty queue only says so; the force sync's question can come with the intent. */
    @Test
    public void signedOutWithAnEmptyQueue() throws Exception {
        // No session is set here, so the page opens signed out.
        LabActivity page = open(new Intent(YiYuApp.getInstance(), LabActivity.class));
        assertEquals(View.GONE, page.findViewById(R.id.itemSyncDataForce).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.titleSyncData).getVisibility());
        CompositeItem queue = page.findViewById(R.id.itemBillImagesQueue);
        assertEquals("0", queue.getDescription());
        queue.performClick();
        // With an empty queue no dialog opens; the toast with the empty-queue text replaces it.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(page.getString(R.string.lab_images_queue_empty), ShadowToast.getTextOfLatestToast());

        // Opened again with KEY_SHOW_FORCE_SYNC set to true, the page shows the force-sync dialog
        // straight away, with no click.
        open(new Intent(YiYuApp.getInstance(), LabActivity.class).putExtra("KEY_SHOW_FORCE_SYNC", true));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * setup() takes the activity through create, start and resume, so views and click listeners
     * are ready when the test uses them.
     */
    private static LabActivity open(Intent intent) {
        return Robolectric.buildActivity(LabActivity.class, intent).setup().get();
    }
}

/*
 * Checks under Robolectric that the template page's tag row reaches the tag picker and gets the
 * picked tag back. The test stores two tags through TagManager, opens the template page by its
 * route, and captures the intent that the tag row starts for a result. It builds the picker from
 * that intent, ticks the second listed tag and confirms. It then hands the picker's result intent
 * back to the template page and reads the row's description. AppProcess.holdStartupWork and
 * AppProcess.end bracket the test.
 */
package dalvivan.me.bookkeeping.ui.tag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.alibaba.android.arouter.launcher.ARouter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Tag;
import dalvivan.me.base.database.manager.TagManager;
import dalvivan.me.bookkeeping.ui.tag.picker.TagPickerAct;
import dalvivan.me.bookkeeping.ui.template.TemplateAddEditActivity;
import dalvivan.me.lightbookkeeping.TemplateAddBinding;
import dalvivan.me.start.AppProcess;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The tag picker through its action, as a template's tag row opens it: the tags that TagManager
 * stored are listed, and the one ticked goes back to the template page.
 */
@RunWith(RobolectricTestRunner.class)
public class TagPickerActTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void picksATagForATemplate() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        TagManager manager = new TagManager();
        // Both tags are stored before either page opens, so the picker has two to list;
        // runBlocking waits for the suspend save to finish.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> manager.saveTagsLocal(Arrays.asList(
                new Tag("t1", "work", null, false, false, true, 1, 0, null, null),
                new Tag("t2", "trip", null, false, false, true, 2, 0, null, null)), cont));

        // ARouter starts the template page on the application with type 0 and book 1; Robolectric
        // records the intent instead of launching it, and the page is built from that recorded
        // intent.
        ARouter.getInstance().build("/bkp/TAEct").withInt("KEY_TEMPLATE_TYPE", 0).withLong("KEY_BOOK_ID", 1)
                .navigation(YiYuApp.getInstance());
        TemplateAddEditActivity page = Robolectric.buildActivity(TemplateAddEditActivity.class,
                shadowOf(YiYuApp.getInstance()).getNextStartedActivity()).setup().get();
        TemplateAddBinding b = page.viewBinding;
        b.itemTemplateTag.performClick();
        // The tag row starts the picker for a result; the intent is kept because receiveResult
        // later needs the same request intent.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        ResolveInfo resolved = page.getPackageManager().resolveActivity(pick, 0);
        // The intent is implicit, and resolving it shows that it lands on TagPickerAct.
        assertEquals(TagPickerAct.class.getName(), resolved.activityInfo.name);

        // An explicit copy lets Robolectric build the picker while pick keeps its original form
        // for receiveResult.
        Intent toPicker = new Intent(pick).setClassName(page, resolved.activityInfo.name);
        TagPickerAct picker = Robolectric.buildActivity(TagPickerAct.class, toPicker).setup().get();
        AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = DialogListExtKt.getRecyclerView(dialog);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The layout pass binds the rows, so view holders exist to click.
        items.layout(0, 0, 1080, 1920);
        assertEquals(2, items.getAdapter().getItemCount());
        // Position 1 is trip; ticking it and pressing the positive button must finish the picker
        // with RESULT_OK.
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The picker's result intent is fed back as if the picker had finished, and the tag row
        // then shows the chosen name.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("trip", b.itemTemplateTag.getDescription());
    }
}

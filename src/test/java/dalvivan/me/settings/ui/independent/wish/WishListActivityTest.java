package dalvivan.me.settings.ui.independent.wish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.WishListAdapter;
import dalvivan.me.start.AppProcess;

/** The wish list as a person uses it: add a wish, see it listed, realise it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class WishListActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void addsRealisesAndDeletesAWish() throws Exception {
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        WishListActivity screen = Robolectric.buildActivity(WishListActivity.class,
                new Intent(YiYuApp.getInstance(), WishListActivity.class)).setup().get();

        screen.findViewById(R.id.ivWishAdd).performClick();
        View form = DialogCustomViewExtKt.getCustomView((MaterialDialog) ShadowDialog.getLatestDialog());
        ((TextView) form.findViewById(R.id.aetWishContent)).setText("新电脑");
        ((TextView) form.findViewById(R.id.aetWishValue)).setText("6999.5");
        form.findViewById(R.id.btnRealizeWish).performClick();
        AppProcess.await(() -> query(db, "select count(*) from wish where content = '新电脑' and value = 6999.5 and is_realized = 0") == 1);

        RecyclerView list = screen.findViewById(R.id.wishRecyclerView);
        AppProcess.await(() -> list.getAdapter() != null && ((WishListAdapter) list.getAdapter()).getData().size() == 1);
        layout(list);
        assertEquals("新电脑", ((TextView) list.getChildAt(0).findViewById(R.id.tvWishContent)).getText().toString());

        // Unrealised: view, realise, edit, delete. Realise asks first.
        pick(list, 1);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppProcess.await(() -> query(db, "select count(*) from wish where is_realized = 1 and realized_date > 0") == 1);
        AppProcess.await(() -> ((WishListAdapter) list.getAdapter()).getData().get(0).isRealized);

        // The filters show a part of the list; "all" brings the whole list back.
        filter(screen, R.id.tvWishNotRealize);
        assertEquals(0, ((WishListAdapter) list.getAdapter()).getData().size());
        filter(screen, R.id.tvWishAll);
        assertEquals(1, ((WishListAdapter) list.getAdapter()).getData().size());

        // Realised: view, delete.
        layout(list);
        pick(list, 1);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppProcess.await(() -> query(db, "select count(*) from wish") == 0);
        AppProcess.await(() -> ((WishListAdapter) list.getAdapter()).getData().isEmpty());
    }

    private static void filter(WishListActivity screen, int option) {
        screen.findViewById(R.id.tvWishFilter).performClick();
        org.robolectric.Shadows.shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    /** Taps the first wish, then the option at index in its menu. */
    private static void pick(RecyclerView list, int index) {
        list.getChildAt(0).performClick();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = DialogListExtKt.getRecyclerView(menu);
        layout(items);
        items.findViewHolderForAdapterPosition(index).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() != menu);
    }

    private static int query(YiYuDatabase db, String sql) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }
}

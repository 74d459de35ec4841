/*
 * Writes two icon lists into a temp directory, serves it with UpdateFeedServer, and points
 * yiyu.icons.url at that server before building the online icon screen for type 0. Once the
 * screen's search dialog shows, the test types a filter and confirms. It then lays the list out
 * and taps the one matching icon. Finally it checks that the result intent carries that icon. The
 * property is set inside the test and cleared in the @After.
 */
package dalvivan.me.bookkeeping.ui.assets.add.geticon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;
import dalvivan.me.stubs.UpdateFeedServer;

/**
 * The online icon screen for bank icons (KEY_ICON_TYPE 0) loads the bank icon list from the
 * address that yiyu.icons.url points at (the static server on loopback), opens its search, shows
 * the icons whose name holds the typed text, and hands the tapped one back under KEY_ASSET_ICON.
 */
@RunWith(RobolectricTestRunner.class)
public class GetOnlineAssetIconActTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void end() {
        AppProcess.end();
        // Clearing here runs even when an assertion fails, so a later test never sees this
        // server's address.
        System.clearProperty("yiyu.icons.url");
    }

    @Test
    public void choosesABankIconFromTheServedList() throws Exception {
        // A fresh temp directory for each run. The lists go under img/, the path the screen
        // requests them at.
        Path dir = Files.createTempDirectory("icons");
        Files.createDirectories(dir.resolve("img"));
        // The icon URLs point at port 9 on loopback and are compared only as strings in the
        // result.
        Files.write(dir.resolve("img/bank-icons.json"),
                ("[{\"u\":\"http://127.0.0.1:9/cmb.png\",\"n\":\"招商银行\",\"c\":\"#D81E06\"},"
                        + "{\"u\":\"http://127.0.0.1:9/icbc.png\",\"n\":\"工商银行\",\"c\":\"#C7000B\"}]")
                        .getBytes(StandardCharsets.UTF_8));
        // The asset list lies beside it, so a wrong list would show other names.
        Files.write(dir.resolve("img/asset-icons.json"),
                "[{\"u\":\"http://127.0.0.1:9/cash.png\",\"n\":\"现金\",\"c\":\"\"}]".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server pick a free port, and try-with-resources stops it when the block
        // ends, on failure too.
        try (UpdateFeedServer server = new UpdateFeedServer(dir.toFile(), 0)) {
            // The trailing slash is stripped so the base URL ends without one.
            System.setProperty("yiyu.icons.url", server.url("").replaceAll("/$", ""));
            Intent intent = new Intent(YiYuApp.getInstance(), GetOnlineAssetIconAct.class).putExtra("KEY_ICON_TYPE", 0);
            GetOnlineAssetIconAct page = Robolectric.buildActivity(GetOnlineAssetIconAct.class, intent).setup().get();
            // The screen opens its search dialog without a click, so the wait polls until a
            // MaterialDialog is showing.
            AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            MaterialDialog search = (MaterialDialog) ShadowDialog.getLatestDialog();
            // The typed text is held by only one of the two bank names. The asset list's name
            // would show up only if the wrong list were loaded.
            DialogInputExtKt.getInputField(search).setText("工商");
            DialogActionExtKt.getActionButton(search, WhichButton.POSITIVE).performClick();

            RecyclerView list = page.findViewById(R.id.recyclerView);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 1920);
            // The header row, then the one matching icon.
            assertEquals(2, list.getAdapter().getItemCount());
            // Tapping the matching icon finishes the screen.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();

            assertTrue(page.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            OnlineAssetIcon chosen = shadowOf(page).getResultIntent().getParcelableExtra("KEY_ASSET_ICON");
            // The URL and name match the second bank entry written above.
            assertEquals("http://127.0.0.1:9/icbc.png", chosen.getUrl());
            assertEquals("工商银行", chosen.getName());
        }
    }
}

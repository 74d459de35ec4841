/*
 * Opens the supported-apps page with an explicit intent and waits for its first row. It reads that
 * row's name and checks that its switch starts on. Clicking the switch must save the first app as
 * disabled, with its name unchanged, and leave the second app enabled. The result is read both
 * from AutoBillConfig.get().getApps() and from the companion's getApps().getItems().
 */
package dalvivan.me.bookkeeping.ui.auto.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/**
 * The auto-bill apps screen, opened by its explicit intent: it lists the apps, and turning one
 * off is saved at once, so AutoBillConfig reads the app back as disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoAddBillSupportAppsActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void switchingAnAppOffIsSaved() throws Exception {
        Intent intent = new Intent(YiYuApp.getInstance(), AutoAddBillSupportAppsActivity.class);
        AutoAddBillSupportAppsActivity page =
                Robolectric.buildActivity(AutoAddBillSupportAppsActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Each check measures and lays out the decor view at 1080 by 1920 exactly, since rows only
        // get view holders during layout.
        AppProcess.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) row.findViewById(R.id.appName)).getText().toString();
        SwitchCompat toggle = row.findViewById(R.id.appSwitch);
        assertTrue(toggle.isChecked());

        // performClick toggles the SwitchCompat and runs its listeners. The saved state is read
        // right after, with no wait.
        toggle.performClick();

        // Saved entries keep the list's order: index 0 is the row just turned off, and index 1 is
        // the untouched next app.
        List<AutoBillConfig.AppEntry> saved = AutoBillConfig.get().getApps();
        assertEquals(name, saved.get(0).getName());
        assertFalse(saved.get(0).getEnabled());
        assertTrue(saved.get(1).getEnabled());
        // The same flag is checked through the companion's app list as well.
        assertFalse(AutoBillConfig.Companion.getApps().getItems().get(0).getEnabled());
    }
}

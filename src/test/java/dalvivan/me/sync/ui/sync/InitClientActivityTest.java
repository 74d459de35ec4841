/*
 * Opens the client-init screen through its ARouter route and checks that the page shows its
 * organizing text and that its lazily created view model is a ClientInitViewModel.
 */
package dalvivan.me.sync.ui.sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.ClientInitViewModel;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.start.AppProcess;

/** The client-init screen from its route: the organizing tip shows, and its view model comes from its module. */
@RunWith(RobolectricTestRunner.class)
public class InitClientActivityTest {

    @Before
    public void hold() {
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void routeOpensTheOrganizingPage() {
        ARouter.getInstance().build("/sb/ICAct").navigation(YiYuApp.getInstance());
        // Robolectric records the start instead of launching it, so the activity is built from the
        // recorded intent.
        Intent opened = shadowOf(YiYuApp.getInstance()).getNextStartedActivity();
        InitClientActivity page = Robolectric.buildActivity(InitClientActivity.class, opened).setup().get();
        TextView organizing = page.findViewById(R.id.tvInitOrganizing);
        assertEquals(View.VISIBLE, organizing.getVisibility());
        assertEquals("正在整理数据…", organizing.getText().toString());
        // getValue creates the view model on first use, so this also checks that it can be
        // created.
        assertEquals(ClientInitViewModel.class, page.viewModelLazy.getValue().getClass());
    }
}

/*
 * With true, shows a nearly invisible floating tip tagged fx_dummy_tip. The tip is a 2 by 6 dp
 * layout holding one view of the same size at 1 percent alpha. It is shown at the top-start
 * corner, a TipRunnable is posted, and then it is shown once more with window animations off and
 * dismissed. With false, any tip with that tag is dismissed. The shared tag is what lets isShown
 * and dismissTip find the tip.
 */
package dalvivan.me.lightbookkeeping;

import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import dalvivan.me.base.core.YiYuApp;

public final class FxDummyTip {
    public static void show(boolean z) {
        if (z) {
            // Skips building anything while a tip with this tag is reported as shown.
            if (FloatingTip.isShown("fx_dummy_tip")) {
                return;
            }
            YiYuApp app = YiYuApp.instance;
            FloatingTip floatingTip = new FloatingTip<>(YiYuApp.Companion.getInstance());
            RelativeLayout relativeLayout = new RelativeLayout(new ThemedContext(YiYuApp.Companion.getInstance().getApplicationContext(), ThemeHelper.getTheme()));
            // Unit 1 is COMPLEX_UNIT_DIP. The int cast truncates, so at density 2.75 the sizes
            // become 5 and 16 px.
            relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(1, 2.0f, relativeLayout.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(1, 6.0f, relativeLayout.getResources().getDisplayMetrics())));
            View view = new View(new ThemedContext(YiYuApp.Companion.getInstance().getApplicationContext(), ThemeHelper.getTheme()));
            view.setBackgroundResource(android.R.color.holo_blue_dark);
            view.setAlpha(0.01f);
            view.setLayoutParams(new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(1, 2.0f, view.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(1, 6.0f, view.getResources().getDisplayMetrics())));
            relativeLayout.addView(view);
            floatingTip.setContentView(relativeLayout);
            floatingTip.tag = "fx_dummy_tip";
            WindowManager.LayoutParams params = floatingTip.params;
            // 8388659 is Gravity.TOP | Gravity.START, the top-left corner in left-to-right
            // layouts.
            params.gravity = 8388659;
            floatingTip.show();
            floatingTip.post(0L, new TipRunnable(floatingTip, 3));
            params.windowAnimations = -1;
            floatingTip.show();
            floatingTip.dismiss();
            return;
        }
        FloatingTip.dismissTip("fx_dummy_tip");
    }
}

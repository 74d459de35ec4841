/*
 * Click listener that opens the /us/VCAct route through ARouter for whichever view it is set on.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the VIP charge screen (route /us/VCAct).
 */
public final class VipInfoClickListener implements View.OnClickListener {
    public static final VipInfoClickListener INSTANCE = new VipInfoClickListener();

    /**
     * Private, so callers share INSTANCE.
     */
    private VipInfoClickListener() {
    }

    @Override
    public void onClick(View view) {
        ARouter.getInstance().build("/us/VCAct").navigation();
    }
}

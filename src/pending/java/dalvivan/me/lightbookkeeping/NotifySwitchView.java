/*
 * Switch view whose setEnabled first lets the base class apply the flag, then passes the same flag
 * to RecordMenuFragment.setMenuEnabled.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

public class NotifySwitchView extends SwitchViewBase {

    public NotifySwitchView(Context context, SwitchData data, MenuEntry home) {
        super(context, data, home);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        RecordMenuFragment.setMenuEnabled(enabled);
    }
}

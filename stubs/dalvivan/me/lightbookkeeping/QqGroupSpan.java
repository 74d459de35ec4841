/*
 * Stand-in for joining the app's QQ group (an outside app and service): the link of the online
 * icon screen's header. There is no QQ on this host, so the tap does nothing.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

public final class QqGroupSpan extends ClickableSpan {
    public final Activity activity;

    public QqGroupSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
    }
}

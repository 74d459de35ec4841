/*
 * Inflates log_activity and finds the log text and its reset and send buttons by id in one step.
 * Inflating with no parent means the root's layout_ attributes are not applied until the root is
 * added, for example through setContentView.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of log_activity: the log's text and its reset and send buttons. */
public final class LogActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvLogContent;
    public final TextView tvResetLog;
    public final TextView tvSendLog;

    /**
     * The constructor is private, so a binding comes only from inflate. findViewById returns null
     * for an id that is absent from the layout, and the matching field would then stay null.
     */
    private LogActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvLogContent = rootView.findViewById(R.id.tvLogContent);
        this.tvResetLog = rootView.findViewById(R.id.tvResetLog);
        this.tvSendLog = rootView.findViewById(R.id.tvSendLog);
    }

    public static LogActivityBinding inflate(LayoutInflater inflater) {
        // The cast assumes the layout's root is a LinearLayout. Any other root throws
        // ClassCastException.
        return new LogActivityBinding((LinearLayout) inflater.inflate(R.layout.log_activity, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

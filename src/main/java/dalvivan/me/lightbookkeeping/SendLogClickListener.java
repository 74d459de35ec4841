package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * The log viewer's send button: hands the shown log as text to an app the user picks (mail, chat),
 * with the log type as subject. available is false while only the default text is shown.
 */
public final class SendLogClickListener implements View.OnClickListener {
    public final boolean available;
    public final LogType logType;
    public final Activity activity;

    public SendLogClickListener(boolean available, LogType logType, Activity activity) {
        this.available = available;
        this.logType = logType;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!available) {
            return;
        }
        TextView content = activity.findViewById(R.id.tvLogContent);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, logType.name())
                .putExtra(Intent.EXTRA_TEXT, content.getText().toString());
        activity.startActivity(Intent.createChooser(send, null));
    }
}

/*
 * Forwards selection changes as notification events, deduplicated by name. A selected state whose
 * non-null name differs from the last forwarded one is logged, remembered and dispatched through
 * ServiceLocator2.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Collections;

public final class LogNotificationHandler implements Callback2 {
    public String lastFrame;

    @Override
    public final void onEvent(Object e) {
        SelectionState notificationContext = (SelectionState)e;
        String frame = notificationContext.name;
        boolean selected = notificationContext.selected;
        // lastFrame changes only on dispatch. So selected A, selected A, unselected B, selected B
        // dispatches A and then B. Other event types throw ClassCastException at the cast.
        if (frame != null && !frame.equals(this.lastFrame) && selected) {
            EventLogger.getInstance();
            EventLogger.log("Log Notification Frame", Collections.emptyMap());
            this.lastFrame = frame;
            NotificationPayload payload = new NotificationPayload(frame, selected);
            NotificationEvent event = new NotificationEvent(payload);
            ServiceLocator2.getInstance().dispatchEvent(event);
        }

    }
}

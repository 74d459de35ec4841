/*
 * Callbacks for removing, selecting, moving and changing list records, with a shared DEFAULT
 * instance backed by DefaultRecordEventListener.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

public interface RecordEventListener {

    boolean onRecordsRemoved(int viewType, List<EventEntry> data);


    boolean onRecordsSelected(int viewType, List<EventEntry> data, boolean checked);

    boolean onItemMoved(int fromPosition, EventSource fromItem, int targetPosition, boolean selectableTarget);

    void onItemChanged(int viewType, TaskData data);

    /**
     * Default events
     */
    static RecordEventListener DEFAULT = new DefaultRecordEventListener();
}

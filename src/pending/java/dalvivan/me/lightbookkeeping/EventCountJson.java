package dalvivan.me.lightbookkeeping;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventCountJson extends O0oD0DODDO {
    public final int eventCount;
    public final boolean setComplete;

    /**
     * Constructor.
     *
     * @param eventCount Event count in the event set.
     * @param setComplete True if the event set is complete.
     */
    public EventCountJson(int eventCount, boolean setComplete) {
        super();
        this.eventCount = eventCount;
        this.setComplete = setComplete;
    }

    @Override
    public final JSONObject OOO() throws JSONException {
        // The keys are added to the parent's object, so a parent key of the same name is replaced.
        JSONObject json = super.OOO();
        json.put("fl.event.count", this.eventCount);
        // Stored as JSON true or false.
        json.put("fl.event.set.complete", this.setComplete);
        return json;
    }
}

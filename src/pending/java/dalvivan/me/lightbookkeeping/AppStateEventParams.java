/*
 * Analytics event parameters for an app state transition, adding the current and previous state
 * codes to the base JSON payload.
 */
package dalvivan.me.lightbookkeeping;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppStateEventParams extends AnalyticsEventSink {
    public final int currentState;
    public final int previousState;

    public AppStateEventParams(int previousState, int currentState) {
        super();
        // Any negative code, for example -1, is stored as ReportState.UNKNOWN.code. Zero and
        // positive codes pass through unchanged.
        this.previousState = previousState < 0 ? ReportState.UNKNOWN.code : previousState;
        this.currentState = currentState < 0 ? ReportState.UNKNOWN.code : currentState;
    }

    @Override
    public final JSONObject toJsonObject() throws JSONException {
        JSONObject json = super.toJsonObject();
        json.put("fl.app.current.state", this.currentState);
        json.put("fl.app.previous.state", this.previousState);
        return json;
    }
}

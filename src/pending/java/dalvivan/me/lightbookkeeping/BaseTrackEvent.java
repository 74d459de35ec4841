/*
 * Base for tracking events: wraps an AnalyticsEventSink payload and stamps it at construction with
 * wall-clock time and SystemClock.elapsedRealtime. It exposes those values, a JSON form of the
 * payload and a flags byte.
 */
package dalvivan.me.lightbookkeeping;

import android.os.SystemClock;

import org.json.JSONException;

public abstract class BaseTrackEvent implements TrackEvent {
	@Override
	public final AnalyticsEventSink getPayload() {
		return this.data;
	}

	@Override
	public final String toJson() {
		String json;
		try {
			json = this.data.toJsonObject().toString();
		} catch (JSONException e) {
			// A payload that fails to serialize yields an empty string instead of propagating the
			// exception.
			e.printStackTrace();
			json = "";
		}
		return json;
	}

	@Override
	public final byte getFlags() {
		int disabledBit;
		if (!this.enabled) {
			disabledBit = 1;
		} else {
			disabledBit = 0;
		}
		// Bit 0x80 is always set and bit 0 marks a disabled event. Enabled gives 0x80, which as a
		// byte is -128; disabled gives 0x81, which is -127.
		return (byte) (disabledBit | 0x80);
	}

	@Override
	public final long getTimestamp() {
		return this.timestampMillis;
	}

	@Override
	public final long getElapsedRealtime() {
		return this.elapsedRealtimeMillis;
	}

	@Override
	public final boolean isEnabled() {
		return this.enabled;
	}
	
	public BaseTrackEvent(AnalyticsEventSink data) {
		this.data = data;
		this.timestampMillis = System.currentTimeMillis();
		// elapsedRealtime counts from boot and ignores wall-clock changes, so it still orders
		// events if the clock is adjusted.
		this.elapsedRealtimeMillis = SystemClock.elapsedRealtime();
		this.enabled = true;
	}

	public AnalyticsEventSink data;
	public long timestampMillis;
	public long elapsedRealtimeMillis;
	public boolean enabled;
}

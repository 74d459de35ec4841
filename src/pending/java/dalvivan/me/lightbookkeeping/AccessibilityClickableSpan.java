/*
 * Forwards a click on this span to the host's node as an accessibility action. The constructor's
 * third number becomes the action argument of performAction, and the span id travels in a Bundle
 * under a fixed key.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan
		extends ClickableSpan {
	public final int spanId;
	public final AccessibilityHost host;
	public final int virtualViewId;

	public AccessibilityClickableSpan(int n, AccessibilityHost host, int n2) {
		this.spanId = n;
		this.host = host;
		this.virtualViewId = n2;
	}

	@Override
	public void onClick(View widget) {
		Bundle bundle = new Bundle();
		bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
		AccessibilityHost host = this.host;
		int actionId = this.virtualViewId;
		host.nodeInfo.performAction(actionId, bundle);
	}
}

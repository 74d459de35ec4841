/*
 * When an AutoCompleteTextView dropdown closes, marks the shared AlphaTarget as dismissed, stamps
 * the current time, then calls AlphaTarget.refresh with false.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.AutoCompleteTextView;

public class DismissListener implements AutoCompleteTextView.OnDismissListener
{
	public final AlphaTarget target;
	
	public DismissListener(final AlphaTarget target)
	{
		this.target = target;
	}

	@Override
    public void onDismiss()
	{
		target.dismissed = true;
		target.dismissedAt = System.currentTimeMillis();
		AlphaTarget.refresh(target, false);
	}
}

/*
 * Dialog base that allows cancelling by default and applies no context or animation settings when
 * configured.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

public abstract class BaseCancelableDialog extends BaseComponent implements ContextConfigurator {
    public boolean supportsCancel() {
        return true;
    }

    @Override
    public void configure(Context context, AnimationSettings animations) {
    }
}

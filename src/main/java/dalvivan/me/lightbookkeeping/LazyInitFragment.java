/*
 * Defers a subclass's setup until the fragment first resumes while not hidden. Destroying the view
 * clears the flag, so setup runs again once per view lifetime.
 */
package dalvivan.me.lightbookkeeping;

import androidx.viewbinding.ViewBinding;

public abstract class LazyInitFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> {
    public boolean initialized;

    public abstract void lazyInit();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.initialized = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is skipped here and is initialized on a later resume that happens
        // while it is not hidden.
        if (!this.initialized && !isHidden()) {
            AppUtils.logDebugWithDefaultTag((String) null, "do lazy init...", 1);
            lazyInit();
            this.initialized = true;
        }
    }
}

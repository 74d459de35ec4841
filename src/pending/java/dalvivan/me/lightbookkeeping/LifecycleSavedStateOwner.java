/*
 * Lazily creates a LifecycleRegistry and a SavedStateController for itself on the first
 * getLifecycle call. It then serves the controller's registry as its SavedStateRegistry.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

public class LifecycleSavedStateOwner implements SavedStateRegistryOwner {

    public LifecycleRegistry lifecycleRegistry = null;

    public SavedStateController savedStateController = null;

    @Override
    public Lifecycle getLifecycle() {
        if (lifecycleRegistry == null) {
            // Both objects are created together, so they are either both null or both set.
            lifecycleRegistry = new LifecycleRegistry(this);
            savedStateController = new SavedStateController(this);
        }

        return lifecycleRegistry;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        // Throws NullPointerException unless getLifecycle has run first, because the controller is
        // created only there.
        return savedStateController.registry;
    }
}

/*
 * Base activity that loads a list of modules on creation and reloads the same list on destruction.
 * Both steps are skipped when getItems returns an empty list. Loading goes through a lazy value
 * built in the constructor.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Bundle;

import java.util.List;

public abstract class BaseLifecycleActivity extends ThemedActivity {
    /**
     * Default module list; subclasses override getItems to supply their own, and every use below
     * goes through getItems.
     */
    public final List<SyncState> items = DefaultCallbacks.INSTANCE;
    public final LazyValue lazyInit;

    public BaseLifecycleActivity() {
        final class LoadModules extends Lambda implements Function0 {
            LoadModules() {
                super(0);
            }

            @Override
            public Object invoke() {
                runInit();
                return Unit.INSTANCE;
            }

            public final void runInit() {
                // Calls getItems rather than the field, so an overriding subclass's list is the
                // one loaded.
                AppUtils.loadKoinModules(BaseLifecycleActivity.this.getItems());
            }
        }
        lazyInit = CoroutineUtils.createLazy(new LoadModules());
    }

    public List<SyncState> getItems() {
        return this.items;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!getItems().isEmpty()) {
            this.lazyInit.getValue();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same empty check as onCreate, so an activity that loaded nothing also reloads
        // nothing.
        if (!getItems().isEmpty()) {
            AppUtils.reloadKoinModules(getItems());
        }
    }
}

/*
 * Saved-state provider that, each time the registry asks, creates a new Bundle, lets the owner
 * fragment's presenter write into it and returns it.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

public class StateSaver implements SavedStateRegistry.SavedStateProvider {

    public final BaseFragment owner;

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        // A null presenter at save time would throw NullPointerException here.
        owner.getPresenter().save(bundle);
        return bundle;
    }

    public StateSaver(BaseFragment owner) {
        super();
        this.owner = owner;
    }
}

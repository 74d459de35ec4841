/*
 * Fragment holding event handlers in insertion order; adding a handler that is already present
 * returns false and keeps a single copy.
 */
package dalvivan.me.lightbookkeeping;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class ListenerFragment<S>
		extends Fragment {
	public final LinkedHashSet<SingleEventHandler<S>> listeners = new LinkedHashSet<>();

	public boolean addListener(SingleEventHandler<S> singleEventHandler) {
		return this.listeners.add(singleEventHandler);
	}
}

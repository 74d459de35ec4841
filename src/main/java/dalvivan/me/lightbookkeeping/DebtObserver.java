/*
 * Forwards each LiveData emission to DebtListFragment.showDebts, casting the value to a List and
 * the stored fragment to DebtListFragment. The kind chooses a switch branch, and the state is
 * passed on to decide whether long clicks are enabled.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import java.util.List;

public final class DebtObserver<T> implements Observer {
    public final int kind;
    public final int state;
    public final Object fragment;

    public DebtObserver(int kind, int state, Object fragment) {
        this.kind = kind;
        this.state = state;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        // Kinds 0 to 3 all lead to the same showDebts call.
        switch (kind) {
            case 0:
                DebtListFragment.showDebts((DebtListFragment) fragment, (List) t, state);
                break;
            case 1:
                DebtListFragment.showDebts((DebtListFragment) fragment, (List) t, state);
                break;
            case 2:
                DebtListFragment.showDebts((DebtListFragment) fragment, (List) t, state);
                break;
            case 3:
                DebtListFragment.showDebts((DebtListFragment) fragment, (List) t, state);
                break;
            // A kind outside 0 to 3 makes throw null raise a NullPointerException.
            default:
                throw null;
        }
    }
}

/*
 * Reports an operation's progress: setState posts each state to the LiveData and settles the
 * result future on SUCCESS or FAILURE; other states only update the LiveData. A new holder starts
 * as IN_PROGRESS.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;

public class OperationStateHolder implements Operation {

    public final MutableLiveData<State> state = new MutableLiveData<>();

    public final SettableFuture<State.SUCCESS> result = new SettableFuture<>();

    public OperationStateHolder() {
        setState(IN_PROGRESS);
    }

    public void setState(State state) {
        // postValue delivers on the main thread, and posts made before it runs collapse to the
        // last.
        this.state.postValue(state);
        if (state instanceof State.SUCCESS) {
            result.set((State.SUCCESS)state);
        }
        else if (state instanceof State.FAILURE) {
            result.setException(((State.FAILURE)state).OOO);
        }
    }

    @Override
    public LiveData<State> getState() {
        return this.state;
    }

    @Override
    public ListenableFuture<State.SUCCESS> getResult() {
        return this.result;
    }
}

/*
 * Keeps a single observable count that each call to increment raises by one.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.MutableLiveData;

public class CounterViewModel extends BaseViewModel{
    public final MutableLiveData<Integer> count = new MutableLiveData<>();

    // Method to increment the counter
    public final void increment() {
        // A count that was never set counts as 0, so the first call publishes 1.
        Integer currentValue = count.getValue() != null ? count.getValue() : 0;
        count.setValue(currentValue + 1);
    }
}

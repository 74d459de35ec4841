/*
 * Observes a LiveData value and asks the host to query the current month each time the value
 * changes.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

public final class ProcessStateObserver<T> implements Observer {
    public final MonthQueryHost stateMachine;

    @Override
    public void onChanged(Object value) {
        Integer state = (Integer)value;
        MonthQueryHost machine = this.stateMachine;
        int noValue = MonthQueryHost.NO_VALUE;
        machine.queryCurrentMonth();
    }

    public ProcessStateObserver(MonthQueryHost stateMachine) {
        this.stateMachine = stateMachine;
    }
}

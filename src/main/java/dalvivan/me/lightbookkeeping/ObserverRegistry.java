/*
 * Keeps a set of Callback2 observers on top of ThreadAffineExecutor; observers are added through
 * tasks submitted to that executor.
 */
package dalvivan.me.lightbookkeeping;

import java.util.HashSet;
import java.util.Set;

public class ObserverRegistry<T> extends ThreadAffineExecutor {

    /**
     * A HashSet, so an observer equal to one already present is not stored twice.
     */
    public Set<Callback2<T>> observers = null;

    public ObserverRegistry(String attach) {
        super(attach, ReportConstants.tagFor(ReportConstants.Kind.PROVIDER));
        observers = new HashSet<>();
    }

    /**
     * Adds the observer through a task submitted to this executor; null is ignored.
     */
    public void addObserver(Callback2<T> observer) {
        if (observer == null) { return; }
        submit(new SenderTask() {
            @Override
            public final void run() {
                // The set changes only when the submitted task runs.
                observers.add(observer);
            }
        });
    }

}

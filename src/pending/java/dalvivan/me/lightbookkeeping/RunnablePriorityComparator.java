/*
 * Comparator for runnables that sorts by an int priority, read from a PriorityRunnable directly or
 * through the target of a WeakRunnable.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Comparator;

/**
 * Orders runnables by ascending priority; runnables without a priority sort last.
 */
public final class RunnablePriorityComparator implements Comparator {
    /**
     * Returns Integer.MAX_VALUE for null, for a WeakRunnable whose reference is cleared, and for
     * any other runnable type. A WeakRunnable's live target must be a PriorityRunnable, or the
     * cast throws ClassCastException.
     */
    public static int getPriority(Runnable runnable) {
        if(runnable != null) {
            if(runnable instanceof WeakRunnable) {
                PriorityRunnable target = (PriorityRunnable) (Runnable) ((WeakRunnable) runnable).reference.get();
                if(target != null) {
                    return target.priority;
                }
            } else {
                if(runnable instanceof PriorityRunnable) {
                    return ((PriorityRunnable) runnable).priority;
                }
                runnable.getClass().getName();
            }
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public final int compare(Object first, Object second) {
        Runnable firstRunnable = (Runnable) first;
        Runnable secondRunnable = (Runnable) second;
        int firstPriority = getPriority(firstRunnable);
        int secondPriority = getPriority(secondRunnable);
        // Explicit comparisons instead of subtraction avoid overflow, since MAX_VALUE minus -1
        // would wrap negative. For example, priorities 3 and MAX_VALUE give -1, and two runnables
        // without a priority compare as 0.
        if(firstPriority < secondPriority) {
            return -1;
        }
        if(firstPriority > secondPriority) {
            return 1;
        }
        return 0;
    }
}

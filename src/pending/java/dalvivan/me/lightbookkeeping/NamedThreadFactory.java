package dalvivan.me.lightbookkeeping;

import java.util.concurrent.ThreadFactory;

/**
 * ThreadFactory that creates its threads in one named group, names each thread after the group and its id,
 * and gives it the lowest priority.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadGroup threadGroup;
    public final int priority;

    public NamedThreadFactory(String name) {
        threadGroup = new ThreadGroup(name);
        priority = Thread.MIN_PRIORITY;
    }

    /**
     * The id is only known once the thread exists, so the name is set afterwards, e.g. "io:42".
     */
    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(threadGroup, r);
        t.setName(threadGroup.getName() + ":" + t.getId());
        t.setPriority(priority);
        return t;
    }
}

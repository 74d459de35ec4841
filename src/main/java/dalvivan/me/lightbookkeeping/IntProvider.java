package dalvivan.me.lightbookkeeping;

/** A number read when it is needed (how many album images one pick may take). */
public interface IntProvider<T> {
    T get();
}

/*
 * Enumerates four policy constants with a private constructor and no other state.
 */
package dalvivan.me.lightbookkeeping;

public enum WorkPolicy {
    REPLACE,
    KEEP,
    APPEND,
    APPEND_OR_REPLACE;

    private WorkPolicy() {}
}

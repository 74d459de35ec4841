/*
 * Four conflict policies; declaration order fixes each constant's ordinal.
 */
package dalvivan.me.lightbookkeeping;

public enum WorkConflictPolicy {
    REPLACE,
    KEEP,
    APPEND,
    APPEND_OR_REPLACE
}

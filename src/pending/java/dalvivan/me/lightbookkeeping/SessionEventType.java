/*
 * Two session event kinds; SESSION_START has ordinal 0 and SESSION_END has ordinal 1.
 */
package dalvivan.me.lightbookkeeping;

public enum SessionEventType {
    SESSION_START,

    SESSION_END
}

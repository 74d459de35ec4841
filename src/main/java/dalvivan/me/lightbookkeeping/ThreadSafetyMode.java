/*
 * Three fixed thread-safety mode constants, with ordinals in declaration order.
 */
package dalvivan.me.lightbookkeeping;

public enum ThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;
}

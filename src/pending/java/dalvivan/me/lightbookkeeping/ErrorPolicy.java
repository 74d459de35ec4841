/*
 * Two constants, OnErrorDiscard and OnErrorRecover, selecting how an error is treated.
 */
package dalvivan.me.lightbookkeeping;

public enum ErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover,
}

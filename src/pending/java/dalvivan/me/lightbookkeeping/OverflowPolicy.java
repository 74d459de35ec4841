/*
 * Names three policies, SUSPEND, DROP_OLDEST and DROP_LATEST, with no data or behaviour attached.
 */
package dalvivan.me.lightbookkeeping;

public enum OverflowPolicy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}

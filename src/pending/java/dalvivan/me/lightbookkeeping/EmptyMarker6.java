/*
 * Empty class with no members or behavior.
 */
package dalvivan.me.lightbookkeeping;

public class EmptyMarker6 {
}

/*
 * Contract for objects that supply a display label as a string.
 */
package dalvivan.me.lightbookkeeping;

public interface LabelProvider {
    String getLabel();
}

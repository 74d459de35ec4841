/*
 * Immutable holder pairing a name with a display label; either may be null.
 */
package dalvivan.me.lightbookkeeping;

public class NameLabelPair {
    public final String name;
    public final String label;

    public NameLabelPair(String name, String label) {
        this.name = name;
        this.label = label;
    }
}

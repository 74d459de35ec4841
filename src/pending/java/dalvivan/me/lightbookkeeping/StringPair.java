/*
 * Bundles two final strings, first and second, which are set once in the constructor.
 */
package dalvivan.me.lightbookkeeping;

public class StringPair {
    public final String first;
    public final String second;

    public StringPair(final String first, final String second) {
        this.first = first;
        this.second = second;
    }
}

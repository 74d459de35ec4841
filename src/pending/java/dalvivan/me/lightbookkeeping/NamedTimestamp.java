/*
 * Holds a fixed name together with a mutable timestamp and string value.
 */
package dalvivan.me.lightbookkeeping;

public final class NamedTimestamp {
    public long timestamp;
    public String value;
    public final String name;

    public NamedTimestamp(String str) {
        this.name = str;
    }
}

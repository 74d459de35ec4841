/*
 * Holds one static ListItem constant, initialized to null.
 */
package dalvivan.me.lightbookkeeping;

public final class SerializerHolder {
    public static final ListItem DDOOo0DOOD0D00DOOO_PLACEHOLDER_REMOVED = null;
}

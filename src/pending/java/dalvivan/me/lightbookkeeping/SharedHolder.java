/*
 * Builds one ListItem when the class loads, passes it to a MapTransformAction created with 8, and
 * then publishes it as the static shared instance.
 */
package dalvivan.me.lightbookkeeping;

public final class SharedHolder {
    public static final ListItem shared;

    static {
        MapTransformAction init = new MapTransformAction(8);
        ListItem listItem = new ListItem(0);
        init.invoke(listItem);
        shared = listItem;
    }
}

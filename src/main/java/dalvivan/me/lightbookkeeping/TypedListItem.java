/*
 * Items report an int type that tells their kinds apart.
 */
package dalvivan.me.lightbookkeeping;

public interface TypedListItem {
    int getItemType();
}

/*
 * Marks items as non-headers by overriding isHeader to return false.
 */
package dalvivan.me.lightbookkeeping;

public class NonHeaderItem extends BaseItem {
    @Override
    public boolean isHeader() {
        return false;
    }
}

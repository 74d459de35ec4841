/*
 * Plain holder of eleven public mutable style fields with no methods; any field left unset keeps
 * the Java default of false, 0 or a null columnWidths.
 */
package dalvivan.me.lightbookkeeping;

public class ViewStyleAttributes {
    public boolean enabled;
    public int colorValue;
    public boolean visible;
    public int textSize;
    public int gravity;
    public int paddingStart;
    public int paddingTop;
    public int paddingBottom;
    public int[] columnWidths;
    public int maxWidth;
    public int minHeight;
}

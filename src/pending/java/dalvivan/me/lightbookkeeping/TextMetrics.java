/*
 * Immutable holder for a label and its measured width and height.
 */
package dalvivan.me.lightbookkeeping;

public class TextMetrics {
    public final String label;
    public final float height;
    public final float width;

    /**
     * Takes width before height, the reverse of the field order.
     */
    public TextMetrics(String label, float width, float height) {
        this.label = label;
        this.height = height;
        this.width = width;
    }
}

/*
 * Declares a drawHighlight entry taking a target, point and radius.
 */
package dalvivan.me.lightbookkeeping;

public class HighlightRenderer {
    public void drawHighlight(DrawTarget target, float x, float y, float radius) {
        throw null;
    }
}

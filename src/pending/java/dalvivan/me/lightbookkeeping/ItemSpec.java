/*
 * Holds a fixed set of values supplied once through the constructor; its only behaviour is to hand
 * itself, with a drawable and a layer, to a new OD0OD0ooOO.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

public class ItemSpec implements OOO0DoO0D {
    public final String title;
    public final O0DOOOOODo type;
    public final DDD00D00oO path;
    public final o0DOo0D fillStyle;
    public final O0DO0oDo position;
    public final O0DO0oDo size;
    public final oDoO00ooO background;
    public final oOO0oO0o.OOO borderStyle;
    public final oOO0oO0o.DOD0Oo00 capStyle;
    public final float width;
    public final List<oDoO00ooO> items;
    public final oDoO00ooO extraItem;
    public final boolean enabled;

    /**
     * The name argument is stored as title, and the items list is kept by reference, so later
     * changes to the caller's list show through this spec.
     */
    public ItemSpec(String name, O0DOOOOODo type, DDD00D00oO path, o0DOo0D fillStyle, O0DO0oDo position, O0DO0oDo size, oDoO00ooO background, oOO0oO0o.OOO borderStyle, oOO0oO0o.DOD0Oo00 capStyle, float width, List<oDoO00ooO> items, oDoO00ooO extraItem, boolean enabled) {
        this.title = name;
        this.type = type;
        this.path = path;
        this.fillStyle = fillStyle;
        this.position = position;
        this.size = size;
        this.background = background;
        this.borderStyle = borderStyle;
        this.capStyle = capStyle;
        this.width = width;
        this.items = items;
        this.extraItem = extraItem;
        this.enabled = enabled;
    }

    @Override
    public DD00 OOO(OD0O0D drawable, oD0OOOOo BaseLayer) {
        return new OD0OD0ooOO(drawable, BaseLayer, this);
    }
}

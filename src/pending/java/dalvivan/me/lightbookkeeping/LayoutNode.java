/*
 * Mutable record of one widget's anchors, chain styles, weight, ratio and layout flags. The
 * constructor sets the widget, index, inverse flag and a zero ratio. Every other field starts at
 * its Java default of null, 0 or false.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;

public class LayoutNode {
    public Anchor baseAnchor;
    public int bias;
    public Anchor bottomAnchor;
    public ArrayList<Anchor> chainMembers;
    public boolean fixed;
    public int gravity;
    public boolean hasBaseline;
    public int horizontalChainStyle;
    public Anchor topAnchor;
    public Anchor endAnchor;
    public Anchor startAnchor;
    public float ratio;
    public Anchor rightAnchor;
    public int verticalChainStyle;
    public Anchor widget;
    public int weight;
    public int index;
    public boolean inverse;
    public boolean visible;
    public boolean wrapContent;

    public LayoutNode(Anchor widget, int index, boolean inverse) {
        this.ratio = 0.0f;
        this.inverse = false;
        this.widget = widget;
        this.index = index;
        this.inverse = inverse;
    }
}

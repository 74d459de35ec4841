/*
 * Named group of child shapes that renders through a PathGroupNode built from the drawable, the
 * layer and this group. toString lists the name and the children.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements Shape {
    public final String name;
    public final List<Shape> shapes;
    public final boolean clipToBounds;

    @Override
    public String toString() {
        return "ShapeGroup{" +
                "name='" + name + '\'' +
                " Shapes: " +
                Arrays.toString(shapes.toArray()) +
                '}';
    }

    public ShapeGroup(String name, List<Shape> shapes, boolean hidden) {
        this.name = name;
        this.shapes = shapes;
        // clipToBounds keeps the constructor's hidden flag as passed.
        this.clipToBounds = hidden;
    }

    @Override
    public TreeNode createRenderer(AnimationDrawable lottieDrawable, BaseLayer layer) {
        return new PathGroupNode(lottieDrawable, layer, this);
    }
}

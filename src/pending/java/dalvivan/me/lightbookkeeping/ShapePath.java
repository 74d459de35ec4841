/*
 * Describes a named, indexed path shape with its keyframe animator and closed flag, and builds a
 * PathContent for a drawable and layer, passing itself as the shape.
 */
package dalvivan.me.lightbookkeeping;

public class ShapePath implements Factory {
   public final String name;
   public final int index;
   public final PathKeyframeAnimator type;
   public final boolean closed;

   public ShapePath(String name, int index, PathKeyframeAnimator shapePath, boolean c) {
      super();
      this.name = name;
      this.index = index;
      this.type = shapePath;
      this.closed = c;
   }

   @Override
   public TreeNode createShape(AnimationDrawable drawable, BaseLayer layer) {
      return new PathContent(drawable, layer, this);
   }

   /**
    * Only name and index are printed, so shapes that differ only in path data or closed flag
    * produce the same text.
    */
   @Override
   public String toString() {
      return "ShapePath{name=" + this.name + ", index=" + this.index + '}';
   }
}

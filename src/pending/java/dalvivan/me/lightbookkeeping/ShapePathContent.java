/*
 * Supplies the Path for one shape in a Lottie animation and caches it until the animated shape or
 * a trim group changes. The constructor registers the shape's keyframe animation with the layer
 * and listens to it. collectNodes adds simultaneous-mode trim groups and listens to them too. Any
 * update clears isDirty and invalidates the drawable. The next getPath then rebuilds from the
 * current keyframe value with even-odd fill and applies the trim paths.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Path;

import java.util.List;

public class ShapePathContent implements PathSource, KeyframeAnimation.UpdateListener {
    public final LottieDrawable lottieDrawable;
    public final KeyframeAnimation<?, Path> shapeAnimation;
    public final boolean hidden;
    public final Path path = new Path();
    public ArcPathBuilder trimPaths = new ArcPathBuilder();
    /**
     * True means the cached path is current and getPath returns it as is; false forces a rebuild.
     */
    public boolean isDirty = false;

    public ShapePathContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapePathModel shapePath) {
        this.hidden = shapePath.hidden;
        this.lottieDrawable = lottieDrawable;
        KeyframeAnimation<?, Path> createAnimation = shapePath.shapeValue.createAnimation();
        this.shapeAnimation = createAnimation;
        baseLayer.addAnimation(createAnimation);
        createAnimation.listeners.add(this);
    }

    @Override
    public void onValueChanged() {
        this.isDirty = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void collectNodes(List<TreeNode> list, List<TreeNode> list2) {
        for (int i = 0; i < list.size(); i++) {
            TreeNode treeNode = list.get(i);
            if ((treeNode instanceof AnimatedPropertyGroup) && ((AnimatedPropertyGroup) treeNode).mergeMode == ((MergeModes.Values) null).SIMULTANEOUSLY) {
                this.trimPaths.entries.add((AnimatedPropertyGroup) treeNode);
                ((AnimatedPropertyGroup) treeNode).listeners.add(this);
            }
        }
    }

    @Override
    public Path getPath() {
        if (this.isDirty) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path, which is still cached.
        if (this.hidden) {
            this.isDirty = true;
            return this.path;
        }
        this.path.set(this.shapeAnimation.getValue());
        this.path.setFillType(Path.FillType.EVEN_ODD);
        // Trims are applied after the fill type is set, so they work on the even-odd path.
        this.trimPaths.buildPath(this.path);
        this.isDirty = true;
        return this.path;
    }
}

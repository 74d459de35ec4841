/*
 * Builds three float animations (start, end and alpha) from one config and registers each with the
 * owning layer. It subscribes itself to all three, so a value change in any of them is relayed to
 * every listener in its own list.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;

public class AnimatedPropertyGroup implements TreeNode, ValueAnimation.UpdateListener {
    public final List<ValueAnimation.UpdateListener> listeners = new ArrayList<>();

    public final boolean reversed;
    public final AnimatedPropertyConfig.MergeMode mergeMode;
    public final ValueAnimation<?, Float> startAnimation;
    public final ValueAnimation<?, Float> endAnimation;
    public final ValueAnimation<?, Float> alphaAnimation;

    public AnimatedPropertyGroup(AnimationLayer owner, AnimatedPropertyConfig config) {
        reversed = config.reversed;
        mergeMode = config.mergeMode;
        startAnimation = config.startConfig.create();
        endAnimation = config.endConfig.create();
        alphaAnimation = config.alphaConfig.create();
        owner.addAnimation(startAnimation);
        owner.addAnimation(endAnimation);
        owner.addAnimation(alphaAnimation);
        startAnimation.listeners.add(this);
        endAnimation.listeners.add(this);
        alphaAnimation.listeners.add(this);
    }

    @Override
    public void collectNodes(List<TreeNode> sources, List<TreeNode> copyTo) {
    }

    @Override
    public void onValueChanged() {
        // The size is re-read on each pass, so a listener added during dispatch is still reached
        // in the same round.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }
}

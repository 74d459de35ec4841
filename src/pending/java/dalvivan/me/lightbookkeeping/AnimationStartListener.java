/*
 * Hooked to an animator's start, this goes through the callbacks list of the given
 * VectorAnimation. When the list is absent or callbacksDisabled is set, it returns at once.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.List;
import java.util.Objects;

/**
 * 在动画开始时遍历矢量动画的回调
 */
public class AnimationStartListener extends AnimatorListenerAdapter {
	public final VectorAnimation drawable;

	public AnimationStartListener(VectorAnimation drawable) {
		this.drawable = drawable;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		VectorAnimation avd = this.drawable;
		List<Animatable2Compat.OOO> callbacks = avd.callbacks;
		// Either condition alone is enough to skip the loop.
		if (callbacks == null || avd.callbacksDisabled) {
			return;
		}
		for (Animatable2Compat.OOO callback : callbacks) {
			// A null entry throws NullPointerException here, inside the animation start.
			Objects.requireNonNull(callback);
		}
	}
}

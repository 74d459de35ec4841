/*
 * A CoordinatorLayout behavior that slides a FloatingActionButton below the parent's bottom edge
 * or back into place during vertical nested scrolls. onLayoutChild records once how far the button
 * must move to leave the parent. onNestedScroll animates translationY to that offset when more
 * than 2 px are consumed in the positive direction, and back to 0 when more than 2 px are consumed
 * in the negative direction, over 320 ms. Neither branch sets isAnimating or visibility itself:
 * both are left to FabHideAnimatorListener and FabShowAnimatorListener, which receive this
 * behavior and the button.
 */
package dalvivan.me.base.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dalvivan.me.lightbookkeeping.FabHideAnimatorListener;
import dalvivan.me.lightbookkeeping.FabShowAnimatorListener;

/**
 * 下拉自动隐藏Fab的Behavior
 */
public final class AutoFabBehavior extends FloatingActionButton.Behavior {
    /**
     * One interpolator is shared by the hide and show animations.
     */
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * While true, both branches of onNestedScroll are skipped, so animations never overlap.
     */
    public boolean isAnimating;
    /**
     * It stays 0 until the first layout with a visible button, so hiding before then moves the
     * button nowhere.
     */
    public float hiddenOffset;

    public AutoFabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull FloatingActionButton child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int axes, int type) {
        // Only scrolls on the vertical axis are accepted; others produce no onNestedScroll calls
        // here.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /** 布局后记录fab完全隐藏所需的偏移量，始终返回 {@code true} */
    @Override
    public boolean onLayoutChild(
            @NonNull CoordinatorLayout parent, @NonNull FloatingActionButton child, int layoutDirection) {
        super.onLayoutChild(parent, child, layoutDirection);
        // 当fab显示的时候手动记录隐藏的偏移量
        if (child.getVisibility() == View.VISIBLE && hiddenOffset == 0) {
            // This is the distance from the button's top to the parent's bottom. For example, a
            // 1920 px parent with the top at 1700 gives 220, which moves the whole button past the
            // edge. The value is measured only while it is 0, so later layouts keep it.
            hiddenOffset = parent.getHeight() - child.getTop();
        }
        // super has already laid out the child. Returning true tells CoordinatorLayout not to lay
        // it out again.
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull FloatingActionButton child2,
                               @NonNull View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type,
                               @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child2, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        final FloatingActionButton child = (FloatingActionButton) child2;
        // 隐藏的情况：向下滑动超过2个像素时
        if (dyConsumed > 2 && !isAnimating && child.getVisibility() == View.VISIBLE) {
            // 隐藏fab，并设置动画监听
            ViewPropertyAnimator animator = child.animate()
                .translationY(hiddenOffset)
                .setInterpolator(interpolator).setDuration(320);
            // The hide branch runs only while the button is VISIBLE. The show branch runs only
            // when it is not, so the listeners must change visibility for the two to alternate.
            animator.setListener(new FabHideAnimatorListener(this,child));
            animator.start();
        }
        // 显示的情况
        else if (dyConsumed < -2 && !isAnimating && child.getVisibility() != View.VISIBLE) {
            // 显示fab，并设置动画监听
            ViewPropertyAnimator animator = child.animate()
                .translationY(0)
                .setInterpolator(interpolator).setDuration(320);
            // Translating back to 0 restores the position from layout.
            animator.setListener(new FabShowAnimatorListener(this, child));
            animator.start();
        }
    }
}

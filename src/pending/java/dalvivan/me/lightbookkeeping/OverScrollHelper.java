package dalvivan.me.lightbookkeeping;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

/**
 * Wraps a content view for over-scrolling: translates the content and its fixed header/footer
 * views, and scrolls the target view while an over-scroll animation runs.
 */
public class OverScrollHelper implements ValueAnimator.AnimatorUpdateListener, ScrollableMarker, Marker3 {

    /**
     * The view that is scrolled while the over-scroll animation runs.
     */
    public View targetView;
    public View rootView;
    public View contentView;
    public View headerView;
    public View footerView;
    public int lastOffset = 0;
    public boolean headerEnabled = true;
    public boolean footerEnabled = true;
    public EdgeChecker edgeChecker = new EdgeChecker();


    public OverScrollHelper(View view) {
        // All three roles start as the same view. headerView and footerView stay null until
        // assigned, and translateViews skips them while null.
        this.targetView = this.rootView = this.contentView = view;
    }

    public boolean canOverscrollTop() {
        return this.headerEnabled && edgeChecker.canOverscrollTop(contentView);
    }

    public boolean canOverscrollBottom() {
        return this.footerEnabled && edgeChecker.canOverscrollBottom(contentView);
    }

    /**
     * Offsets rootView, or only the given header/footer child when one of them takes the offset,
     * and also moves headerView and footerView.
     *
     * @param offset the scroll offset
     * @param headerId must be the ID of child of [rootView]
     * @param footerId must be the ID of child of [rootView]
     */
    public void translateViews(int offset, int headerId, int footerId) {
        // Set to 1 once a header or footer child takes the offset. rootView is then reset to 0, so
        // the offset is not applied twice.
        int hit = 0;
        if (headerId != View.NO_ID) {
            View view = rootView.findViewById(headerId);
            if (view != null) {
                // The header child takes only positive offsets. When the offset turns zero or
                // negative, any leftover downward translation is cleared.
                if (offset > 0) {
                    view.setTranslationY(offset);
                    hit = 1;
                }
                else if (view.getTranslationY() > 0) {
                    view.setTranslationY(0);
                }
            }
        }
        if (footerId != View.NO_ID) {
            View view = rootView.findViewById(footerId);
            if (view != null) {
                if (offset < 0) {
                    view.setTranslationY(offset);
                    hit = 1;
                }
                else if (view.getTranslationY() < 0) {
                    view.setTranslationY(0);
                }
            }
        }
        if (hit == 0) rootView.setTranslationY(offset);
        else rootView.setTranslationY(0);
        // Example: offset -30 leaves headerView at 0 and moves footerView to -30. Offset 30 gives
        // 30 and 0.
        if (headerView != null) headerView.setTranslationY(Math.max(0, offset));
        if (footerView != null) footerView.setTranslationY(Math.min(0, offset));
    }

    /**
     * Prepares scrolling the target view along with an over-scroll animation, if it can still
     * scroll in the direction of the given offset.
     *
     * @param dy the starting offset in the Y dimension
     * @return this listener, or null if the target view cannot scroll that way
     */
    public AnimatorUpdateListener beginOverScroll(int dy) {
        if (targetView == null || dy == 0) return null;
        // A negative offset needs the target to still scroll toward its end. A positive one needs
        // it to still scroll toward its start.
        if ((dy < 0 && targetView.canScrollVertically(1))
                ||
                (dy > 0 && targetView.canScrollVertically(-1))) {
            lastOffset = dy;
            return this;
        }
        return null;
    }

    /**
     * Scrolls the target view by the change of the animated value since the last frame,
     * scaled by the view's Y scale.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int newValue = (int) animator.getAnimatedValue();
        try {
            // Scrolls by the change since the previous frame. Example: value 40 after 100 at scale
            // 1 scrolls by -60. The cast truncates toward zero.
            float tmpScrollY = (newValue - lastOffset) * targetView.getScaleY();
            if(targetView instanceof AbsListView) {
                ((AbsListView) targetView).scrollListBy((int) tmpScrollY);
            } else {
                targetView.scrollBy(0, (int) tmpScrollY);
            }
        } catch (Throwable throwable) {
            // Scroll errors are printed and swallowed, and lastOffset still advances below.
            throwable.printStackTrace();
        }
        lastOffset = (int) newValue;
    }

    /**
     * Looks from the topmost child down and takes the first child that contains the point. It
     * descends into ViewPager or non-hit-testable children and returns returnSelf when no child
     * contains the point.
     */
    public View findTouchTarget(View parent, PointF parentPoint, View returnSelf) {
        View childTmp = null;
        View onTouchView = null;
        PointF childPoint = null;
        int count;
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroupTmp = ((ViewGroup) parent);
            count = viewGroupTmp.getChildCount();
            childPoint = new PointF();
            // find one view which can hit, topmost child first
            while (count > 0) {
                --count;
                childTmp = viewGroupTmp.getChildAt(count);
                if (ViewGroupHelper.isPointInChildView(viewGroupTmp, childTmp, parentPoint.x, parentPoint.y, childPoint)) {
                    if(childTmp instanceof ViewPager || !ViewGroupHelper.isHitTestable(childTmp)) {
                        // Moves the point into child coordinates for the recursive call, then
                        // restores it, because parentPoint belongs to the caller.
                        parentPoint.offset(childPoint.x, childPoint.y);
                        onTouchView = findTouchTarget(childTmp, parentPoint, returnSelf);
                        parentPoint.offset(-childPoint.x, -childPoint.y);
                    } else {
                        onTouchView = childTmp;
                    }
                    // Only this first containing child is used. Even if the recursion returns
                    // returnSelf, the siblings below it are not tried.
                    return onTouchView;
                }
            }
        }
        // if the view is no group or no child can be hit, return the fallback view
        return returnSelf;
    }

}

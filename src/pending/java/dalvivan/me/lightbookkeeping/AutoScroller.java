/*
 * Scrolls a ListView automatically while a touch lingers near the top or bottom of the touched
 * view, acting as a touch listener that never consumes events. onTouch turns the pointer's depth
 * into each edge band into a signed per-axis speed stored in the shared ScrollState. It then
 * starts ScrollRunnable, which reposts itself every animation frame and scrolls the list by a step
 * eased through ScrollState's ramp curve. Lifting or cancelling the touch starts a ramp-down that
 * ends the loop. canScroll and the runnable cast this object to ListViewAutoScroller, so the
 * instance must be one.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ListView;

public abstract class AutoScroller implements View.OnTouchListener {
    /**
     * Selects the rule used by computeEdgeValue: types 0 and 1 ramp inside the edge band, type 1
     * also keeps full speed past the edge while scrolling, and type 2 ramps only beyond the edge.
     * The constructor picks 1.
     */
    public int edgeType;
    public boolean enabled;
    /**
     * Set once a start has been posted or run in the current gesture and cleared on ACTION_DOWN,
     * so only the first start of a gesture waits for rampDuration.
     */
    public boolean scrollScheduled;
    /**
     * True between requesting a start and the runnable's first run, which stamps the start time;
     * updateScrollState stops at once while this is still set.
     */
    public boolean startPending;
    public boolean scrolling;
    public int rampDuration;
    public Runnable scrollRunnable;
    public boolean cancelPending;
    public final View view;
    public final ScrollState scrollState = new ScrollState();
    public final Interpolator interpolator = new AccelerateInterpolator();
    /**
     * These are per-axis settings, with index 0 for x and 1 for y, matching the direction argument
     * of computeScrollDelta.
     */
    public float[] edgeRatio = {0.0f, 0.0f};
    public float[] edgeMax = {Float.MAX_VALUE, Float.MAX_VALUE};
    public float[] velocityScale = {0.0f, 0.0f};
    public float[] minVelocity = {0.0f, 0.0f};
    public float[] maxVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();

    public AutoScroller(View view) {
        this.view = view;
        float density = Resources.getSystem().getDisplayMetrics().density;
        float[] maxVelocity = this.maxVelocity;
        // Velocities scale with screen density and are divided by 1000. For density 2 the max is
        // (int)3150.5/1000 = 3.15 and the min is 0.63, and the runnable multiplies them by elapsed
        // milliseconds.
        maxVelocity[1] = (int) (1575.0f * density + 0.5f) / 1000.0f;
        maxVelocity[0] = maxVelocity[1];
        float[] minVelocity = this.minVelocity;
        minVelocity[1] = (int) (density * 315.0f + 0.5f) / 1000.0f;
        minVelocity[0] = minVelocity[1];
        this.edgeType = 1;
        float[] edgeMax = this.edgeMax;
        edgeMax[0] = Float.MAX_VALUE;
        edgeMax[1] = Float.MAX_VALUE;
        float[] edgeRatio = this.edgeRatio;
        edgeRatio[0] = 0.2f;
        edgeRatio[1] = 0.2f;
        float[] velocityScale = this.velocityScale;
        velocityScale[0] = 0.001f;
        velocityScale[1] = 0.001f;
        this.rampDuration = tapTimeout;
        ScrollState scrollState = this.scrollState;
        scrollState.duration = 500;
        scrollState.maxDuration = 500;
    }

    public boolean canScroll() {
        ScrollState scrollState = this.scrollState;
        // Dividing by the absolute value yields the sign. A dy of 0 gives 0/0, which is NaN and
        // casts to 0, so a pointer outside both edge bands reports no scrolling.
        int direction = (int) (scrollState.dy / Math.abs(scrollState.dy));
        ScrollState scrollState2 = this.scrollState;
        int horizontalDirection = (int) (scrollState2.dx / Math.abs(scrollState2.dx));
        if (direction != 0) {
            // Only vertical scrolling of the list view is supported
            ListView listView = ((ListViewAutoScroller) this).listView;
            int count = listView.getCount();
            boolean canScrollList = false;
            // An empty list never scrolls. Otherwise, scrolling down needs items past the last
            // visible one or a last child clipped at the bottom, and scrolling up needs items
            // before the first or a first child above the top.
            if (count != 0) {
                int childCount = listView.getChildCount();
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                if (direction > 0) {
                    canScrollList = firstVisiblePosition + childCount < count
                            || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
                } else {
                    canScrollList = firstVisiblePosition > 0 || listView.getChildAt(0).getTop() < 0;
                }
            }
            if (canScrollList) {
                return true;
            }
        }
        return false;
    }

    public final float computeScrollDelta(int direction, float value, float parentSize, float size) {
        // With ratio 0.2 and a 1000 px view, the band is 200 px. A pointer at y 50 gives a leading
        // value of 1 - 50/200 = 0.75 and a trailing value of 0, so relativeOffset is -0.75 and the
        // accelerate curve gives -0.5625.
        float edge = clamp(this.edgeRatio[direction] * parentSize, 0.0f, this.edgeMax[direction]);
        float leadingEdge = computeEdgeValue(value, edge);
        float trailingEdge = computeEdgeValue(parentSize - value, edge);
        float relativeOffset = trailingEdge - leadingEdge;
        float scrollAmount = 0.0f;
        if (relativeOffset < 0.0f) {
            scrollAmount = -this.interpolator.getInterpolation(-relativeOffset);
            scrollAmount = clamp(scrollAmount, -1.0f, 1.0f);
        } else if (relativeOffset > 0.0f) {
            scrollAmount = this.interpolator.getInterpolation(relativeOffset);
            scrollAmount = clamp(scrollAmount, -1.0f, 1.0f);
        }
        if (scrollAmount == 0.0f) {
            return 0.0f;
        }
        float scrollValue = this.velocityScale[direction];
        float relativeVelocity = this.minVelocity[direction];
        float timeInSeconds = this.maxVelocity[direction];
        // Speed is 0.001 times the target view size times that fraction, with its magnitude
        // clamped between the min and max velocity. For a 1000 px view, 0.5625 is raised to the
        // min, giving -0.63 at density 2.
        float rawVelocity = scrollValue * size;
        if (scrollAmount > 0.0f) {
            return clamp(rawVelocity * scrollAmount, relativeVelocity, timeInSeconds);
        }
        return -clamp((-rawVelocity) * scrollAmount, relativeVelocity, timeInSeconds);
    }

    public final void updateScrollState() {
        // If the runnable hasn't run yet, the scroll never started and simply stops; otherwise the
        // ramp-down begins from the current speed.
        if (this.startPending) {
            this.scrolling = false;
            return;
        }
        ScrollState scrollState = this.scrollState;
        int elapsed;
        long time = AnimationUtils.currentAnimationTimeMillis();
        int elapsedTime = (int) (time - scrollState.startTime);
        // The ramp-down lasts as long as the scroll has run, capped at maxDuration. For example,
        // releasing 250 ms in leaves a startValue of 250/500 × 0.5 = 0.25 and an elapsed time of
        // 250.
        if (elapsedTime > scrollState.maxDuration) {
            elapsed = scrollState.maxDuration;
        } else if (elapsedTime >= 0) {
            elapsed = elapsedTime;
        } else {
            elapsed = 0;
        }
        scrollState.elapsed = elapsed;
        scrollState.startValue = scrollState.getInterpolation(time);
        scrollState.stopTime = time;
    }

    public final float computeEdgeValue(float distance, float edge) {
        if (edge == 0.0f) {
            return 0.0f;
        }
        int type = this.edgeType;
        // Inside the band, the value falls from 1 at the edge to 0 at the band's inner border.
        // Past the edge, where distance is negative, only type 1 while scrolling gives 1.
        if (type == 0 || type == 1) {
            if (distance < edge) {
                if (distance >= 0.0f) {
                    return 1.0f - distance / edge;
                }
                if (this.scrolling && type == 1) {
                    return 1.0f;
                }
            }
        } else if (type == 2 && distance < 0.0f) {
            return distance / (-edge);
        }
        return 0.0f;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        int actionMasked = motionEvent.getActionMasked();
        // Action codes 0 to 3 are down, up, move and cancel. Down and move fall through to compute
        // speeds, while up and cancel start the ramp-down.
        if (actionMasked == 0) {
            this.cancelPending = true;
            this.scrollScheduled = false;
        } else if (actionMasked == 1 || actionMasked == 3) {
            updateScrollState();
            return false;
        } else if (actionMasked != 2) {
            return false;
        }
        float dx = computeScrollDelta(0, motionEvent.getX(), view.getWidth(), this.view.getWidth());
        float dy = computeScrollDelta(1, motionEvent.getY(), view.getHeight(), this.view.getHeight());
        ScrollState scrollState = this.scrollState;
        scrollState.dx = dx;
        scrollState.dy = dy;
        if (!this.scrolling && canScroll()) {
            if (this.scrollRunnable == null) {
                this.scrollRunnable = new ScrollRunnable();
            }
            this.scrolling = true;
            this.startPending = true;
            // The first start of a gesture waits rampDuration, and later starts in the same
            // gesture run at once.
            if (!this.scrollScheduled && this.rampDuration > 0) {
                this.view.postOnAnimationDelayed(this.scrollRunnable, this.rampDuration);
            } else {
                this.scrollRunnable.run();
            }
            this.scrollScheduled = true;
        }
        return false;
    }

    public static class ScrollState {
        public float dx;
        public float dy;

        public int elapsed;

        public int duration;

        public int maxDuration;

        public long startTime = Long.MIN_VALUE;

        public long stopTime = -1;

        public long lastTime = 0;

        public float startValue;

        public int deltaX = 0;

        public int deltaY = 0;

        /**
         * During ramp-up, the value climbs linearly from 0 to 0.5 over duration ms. After stopTime
         * it climbs from 1 - startValue to 1 over elapsed ms.
         */
        public final float getInterpolation(long time) {
            long startTime = this.startTime;
            if (time < startTime) {
                return 0.0f;
            }
            if (this.stopTime < 0 || time < this.stopTime) {
                return AutoScroller.clamp(((float) (time - startTime)) / ((float) this.duration), 0.0f, 1.0f) * 0.5f;
            }
            return (AutoScroller.clamp(((float) (time - this.stopTime)) / ((float) this.elapsed), 0.0f, 1.0f) * this.startValue) + (1.0f - this.startValue);
        }
    }

    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        return value < min ? min : value;
    }

    public class ScrollRunnable implements Runnable {
        public ScrollRunnable() {
        }

        @Override // java.lang.Runnable
        public void run() {
            boolean hasAnimationExpired;
            AutoScroller scroller = AutoScroller.this;
            if (scroller.scrolling) {
                // The first run stamps the start time and resets the deltas, so timing starts
                // after the ramp delay rather than at the touch.
                if (scroller.startPending) {
                    scroller.startPending = false;
                    ScrollState scrollState = scroller.scrollState;
                    scrollState.startTime = AnimationUtils.currentAnimationTimeMillis();
                    scrollState.stopTime = -1L;
                    scrollState.lastTime = scrollState.startTime;
                    scrollState.startValue = 0.5f;
                    scrollState.deltaX = 0;
                    scrollState.deltaY = 0;
                }
                ScrollState scrollState2 = scroller.scrollState;
                hasAnimationExpired = scrollState2.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollState2.stopTime + ((long) scrollState2.elapsed);
                if (hasAnimationExpired || !scroller.canScroll()) {
                    scroller.scrolling = false;
                    return;
                }
                if (scroller.cancelPending) {
                    scroller.cancelPending = false;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    scroller.view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (scrollState2.lastTime != 0) {
                    long time = AnimationUtils.currentAnimationTimeMillis();
                    float timeInSeconds = scrollState2.getInterpolation(time);
                    long deltaTime = time - scrollState2.lastTime;
                    scrollState2.lastTime = time;
                    // The factor 4v(1 - v) peaks at 1 when v is 0.5 and reaches 0 when v is 1. The
                    // step in pixels is dy times the milliseconds since the last tick times this
                    // factor, and only the vertical delta is applied.
                    float targetScrollHorizontally = deltaTime * (timeInSeconds * 4.0f + (-4.0f) * timeInSeconds * timeInSeconds);
                    scrollState2.deltaX = (int) (scrollState2.dx * targetScrollHorizontally);
                    scrollState2.deltaY = (int) (targetScrollHorizontally * scrollState2.dy);
                    ((ListViewAutoScroller) scroller).listView.scrollListBy(scrollState2.deltaY);
                    scroller.view.postOnAnimation(this);
                    return;
                }
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
        }
    }
}

/*
 * Lets this bottom-navigation row take over a mostly horizontal drag from its children and report
 * how far it went. onInterceptTouchEvent records the down point and decides on each move whether
 * to claim the gesture. Once it is claimed, onTouchEvent tracks the distance from startX and, on
 * release, passes it to the callback from setOnSlidingCallback, then clears the shared start and
 * distance state.
 */
package dalvivan.me.lightbookkeeping

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * 底部导航放在拦截的布局中，在此布局中实现侧滑逻辑
 */
class HomeBottomNaviLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var startX: Float = 0f
    var startY: Float = 0f
    var slideDistance: Float = 0f
        private set
    private var onSlidingCallback: ((Float) -> Unit)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            startX = ev.x
            startY = ev.y
        } else if (action == MotionEvent.ACTION_MOVE) {
            val newX = ev.x
            val newY = ev.y
            val dx = newX - startX
            val dy = newY - startY
            val horizontal = abs(dx)
            val vertical = abs(dy)
            // Claims the move only when it is wider than tall, drifts under 24 px vertically and
            // spans over 32 px horizontally; e.g. dx=40, dy=10 claims it, while dx=40, dy=30 does
            // not.
            return horizontal > vertical
                    && vertical < 24f
                    && abs(horizontal) > 32f
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_MOVE) {
            val newX = event.x
            // The distance is signed: a drag from x=300 to x=180 gives -120, so the callback sees
            // the direction as well as the length.
            slideDistance = newX - startX
        } else if (action == MotionEvent.ACTION_UP) {
            onSlidingCallback?.invoke(slideDistance)
            startX = 0f
            startY = 0f
            slideDistance = 0f
        }
        return super.onTouchEvent(event)
    }

    fun setOnSlidingCallback(onSlidingCallback: (Float) -> Unit) {
        this.onSlidingCallback = onSlidingCallback
    }
}

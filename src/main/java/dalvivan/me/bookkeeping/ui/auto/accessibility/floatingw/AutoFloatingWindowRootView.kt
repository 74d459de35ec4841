package dalvivan.me.bookkeeping.ui.auto.accessibility.floatingw

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout

class AutoFloatingWindowRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Called with every key event dispatched to this view
    var dispatchKeyEvent: ((KeyEvent) -> Unit)? = null

    /**
     * The listener sees every key event but cannot consume it; the return value always comes from
     * the normal FrameLayout dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Notify the listener first, then dispatch as usual
        dispatchKeyEvent?.invoke(event)
        return super.dispatchKeyEvent(event)
    }
}

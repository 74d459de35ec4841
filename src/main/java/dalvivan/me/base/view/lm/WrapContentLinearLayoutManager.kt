/*
 * A vertical, non-reversed LinearLayoutManager that catches IndexOutOfBoundsException during
 * layout and exposes a switch for vertical scrolling.
 */
package dalvivan.me.base.view.lm

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Fix [IndexOutOfBoundsException] in the default [LinearLayoutManager]'s [onLayoutChildren].
 */
open class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(
    context,
    VERTICAL,
    false
) {

    /**
     * Setting this to false makes canScrollVertically report false, which stops vertical
     * scrolling. While it is true, the answer comes from the superclass.
     */
    var verticalScrollEnabled = true

    override fun canScrollVertically() = verticalScrollEnabled && super.canScrollVertically()

    /**
     * Final, so subclasses cannot drop the catch. The exception is printed and that layout pass
     * stops.
     */
    final override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}

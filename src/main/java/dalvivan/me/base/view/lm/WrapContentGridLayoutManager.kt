/*
 * A GridLayoutManager that catches IndexOutOfBoundsException during layout and ties vertical
 * scrolling to a flag.
 */
package dalvivan.me.base.view.lm

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Fix [IndexOutOfBoundsException] in the default [GridLayoutManager]'s [onLayoutChildren].
 */
open class WrapContentGridLayoutManager(
    context: Context,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {

    /**
     * This is declared as a val that is always true, so canScrollVertically here equals the
     * superclass result.
     */
    val verticalScrollEnabled = true

    override fun canScrollVertically() = verticalScrollEnabled && super.canScrollVertically()

    /**
     * Final, so subclasses cannot drop the catch. A caught exception is only printed, and that
     * layout pass ends early.
     */
    final override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}

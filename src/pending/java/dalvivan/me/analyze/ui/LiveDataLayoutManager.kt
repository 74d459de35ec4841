package dalvivan.me.analyze.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import dalvivan.me.lightbookkeeping.DetailDataObserver

// Vertical list that does not scroll on its own
class LiveDataLayoutManager(
    observer: DetailDataObserver,
    context: Context
) : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
    /**
     * Same as DetailLayoutManager: returning false disables vertical scrolling; items still lay
     * out.
     */
    override fun canScrollVertically() = false
}

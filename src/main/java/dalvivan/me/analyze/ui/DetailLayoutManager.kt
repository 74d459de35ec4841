package dalvivan.me.analyze.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

// Vertical list that does not scroll on its own
class DetailLayoutManager(
    context: Context
) : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
    /**
     * Returning false disables vertical scrolling while items are still laid out.
     */
    override fun canScrollVertically() = false
}

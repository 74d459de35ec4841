/*
 * Linear layout manager with a fixed, non-reversed layout that refuses vertical scrolling in
 * either orientation, leaving horizontal scrolling to LinearLayoutManager.
 */
package dalvivan.me.base.helper.record.list

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A [LinearLayoutManager] that never scrolls vertically.
 */
internal class NonScrollingLayoutManager(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}

/*
 * Lays out a vertical list that never scrolls vertically on its own.
 */
package dalvivan.me.bookkeeping.ui.assets.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLinearLayoutManager(context: Context?): LinearLayoutManager(context) {
  override fun canScrollVertically() = false
}

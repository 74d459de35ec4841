/*
 * Keeps WrapContentLinearLayoutManager's layout but turns off its own vertical scrolling.
 */
package dalvivan.me.bookkeeping.ui.assets.picker

import android.content.Context
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager

class NonScrollingWrapLayoutManager(context: Context): WrapContentLinearLayoutManager(context) {
  override fun canScrollVertically() = false
}

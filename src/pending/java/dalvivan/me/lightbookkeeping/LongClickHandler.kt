/*
 * Handles long presses in one of two ways chosen by kind, and returns true in both so the press is
 * consumed. Kind 0 treats target as a DragItem. Any other kind treats target as a HomeActivity,
 * refreshes its four bottom navigation views and toggles whether bottom bar text is shown.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LongClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        if (kind == 0) {
            val draggable = target as DragItem
            if (draggable.dragEnabled) {
                // Starts handling on the ViewHolder stored in the view's tag, and only when
                // dragging is enabled.
                draggable.itemTouchHelper.DooDOOo0D(
                    view.getTag(ResIds.BaseQuickAdapter_viewholder_support) as RecyclerView.ViewHolder
                )
            }
            return true
        } else {
            val homeActivity = target as HomeActivity
            ViewUtils.refresh((homeActivity.binding as HomeBinding).tvNavRecord)
            ViewUtils.refresh((homeActivity.binding as HomeBinding).tvNavStat)
            ViewUtils.refresh((homeActivity.binding as HomeBinding).tvNavAsset)
            ViewUtils.refresh((homeActivity.binding as HomeBinding).tvNavMe)
            homeActivity.settings.showHomeBottomBarText = !homeActivity.settings.showHomeBottomBarText
            val layout = (homeActivity.binding as HomeBinding).hbBottomNaviLayout
            val layoutParams = layout.layoutParams
            // The height follows the new setting: shown text uses the large dimension and hidden
            // text the normal one. Reassigning layoutParams applies the new height.
            if (homeActivity.settings.showHomeBottomBarText) {
                layoutParams.height = ResourceUtils.getDimensionPixelSize(homeActivity, R.dimen.bottom_nav_height_large)
            } else {
                layoutParams.height = ResourceUtils.getDimensionPixelSize(homeActivity, R.dimen.bottom_nav_height)
            }
            layout.layoutParams = layoutParams
            return true
        }
    }
}

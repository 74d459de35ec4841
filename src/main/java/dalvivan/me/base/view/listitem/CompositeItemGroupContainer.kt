/*
 * A vertical LinearLayout that pads itself 6dp above and below. Unless the need-background
 * attribute is false, it also sets its background, taken from the background attribute or, failing
 * that, from a default rounded drawable.
 */
package dalvivan.me.base.view.listitem

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import dalvivan.me.lightbookkeeping.DrawableRes2
import dalvivan.me.lightbookkeeping.Styleable
import dalvivan.me.lightbookkeeping.dp

class CompositeItemGroupContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        val padding = context.dp(6)
        setPadding(0, padding, 0, padding)
        val array = context.obtainStyledAttributes(attrs, Styleable.CompositeItemGroupContainer)
        val needBackground = array.getBoolean(
            Styleable.CompositeItemGroupContainer_composite_container_need_background,
            true
        )
        // The call returns -1 when the attribute is absent, and that value selects the default
        // drawable below.
        val backgroundRes =
            array.getResourceId(Styleable.CompositeItemGroupContainer_composite_container_background, -1)
        // Both values are already copied into locals, so the array can be recycled before they are
        // used.
        array.recycle()
        if (needBackground) {
            if (backgroundRes == -1) {
                setBackgroundResource(DrawableRes2.bg_round_item_on_page_primary_layer1)
            } else {
                setBackgroundResource(backgroundRes)
            }
        }
    }
}

/*
 * A FlexboxLayoutManager that turns the layout params of any child into flex params with fixed
 * attribute values. Each child gets the same flex settings, whatever params it arrived with.
 */
package dalvivan.me.base.view.lm

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class WrapContentFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {

    /**
     * Builds [FlexboxLayoutManager.LayoutParams] with the default flex attributes from any [ViewGroup.LayoutParams].
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return FlexboxLayoutManager.LayoutParams(lp).apply {
            // Children never grow into spare line space but may shrink when a line is too short.
            flexGrow = 0f
            flexShrink = 1f
            alignSelf = -1
            flexBasisPercent = -1f
            maxWidth = 0xFFFFFF
            maxHeight = 0xFFFFFF
        }
    }
}

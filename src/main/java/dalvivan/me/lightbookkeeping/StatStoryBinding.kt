/*
 * Inflates layout/stat_story_activity and hands back its list and its pull-to-refresh layout as
 * typed fields. The refresh layout comes wrapped in StoryRefresh, so a page wires the pull by
 * setting its listener.
 */
package dalvivan.me.lightbookkeeping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Views of layout/stat_story_activity: a page list (the invite records, the stat stories) that a pull refreshes. */
class StatStoryBinding(private val root: View, @JvmField val recyclerView: RecyclerView, @JvmField val toolbar: StoryRefresh) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): StatStoryBinding {
            // Inflated detached, then added by hand only when attachToParent is true. Otherwise
            // the caller places root. A view id missing from the layout throws at the !! lookups.
            val root = inflater.inflate(R.layout.stat_story_activity, parent, false)
            if (attachToParent) parent.addView(root)
            return StatStoryBinding(root, root.findViewById<RecyclerView>(R.id.recyclerView)!!, StoryRefresh(root.findViewById(R.id.srlStatStory)!!))
        }
    }
}

/*
 * Tells DiffUtil how to compare TemplateInfo list items: identity by template id, and content by
 * the template, both assets and the category.
 */
package dalvivan.me.lightbookkeeping

import androidx.recyclerview.widget.DiffUtil
import dalvivan.me.base.database.forlist.TemplateInfo

internal class TemplateInfoDiffCallback : DiffUtil.ItemCallback<TemplateInfo>() {
    override fun areItemsTheSame(oldItem: TemplateInfo, newItem: TemplateInfo): Boolean {
        return oldItem.template.id == newItem.template.id
    }

    /**
     * Each comparison uses equals, so a change in any other TemplateInfo field does not count as a
     * content change.
     */
    override fun areContentsTheSame(oldItem: TemplateInfo, newItem: TemplateInfo): Boolean {
        return oldItem.template == newItem.template
                && oldItem.asset == newItem.asset
                && oldItem.asset2 == newItem.asset2
                && oldItem.category == newItem.category
    }
}

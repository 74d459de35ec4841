/*
 * Tells RecyclerView's DiffUtil how to compare TemplateWithProperty rows. Two rows are the same
 * item when their templates share an id, and their contents match when the template, asset, second
 * asset and category are all equal.
 */
package dalvivan.me.lightbookkeeping;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import dalvivan.me.base.database.forlist.TemplateWithProperty;

public final class TemplateDiffCallback extends DiffUtil.ItemCallback<TemplateWithProperty> {
    @Override
    public boolean areItemsTheSame(TemplateWithProperty oldItem, TemplateWithProperty newItem) {
        TemplateWithProperty old = oldItem;
        TemplateWithProperty nevv = newItem;
        NullChecks.checkParameter(old, "oldItem");
        NullChecks.checkParameter(nevv, "newItem");
        // Identity rests only on the template id, so an edited template keeps its row and is
        // reported as a content change.
        return old.getTemplate().id == nevv.getTemplate().id;
    }

    @Override
    public boolean areContentsTheSame(TemplateWithProperty oldItem, TemplateWithProperty newItem) {
        TemplateWithProperty old = oldItem;
        TemplateWithProperty nevv = newItem;
        NullChecks.checkParameter(old, "oldItem");
        NullChecks.checkParameter(nevv, "newItem");
        CommonUtils.logDebugWithDefaultTag(null, "diffInfo old : " + old.getTemplate(), 1);
        CommonUtils.logDebugWithDefaultTag(null, "diffInfo new : " + nevv.getTemplate(), 1);
        // Objects.equals counts two nulls as equal, so rows that both lack a second asset still
        // match.
        return Objects.equals(old.getTemplate(), nevv.getTemplate())
            && Objects.equals(old.getAsset(), nevv.getAsset())
            && Objects.equals(old.getAsset2(), nevv.getAsset2())
            && Objects.equals(old.getCategory(), nevv.getCategory());
    }
}

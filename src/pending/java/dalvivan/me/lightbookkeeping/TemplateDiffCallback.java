package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.forlist.TemplateWithProperty;

/**
 * Rows count as the same item when their template ids match; contents are equal only when the
 * template, both assets and the category all compare equal.
 */
public final class TemplateDiffCallback extends DiffCore.Equalizer {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Casting null succeeds in Java, so the null checks below still see a null item.
        TemplateWithProperty old = (TemplateWithProperty) oldItem;
        TemplateWithProperty nevv = (TemplateWithProperty) newItem;
        Guard.checkParam(old, "oldItem");
        Guard.checkParam(nevv, "newItem");
        return old.getTemplate().id == nevv.getTemplate().id;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        TemplateWithProperty old = (TemplateWithProperty) oldItem;
        TemplateWithProperty nevv = (TemplateWithProperty) newItem;
        Guard.checkParam(old, "oldItem");
        Guard.checkParam(nevv, "newItem");
        CommonUtils.logDebugWithDefaultTag(null, "diffInfo old : " + old.getTemplate().name, 1);
        CommonUtils.logDebugWithDefaultTag(null, "diffInfo new : " + nevv.getTemplate().name, 1);
        // A change in any of the four parts makes the row count as changed content.
        return Guard.areEqual(old.getTemplate(), nevv.getTemplate())
            && Guard.areEqual(old.getAsset(), nevv.getAsset())
            && Guard.areEqual(old.getAsset2(), nevv.getAsset2())
            && Guard.areEqual(old.getCategory(), nevv.getCategory());
    }
}

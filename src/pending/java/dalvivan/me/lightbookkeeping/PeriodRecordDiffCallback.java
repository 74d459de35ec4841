package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.forlist.PeriodRecordWithProperty;

public final class PeriodRecordDiffCallback extends DiffHelper.Equalizer {
    @Override
    public boolean areItemsTheSame(Object oldObject, Object newObject) {
        PeriodRecordWithProperty oldItem = (PeriodRecordWithProperty) oldObject;
        PeriodRecordWithProperty newItem = (PeriodRecordWithProperty) newObject;
        RuntimeChecks.checkNotNullParameter(oldItem, "oldItem");
        RuntimeChecks.checkNotNullParameter(newItem, "newItem");
        // Identity is the period record id alone, so an edited record keeps its row and is only
        // rebound.
        return oldItem.getPeriodRecord().id == newItem.getPeriodRecord().id;
    }

    @Override
    public boolean areContentsTheSame(Object oldObject, Object newObject) {
        PeriodRecordWithProperty oldItem = (PeriodRecordWithProperty) oldObject;
        PeriodRecordWithProperty newItem = (PeriodRecordWithProperty) newObject;
        RuntimeChecks.checkNotNullParameter(oldItem, "oldItem");
        RuntimeChecks.checkNotNullParameter(newItem, "newItem");
        // The contents match only when the record and its category, both assets and book are all
        // equal. A change in any one of them triggers a rebind.
        return RuntimeChecks.areEqual(oldItem.getPeriodRecord(), newItem.getPeriodRecord())
                && RuntimeChecks.areEqual(oldItem.getCategory(), newItem.getCategory())
                && RuntimeChecks.areEqual(oldItem.getAsset(), newItem.getAsset())
                && RuntimeChecks.areEqual(oldItem.getAsset2(), newItem.getAsset2())
                && RuntimeChecks.areEqual(oldItem.getBook(), newItem.getBook());
    }
}

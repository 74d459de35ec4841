/*
 * Opens a list dialog on click and, when the user picks an entry different from the remembered
 * one, reloads category statistics for the current record. The chosen index is kept in a shared
 * IntHolder. Entry 0 loads with a null date, and every other entry passes the record's date.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.bookkeeping.ui.recorddetail.RecordDetailActivity;

public final class CategoryStatClickListener implements View.OnClickListener {
    public final RecordDetailActivity activity;
    /**
     * Mutable index shared with whoever created this listener. It is read to skip a reload on a
     * repeated choice and written after each reload.
     */
    public final IntHolder selectedIndex;

    public CategoryStatClickListener(RecordDetailActivity recordDetailActivity, IntHolder intHolder) {
        this.activity = recordDetailActivity;
        this.selectedIndex = intHolder;
    }

    @Override
    public final void onClick(View view) {
        AppDialog dialog = new AppDialog(this.activity, null, 2);

        final class StatTypeCallback extends LambdaBase implements DialogInvokeCallback {
            StatTypeCallback() {
                super(3);
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                // Bridges the untyped three-argument callback to the typed overload; the casts
                // throw ClassCastException if other types arrive.
                invoke((AppDialog) p1, ((Number) p2).intValue(), (CharSequence) p3);
                return UnitResult.INSTANCE;
            }

            public final void invoke(AppDialog dialog2, int i2, CharSequence text) {
                NullChecks.checkParameter(dialog2, "<anonymous parameter 0>");
                NullChecks.checkParameter(text, "<anonymous parameter 2>");
                if (i2 != selectedIndex.element) {
                    if (i2 == 0) {
                        activity.getViewModel().loadCategoryStat(RecordDetailActivity.requireRecord(activity).getRecord().recordCatId, null);
                    } else {
                        activity.getViewModel().loadCategoryStat(RecordDetailActivity.requireRecord(activity).getRecord().recordCatId, RecordDetailActivity.requireRecord(activity).getRecord().date);
                    }
                    // The index is stored only after the load call, so picking the same entry
                    // again does nothing.
                    selectedIndex.element = i2;
                }
            }
        }

        DialogUtils.listItems(dialog, PeriodStringRes.record_detail_category_stat, null, null, false, new StatTypeCallback(), 14);
        dialog.show();
    }
}

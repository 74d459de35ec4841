/*
 * Click handler for the record search screen, with two actions chosen by kind. Kind 0 resets the
 * whole search condition, clears the model's filters and reports the reset to the activity. Any
 * other kind clears only the condition's range and reports that to the activity.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

public final class SearchActionClickListener implements View.OnClickListener {
    public final int kind;
    public final RecordSearchActivity activity;
    public final RecordSearchModel state;

    public SearchActionClickListener(
            RecordSearchActivity recordSearchActivity,
            RecordSearchModel state,
            int kind) {
        this.kind = kind;
        this.activity = recordSearchActivity;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RecordSearchActivity recordSearchActivity = this.activity;
                SearchCondition neg = recordSearchActivity.searchCondition;
                // The condition is reset before the filters are cleared and the activity is
                // notified, so the callback sees both already cleared.
                SearchConditionExt.reset(neg);
                RecordSearchModel curState = this.state;
                curState.filters.clear();
                RecordSearchActivity.onConditionReset(recordSearchActivity, curState);
                return;
            default:
                RecordSearchActivity recordSearchActivity2 = this.activity;
                SearchCondition fn = recordSearchActivity2.searchCondition;
                Intrinsics.checkNotNullParameter(fn, "<this>");
                // Only the two range bounds are nulled, so every other part of the search
                // condition and the model's filters stay as they were.
                fn.rangeStart = null;
                fn.rangeEnd = null;
                RecordSearchActivity.onRangeCleared(recordSearchActivity2, this.state);
                return;
        }
    }
}

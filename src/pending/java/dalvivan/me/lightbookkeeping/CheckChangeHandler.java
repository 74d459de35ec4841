/*
 * Adapts a checkbox toggle to one of two actions, picked by the id given at construction. Id 0
 * sets an AnalyzeFilter's mode, and any other id forwards the new checked state to a
 * ValueCallback.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.CompoundButton;

import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

public final class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int id;
    public final Object target;

    public CheckChangeHandler(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            case 0:
                AnalyzeFilter analyzeFilter = (AnalyzeFilter) obj;
                // Only turning the box on changes the filter. Turning it off leaves the current
                // mode as it is.
                if (z) {
                    AnalyzeFilter.Mode mode = AnalyzeFilter.Mode.EXCLUDE_SELECTED;
                    analyzeFilter.getClass();
                    Intrinsics.checkNotNullParameter(mode, "<set-?>");
                    analyzeFilter.mode = mode;
                    return;
                }
                return;
            default:
                ValueCallback valueCallback = (ValueCallback) obj;
                // A null callback target makes the toggle do nothing, instead of throwing.
                if (valueCallback != null) {
                    valueCallback.invoke(Boolean.valueOf(z));
                    return;
                }
                return;
        }
    }
}

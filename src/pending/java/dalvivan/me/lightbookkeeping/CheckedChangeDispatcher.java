/*
 * Sends a CompoundButton's checked changes to one of two targets chosen by type. Type 0 stores the
 * new state in an AnalyzeFilter's checked field, and any other type passes the new state, together
 * with whether the button is pressed at that moment, to a CompositeItem's checkedChangeListener,
 * both boxed as Boolean.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.CompoundButton;

import dalvivan.me.base.helper.record.filter.AnalyzeFilter;
import dalvivan.me.base.view.listitem.CompositeItem;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    public CheckedChangeDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                ((AnalyzeFilter) this.target).checked = isChecked;
                return;
            default:
                ((CompositeItem) this.target).checkedChangeListener.invoke(Boolean.valueOf(isChecked), Boolean.valueOf(compoundButton.isPressed()));
                return;
        }
    }
}

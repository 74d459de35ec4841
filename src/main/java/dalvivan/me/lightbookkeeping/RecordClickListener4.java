/*
 * Click handler that ignores the clicked view and opens the record it was built with through
 * RecordNavigator.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class RecordClickListener4 implements View.OnClickListener {
    public final RecordWithProperty property;

    @Override
    public final void onClick(View it) {
        RecordNavigator.navigateToRecord(property);
    }

    public RecordClickListener4(RecordWithProperty property) {
        this.property = property;
    }
}

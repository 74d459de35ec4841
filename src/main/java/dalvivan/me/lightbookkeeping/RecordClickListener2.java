/*
 * Click listener that ignores the clicked view and passes the record given at construction to
 * RecordNavigator.navigateToRecord.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class RecordClickListener2 implements View.OnClickListener {
    public final RecordWithProperty recordWithProperty;

    public RecordClickListener2(RecordWithProperty recordWithProperty) {
        this.recordWithProperty = recordWithProperty;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        RecordNavigator.navigateToRecord(this.recordWithProperty);
    }
}

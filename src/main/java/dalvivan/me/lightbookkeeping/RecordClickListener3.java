/*
 * Click listener tied to one record. Any click on its view opens that record through
 * RecordNavigator.navigateToRecord.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class RecordClickListener3 implements View.OnClickListener {
    public final RecordWithProperty record;

    public RecordClickListener3(RecordWithProperty record) {
        this.record = record;
    }

    @Override public final void onClick(View v) {
        RecordNavigator.navigateToRecord(record);
    }
}

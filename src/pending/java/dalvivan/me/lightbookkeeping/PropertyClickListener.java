/*
 * Binds one RecordWithProperty to a click: each click hands that record to
 * RecordClickHandler.handle, whatever view was clicked.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class PropertyClickListener implements View.OnClickListener {
    public final RecordWithProperty record;

    public PropertyClickListener(RecordWithProperty recordWithProperty) {
        this.record = recordWithProperty;
    }

    @Override
    public final void onClick(View view) {
        RecordClickHandler.handle(this.record);
    }
}

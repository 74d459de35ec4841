package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import dalvivan.me.base.database.entities.Record;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The positive button of the "delete this day's records" dialog: has the home view model delete
 * every record of the sample record's day.
 */
public final class DeleteRecordAction implements Function1<MaterialDialog, Unit> {
    public final RecordSectionAdapter host;
    public final Record record;

    public DeleteRecordAction(RecordSectionAdapter host, Record record) {
        this.host = host;
        this.record = record;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        host.host.getViewModel().deleteOneDayRecords(record);
        return Unit.INSTANCE;
    }
}

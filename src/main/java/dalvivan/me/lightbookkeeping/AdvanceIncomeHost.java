package dalvivan.me.lightbookkeeping;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.RecordWithProperty;

/**
 * A page that includes advance incomes into income: the advance income screen and the advance
 * income page of the advance bill screen. The row check, the include dialog and its confirm act on it.
 */
public interface AdvanceIncomeHost {
    AppCompatActivity getSelf();

    AdvanceIncomeViewModel getViewModel();

    String getString(int resId);

    /** The checked records, in the order they were checked. */
    List<RecordWithProperty> selectedRecords();

    /** The money of the checked records. */
    double totalAmount();

    /** A record was checked (true) or unchecked (false): the total and its bar follow. */
    void recordChecked(Record record, boolean checked);
}

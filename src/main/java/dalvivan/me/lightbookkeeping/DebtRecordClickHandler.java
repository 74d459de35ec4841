/*
 * Runs as a Material dialog callback on the debt detail screen. It takes the record wrapped in the
 * captured RecordWithProperty and asks the activity's DebtViewModel to delete it. The view model's
 * execute receives a deletion coroutine, a follow-up coroutine and the flag true.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;

public final class DebtRecordClickHandler extends Lambda implements Function1 {
    public final DebtDetailActivity activity;

    public final RecordWithProperty recordWithProperty;

    @Override
    public Object invoke(Object obj) {
        invoke((MaterialDialog)obj);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        DebtDetailActivity activity = this.activity;
        int requestCode = DebtDetailActivity.CLASS_INIT_TRIGGER;
        DebtViewModel viewModel = activity.getDebtViewModel();
        final Record record = this.recordWithProperty.getRecord();
        // A null view model or a null record stops here with an exception, so execute is never
        // reached with either one missing.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(record, "record");
        viewModel.execute(new DeleteDebtRecordCoroutine2(viewModel, record, null), new DeleteDebtRecordCoroutine(viewModel, null), true);
    }

    public DebtRecordClickHandler(DebtDetailActivity activity, RecordWithProperty record) {
        super(1);
        this.activity = activity;
        this.recordWithProperty = record;
    }
}

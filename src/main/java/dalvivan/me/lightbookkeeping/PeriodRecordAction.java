/*
 * Dialog callback that, when run with a dialog, stops a period record through the owning
 * fragment's view model. The fragment and record are fixed at construction.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.database.entities.PeriodRecord;

public final class PeriodRecordAction implements Function1<MaterialDialog, Unit> {

    public final PeriodListFragment periodListFragment;
    public final PeriodRecord periodRecord;

    @Override
    public final Unit invoke(MaterialDialog it) {
        // Throws NullPointerException here if the dialog is null, before the view model is
        // fetched.
        Intrinsics.checkNotNullParameter(it, "it");
        PeriodListFragment fragment = this.periodListFragment;
        PeriodRecordViewModel viewModel = fragment.getViewModel();
        PeriodRecord record = this.periodRecord;
        // A null view model fails here with NullPointerException, before the record is checked, so
        // stopPeriodEvent is reached only when both are non-null.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(record, "periodRecord");
        // The dialog argument is only null-checked. All the work goes through the view model's
        // stopPeriodEvent.
        viewModel.stopPeriodEvent(record);
        return Unit.INSTANCE;
    }

    public PeriodRecordAction(PeriodListFragment periodListFragment, PeriodRecord periodRecord) {
        this.periodListFragment = periodListFragment;
        this.periodRecord = periodRecord;
    }
}

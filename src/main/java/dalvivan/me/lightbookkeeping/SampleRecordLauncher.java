/*
 * Acts as a dialog button callback. When invoked with the MaterialDialog, it asks the home
 * screen's view model to run the job that deletes one day's records, using the sample record
 * captured at construction. Failures of that job go to a separate error continuation built on the
 * same view model.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.base.database.entities.Record;

/**
 * Dialog callback that launches the sample record job on the host's view model.
 */
public final class SampleRecordLauncher extends Lambda implements Function1 {
    public final RecordSectionAdapter this$0;
    public final Record $sampleRecord$inlined;

    @Override
    public Object invoke(Object o) {
        invoke((MaterialDialog) o);
        return Unit.INSTANCE;
    }

    public SampleRecordLauncher(RecordSectionAdapter this$0, Record $sampleRecord) {
        super(1);
        this.this$0 = this$0;
        this.$sampleRecord$inlined = $sampleRecord;
    }

    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The fragment is read from the adapter when the button is pressed, not at construction.
        HomeFragment fragment = this.this$0.host;
        Record record = this.$sampleRecord$inlined;
        Objects.requireNonNull(fragment);
        Intrinsics.checkNotNullParameter(record, "sampleRecord");
        HomeViewModel viewModel = fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(record, "sampleRecord");
        // The call to go receives the work lambda, an error handler and false as its third
        // argument. Both lambdas capture the same view model instance.
        viewModel.go(c -> new DeleteOneDayRecordsCoroutine(viewModel, record).invoke(c),
                (e, c) -> new DeleteOneDaysRecordsErrorContinuation(viewModel).invoke(e, c), false);
    }
}

package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import dalvivan.me.base.database.entities.Record;

/**
 * Dialog callback that launches the sample record job on the host's view model.
 */
public final class SampleRecordLauncher extends Lambda implements Function1 {
    public final RecordSectionAdapter this$0;
    public final Record $sampleRecord$inlined;

    /**
     * Returns Unit so this callback fits Function1; the work is done in the typed overload.
     */
    @Override
    public Object invoke(Object o) {
        invoke((AlertDialogBuilder) o);
        return Unit.INSTANCE;
    }

    public SampleRecordLauncher(RecordSectionAdapter this$0, Record $sampleRecord) {
        super(1);
        this.this$0 = this$0;
        this.$sampleRecord$inlined = $sampleRecord;
    }

    /**
     * The dialog builder is only null-checked. The sample record job runs on the host fragment's
     * view model.
     */
    public final void invoke(AlertDialogBuilder it) {
        Intrinsics.checkNotNullParameter(it, "it");
        RecordsFragment fragment = this.this$0.host;
        Record record = this.$sampleRecord$inlined;
        Objects.requireNonNull(fragment);
        Intrinsics.checkNotNullParameter(record, "sampleRecord");
        RecordsViewModel viewModel = fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(record, "sampleRecord");
        // Both blocks get the same view model, and only the main block receives the record.
        LaunchExtensions.launch(viewModel, new SampleRecordBlock(viewModel, record, null),
                new SampleRecordErrorBlock(viewModel, null), false, 4, null);
    }
}

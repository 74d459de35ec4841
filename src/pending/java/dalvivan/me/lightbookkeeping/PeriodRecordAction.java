package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import dalvivan.me.base.database.entities.PeriodRecord;

/**
 * A dialog callback that stops the period event for the captured record through the fragment's
 * view model.
 */
public final class PeriodRecordAction extends LambdaBase implements UnaryFunction {

    public final PeriodListFragment periodListFragment;
    public final PeriodRecord periodRecord;

    public final void invoke(CustomViewDialog it) {
        NullChecks.checkNotNullParameter(it, "it");
        PeriodListFragment fragment = this.periodListFragment;
        int zero = PeriodListFragment.ZERO;
        PeriodRecordViewModel viewModel = fragment.getViewModel();
        PeriodRecord record = this.periodRecord;
        Objects.requireNonNull(viewModel);
        NullChecks.checkNotNullParameter(record, "periodRecord");
        // The dialog argument is only null-checked. All the work goes through launch with the two
        // stop coroutines.
        viewModel.launch(new StopPeriodEventCoroutine(viewModel, record, null), new StopPeriodEventCoroutine2(viewModel, null), true);
    }

    public PeriodRecordAction(PeriodListFragment periodListFragment, PeriodRecord periodRecord) {
        super(1);
        this.periodListFragment = periodListFragment;
        this.periodRecord = periodRecord;
    }

    @Override
    public Object invoke(Object dialog) {
        // The argument must be a CustomViewDialog. The call always returns EmptyResult.INSTANCE.
        this.invoke((CustomViewDialog) dialog);
        return EmptyResult.INSTANCE;
    }
}

/*
 * Action that steps the home screen back one month. It then either reloads that month's data or,
 * when the range check rejects the new date, runs the out-of-range action.
 */
package dalvivan.me.lightbookkeeping;

public final class DecrementMonthAction extends LambdaBase implements Function0 {
    public final HomeFragment homeFragment;
    public final YearRangeCheck dateAvailable;
    public final RangeOverAction dateOver;

    @Override
    public Object invoke() {
        this.decrementMonth();
        return Unit.INSTANCE;
    }

    public final void decrementMonth() {
        // January wraps to December of the previous year. Every other month just decrements.
        if (this.homeFragment.recordMonth == 1) {
            --this.homeFragment.recordYear;
            this.homeFragment.recordMonth = 12;
        } else {
            --this.homeFragment.recordMonth;
        }

        // The check runs after the fields change. The fragment's year and month stay moved even
        // when dateOver is called.
        if (this.dateAvailable.check()) {
            this.homeFragment.queryCurrentMonth();
        } else {
            this.dateOver.onRangeOver();
        }

    }

    public DecrementMonthAction(HomeFragment homeFragment, YearRangeCheck dateAvailable, RangeOverAction dateOver) {
        super(0);
        this.homeFragment = homeFragment;
        this.dateAvailable = dateAvailable;
        this.dateOver = dateOver;
    }
}

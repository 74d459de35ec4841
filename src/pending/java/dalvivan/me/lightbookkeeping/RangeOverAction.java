/*
 * Zero-argument function object that, when invoked, tells the user the query range is over its
 * limit and then refreshes the screen's record list.
 */
package dalvivan.me.lightbookkeeping;

public final class RangeOverAction extends LambdaBase implements Function0 {
    public final RecordQueryScreen this$0;

    @Override
    public Object invoke() {
        this.showRangeOverError();
        return Unit.INSTANCE;
    }

    public RangeOverAction(RecordQueryScreen screen) {
        super(0);
        this.this$0 = screen;
    }

    public final void showRangeOverError() {
        RecordQueryScreen $this$showMessage$iv = this.this$0;
        String text$iv = $this$showMessage$iv.getString(R.string.record_query_range_over);
        Intrinsics.checkNotNullExpressionValue(text$iv, "getString(R.string.record_query_range_over)");
        int duration$iv = RecordQueryScreen.NO_VALUE;
        $this$showMessage$iv.showMessage(text$iv);
        // The list refresh runs after the message is shown, reaching the list through the screen's
        // binding.
        RecordQueryScreen.getSelfBinding(this.this$0).recordList.refresh();
    }
}

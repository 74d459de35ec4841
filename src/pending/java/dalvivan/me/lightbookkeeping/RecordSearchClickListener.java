package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

public final class RecordSearchClickListener extends LambdaBase implements UnaryFunction {

    public final RecordSearchActivity activity;

    @Override
    public Object invoke(Object value) {
        this.invoke((View) value);
        return UnitValue.INSTANCE;
    }

    public final void invoke(View it) {
        NullChecks.checkParameter(it, "it");
        // Record type 0 is set no matter which view was tapped.
        RecordSearchActivity.setRecordType(activity, 0);
    }

    public RecordSearchClickListener(RecordSearchActivity activity) {
        super(1);
        this.activity = activity;
    }
}

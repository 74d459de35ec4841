package dalvivan.me.lightbookkeeping;

import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The keyboard's save: TRUE from OK saves and leaves the page, FALSE from "continue" saves and
 * keeps the page open for the next record.
 */
public final class SaveRecordListener extends Lambda implements Function1 {
    public final NewRecordActivity activity;

    public SaveRecordListener(NewRecordActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object exit) {
        activity.isFirstSave = Boolean.TRUE.equals(exit);
        activity.saveRecord();
        return Unit.INSTANCE;
    }
}

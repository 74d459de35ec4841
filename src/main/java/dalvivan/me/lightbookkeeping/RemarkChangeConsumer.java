package dalvivan.me.lightbookkeeping;

import io.reactivex.functions.Consumer;

import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

/** The remark history button shows only while the remark field is empty. */
public final class RemarkChangeConsumer<T> implements Consumer<T> {
    public final NewRecordActivity activity;

    public RemarkChangeConsumer(NewRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(T text) {
        CommonUtils.setVisible(activity.getKeyboardContentBinding().ivHistoryRemark,
                text == null || text.toString().trim().isEmpty());
    }
}

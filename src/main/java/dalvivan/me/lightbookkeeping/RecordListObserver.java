/*
 * Passes record lists emitted by LiveData to the reimbursement view model: each list that arrives
 * is logged and handed to the target fragment's view model through transferReimburse.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import java.util.List;

// type 0 handles reimbursed records, type 1 unreimbursed ones
public final class RecordListObserver<T> implements Observer {
    public final int type;
    public final Object target;

    /**
     * Both accepted types cast the emitted value to a List and take the same steps, differing only
     * in the log prefix; the target must be a ReimburseOrAiFragment for the casts to succeed.
     */
    @Override
    public final void onChanged(Object o) {
        int observerType = type;
        if (observerType != 0) {
            if (observerType != 1) {
                throw null;
            }
            List list = (List) o;
            NotePartsKt.logInfo("\u672a\u62a5\u9500\u8d26\u5355\u6570\u636e\uff1a" + list);
            ReimburseOrAiFragment fragment = (ReimburseOrAiFragment) target;
            ReimburseViewModel viewModel = fragment.getViewModel();
            viewModel.transferReimburse(list);
            return;
        }
        List list = (List) o;
        NotePartsKt.logInfo("\u5df2\u62a5\u9500\u8d26\u5355\u6570\u636e\uff1a" + list);
        ReimburseOrAiFragment fragment = (ReimburseOrAiFragment) target;
        ReimburseViewModel viewModel = fragment.getViewModel();
        viewModel.transferReimburse(list);
    }

    public RecordListObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}

package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.List;

import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity.NewRecordActivityHolder;

/**
 * Picking a remark row copies its text into the activity's remark and closes the dialog.
 */
public final class BillTypeClickListener implements OnItemClickListener {

    public final DDD0 dialog;

    public final RemarkAdapter adapter;

    public final NewRecordActivityHolder activityHolder;

    public final List items;

    public BillTypeClickListener(DDD0 dialog, RemarkAdapter adapter, NewRecordActivityHolder activityHolder, List items) {
        super();
        this.dialog = dialog;
        this.adapter = adapter;
        this.activityHolder = activityHolder;
        this.items = items;
    }

    /**
     * Text is read from the adapter passed to the constructor, not the adapter argument. The
     * position must be a valid index into its items.
     */
    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> adapter, View view, int position) {
        NewRecordActivity activity = this.activityHolder.getActivity();
        String text = this.adapter.items.get(position).text;
        int DEFAULT_MODE = NewRecordActivity.DEFAULT_MODE;
        activity.setRemarkText(text);
        dialog.dismiss();
    }
}

/*
 * Handles a tap on a row of a remark picker. It reads the tapped entry's content from the stored
 * RemarkAdapter, passes that text to the NewRecordActivity as its remark, then dismisses the
 * dialog.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.view.View;

import java.util.List;

import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

public final class BillTypeClickListener implements OnItemClickListener {

    public final MaterialDialog dialog;

    public final RemarkAdapter adapter;

    public final NewRecordActivity activityHolder;

    public final List items;

    public BillTypeClickListener(MaterialDialog dialog, RemarkAdapter adapter, NewRecordActivity activityHolder, List items) {
        super();
        this.dialog = dialog;
        this.adapter = adapter;
        this.activityHolder = activityHolder;
        this.items = items;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        NewRecordActivity activity = this.activityHolder;
        // Indexes the stored adapter's data rather than the callback's adapter argument, so
        // position must be valid for that stored list.
        String text = this.adapter.getData().get(position).content;
        int DEFAULT_MODE = NewRecordActivity.DEFAULT_MODE;
        activity.setRemarkText(text);
        dialog.dismiss();
    }
}

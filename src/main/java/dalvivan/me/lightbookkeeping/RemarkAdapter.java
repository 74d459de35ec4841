/*
 * List adapter for remarks. Each row shows the remark's content text, and taps on the row's delete
 * icon go to a DeleteClickListener that holds this adapter.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class RemarkAdapter extends BaseQuickAdapter<Remark, BaseViewHolder> {

    public RemarkAdapter(List<Remark> data) {
        super(R.layout.remark_for_record_layout, data);
        // The delete icon's id must be registered here, or the child click listener below never
        // receives its clicks.
        addChildClickViewIds(R.id.ivDeleteRemark);
        setOnItemChildClickListener(new DeleteClickListener(this)::onItemClick);
    }

    @Override public void convert(BaseViewHolder holder, Remark item) {
        holder.setText(R.id.tvRemarkContent, item.content);
    }
}

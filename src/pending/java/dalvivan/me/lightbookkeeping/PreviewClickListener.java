/*
 * Item click handler that ignores which item was tapped and shows a short toast with the
 * record_preview_only text, using the owning adapter's context for both the string and the toast.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;

public final class PreviewClickListener implements AdapterItemClickListener {
    public final RecordListAdapter3 listAdapter;

    public PreviewClickListener(RecordListAdapter3 recordListAdapter3) {
        this.listAdapter = recordListAdapter3;
    }

    @Override // dalvivan.me.lightbookkeeping.AdapterItemClickListener
    public final void onItemClick(RecyclerAdapter<?, ?> recyclerAdapter, View view, int i) {
        // Both arguments are only null-checked; the context comes from the adapter held in the
        // field, not from the adapter passed to the call.
        Checks.checkNotNullParameter(recyclerAdapter, "<anonymous parameter 0>");
        Checks.checkNotNullParameter(view, "<anonymous parameter 1>");
        Context context = this.listAdapter.getContext();
        String string = this.listAdapter.getContext().getString(StringIds.record_preview_only);
        Checks.checkNotNullExpressionValue(string, "context.getString(R.string.record_preview_only)");
        ToastUtil.toastShort(context, string);
    }
}

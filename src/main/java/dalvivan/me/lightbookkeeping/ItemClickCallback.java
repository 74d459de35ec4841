/*
 * Narrows OnItemClickListener to a single callback that receives the adapter, the clicked view and
 * the item position.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public interface ItemClickCallback extends OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> recyclerAdapter, View view, int i);
}

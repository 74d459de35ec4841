/*
 * Binds a list of OpenSourceItem entries to the open_source_item row layout and opens a web page
 * route when a row is tapped. The constructor registers the click listener, which reads the tapped
 * item's name and link and hands them to ARouter as the title and URL extras of "/base/NWAct";
 * convert fills each row's text views.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import android.text.TextUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OpenSourceAdapter extends BaseQuickAdapter {
    public OpenSourceAdapter(List<OpenSourceItem> data) {
        super(LayoutRes2.open_source_item, data);
        Intrinsics.checkNotNullParameter(data, "data");
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                // The position indexes the adapter's current data list, so a tap always resolves
                // against whatever data the adapter holds at that moment.
                OpenSourceItem item = (OpenSourceItem) OpenSourceAdapter.this.getData().get(i);
                String webTitle = item.name;
                String url = item.link;
                Intrinsics.checkNotNullParameter(webTitle, "webTitle");
                Intrinsics.checkNotNullParameter(url, "url");
                ARouter.getInstance().build("/base/NWAct").withString("KEY_WEB_TITLE", webTitle).withString("KEY_WEB_URL", url).navigation();
            }
        });
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        OpenSourceItem openSource = (OpenSourceItem) o;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(openSource, "item");

        holder.setText(ViewIds9.tvOsName, openSource.name)
                .setText(ViewIds9.tvOsDesc, openSource.description)
                .setGone(ViewIds9.tvOsDesc, TextUtils.isEmpty(openSource.description.trim()));
    }
}

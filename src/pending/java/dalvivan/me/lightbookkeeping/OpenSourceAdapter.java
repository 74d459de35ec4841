package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class OpenSourceAdapter extends RecyclerAdapter {
    public OpenSourceAdapter(List<OpenSourceItem> data) {
        super(LayoutRes2.open_source_item, data);
        oDO0ODDD.D00O0Oo(data, "data");
        setOnItemClickListener(new ooO0OD0DOD() {
            @Override
            public final void OOO(RecyclerAdapter<?, ?> adapter, View view, int i) {
                oDO0ODDD.D00O0Oo(adapter, "<anonymous parameter 0>");
                oDO0ODDD.D00O0Oo(view, "<anonymous parameter 1>");
                // Position i indexes this adapter's data directly, and every element must be an
                // OpenSourceItem.
                OpenSourceItem item = (OpenSourceItem) OpenSourceAdapter.this.data.get(i);
                String webTitle = item.name;
                String url = item.link;
                oDO0ODDD.D00O0Oo(webTitle, "webTitle");
                oDO0ODDD.D00O0Oo(url, "url");
                // Opens the /base/NWAct route and passes the item's name as the web title and its
                // link as the URL.
                ArouterHelper.getInstance().build("/base/NWAct").withString("KEY_WEB_TITLE", webTitle).withString("KEY_WEB_URL", url).navigation();
            }
        });
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        OpenSourceItem openSource = (OpenSourceItem) o;
        oDO0ODDD.D00O0Oo(holder, "holder");
        oDO0ODDD.D00O0Oo(openSource, "item");

        // The description view is gone when the description is blank, so an empty line takes no
        // space.
        holder.setText(ViewIds9.tvOsName, openSource.name)
                .setText(ViewIds9.tvOsDesc, openSource.description)
                .setGone(ViewIds9.tvOsDesc, StringUtils.isBlank(openSource.description));
    }
}

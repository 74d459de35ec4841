/*
 * Binds each ImportPlatform to one list row: the platform name, the import time shown through
 * RelativeDateFormatter, and record and category counts shown through formatted string resources.
 * Each count view is hidden when its count is 0. The constructor inflates rows from
 * import_from_platform_list_item and registers the delete icon for child-click events.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dalvivan.me.base.core.YiYuApp;

public final class PlatformImportAdapter extends BaseQuickAdapter<ImportPlatform, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder holder, ImportPlatform o) {
        ImportPlatform item = o;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Example: 12 records and 0 categories shows the record line and hides the category line.
        // getImportTime is read as epoch milliseconds by java.util.Date.
        holder.setText(ViewIds.tvPlatFormName, item.getPlatform()).setText(ViewIds.tvImportDate, new RelativeDateFormatter().format(new java.util.Date(item.getImportTime()))).setText(ViewIds.tvImportRecordNum, YiYuApp.getInstance().getString(BackupStringResources.import_record_num, item.getImportRecordCount())).setGone(ViewIds.tvImportRecordNum, item.getImportRecordCount() == 0).setText(ViewIds.tvImportCatNum, YiYuApp.getInstance().getString(BackupStringResources.import_cat_num, item.getImportCategoryCount())).setGone(ViewIds.tvImportCatNum, item.getImportCategoryCount() == 0);
    }

    public PlatformImportAdapter(List<ImportPlatform> data) {
        super(LayoutIds.import_from_platform_list_item, data);
        Intrinsics.checkNotNullParameter(data, "data");
        // Taps on ivDeletePlatform are reported to the adapter's child-click listener, separately
        // from clicks on the whole row.
        this.addChildClickViewIds(ViewIds.ivDeletePlatform);
    }
}

package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dalvivan.me.base.core.YiYuApp;

public final class PlatformImportAdapter extends RecyclerAdapter {

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        // The cast throws ClassCastException if the list holds anything other than ImportPlatform.
        ImportPlatform item = (ImportPlatform) o;
        NullChecks.requireParameterNotNull(holder, "holder");
        NullChecks.requireParameterNotNull(item, "item");
        // A zero record or category count hides that line instead of showing 0.
        holder.setText(ViewIdConstants.tvPlatFormName, item.platform).setText(ViewIdConstants.tvImportDate, DateHelper.Companion.getInstance().formatDateTime(item.importTime)).setText(ViewIdConstants.tvImportRecordNum, YiYuApp.getInstance().getString(BackupStringResources.import_record_num, item.importRecordCount)).setGone(ViewIdConstants.tvImportRecordNum, item.importRecordCount == 0).setText(ViewIdConstants.tvImportCatNum, YiYuApp.getInstance().getString(BackupStringResources.import_cat_num, item.importCategoryCount)).setGone(ViewIdConstants.tvImportCatNum, item.importCategoryCount == 0);
    }

    public PlatformImportAdapter(List<ImportPlatform> data) {
        super(LayoutIds.import_from_platform_list_item, data);
        NullChecks.requireParameterNotNull(data, "data");
        // Registering the delete icon as a child click sends its taps to the child-click listener,
        // not the item click.
        this.addChildClickViewIds(ViewIdConstants.ivDeletePlatform);
    }
}

/*
 * Binds each backup file from a WebDAV listing to a row, showing its display name and its
 * modification time in relative form.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;
import java.util.List;

public final class WebDavBackupFileAdapter extends BaseQuickAdapter<BackupWebDavFile, BaseViewHolder> {
   public WebDavBackupFileAdapter(List<BackupWebDavFile> data) {
      super(LayoutIds.item_web_dav_backup_file, data);
   }

   @Override
   public void convert(BaseViewHolder holder, BackupWebDavFile o) {
      BackupWebDavFile item = o;
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      // setText returns the same holder, and the second field is set on that returned holder.
      BaseViewHolder viewHolder = holder.setText(ViewIds.tvBackupFilename, item.displayName);
      String modifyTimeText;
      // -1 marks an unknown time and shows a fixed text. Any other value is passed to new
      // Date(long) as epoch milliseconds.
      if (item.modifyTime == -1L) {
         modifyTimeText = "unknown date";
      } else {
         // A new formatter is created for every bound row.
         RelativeDateFormatter formatter = new RelativeDateFormatter();
         Date date = new Date(item.modifyTime);
         modifyTimeText = formatter.format(date);
      }

      viewHolder.setText(ViewIds.tvBackupFileModifyTime, modifyTimeText);
   }
}

/*
 * Builds a localized description of where a record's money comes from and goes to. invoke fills
 * the asset_info_from_to string with the source and target asset names, and each name passes
 * through FormatUtils.nameIfUsed together with whether the record uses that side.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Application;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.BaseAssetProperty;

public final class AssetRelationLabel extends LambdaBase<String> implements Function0<String> {
   public final BaseAssetProperty $this_relateAssetInfo;
   public final Record $record;

   @Override
   public final String invoke() {
      Application application = YiYuApp.getInstance();
      int resId = StringRes2.asset_info_from_to;
      Object[] args = new Object[2];
      String assetFromName = this.$this_relateAssetInfo.getAssetFromName();
      Record fromRecord = this.$record;
      Intrinsics.checkNotNullParameter(fromRecord, "$this$isUseFromAsset");
      // A fromAssetId of -1 marks the source side as unused, so nameIfUsed gets false; any other
      // id, such as 0 or 7, counts as used.
      args[0] = FormatUtils.nameIfUsed(assetFromName, -1 != fromRecord.fromAssetId);
      String assetToName = this.$this_relateAssetInfo.getAssetToName();
      Record toRecord = this.$record;
      Intrinsics.checkNotNullParameter(toRecord, "$this$isUseToAsset");
      // The same -1 rule applies to the target side through toAssetId.
      args[1] = FormatUtils.nameIfUsed(assetToName, -1 != toRecord.toAssetId);
      String label = application.getString(resId, args);
      Intrinsics.checkNotNullExpressionValue(label, "YiYuApp.INSTANCE.getStri\u2026ord.isUseToAsset())\n    )");
      return label;
   }

   public AssetRelationLabel(BaseAssetProperty assetInfo, Record record) {
      super(0);
      this.$this_relateAssetInfo = assetInfo;
      this.$record = record;
   }
}

/*
 * One callback class serves two NewRecordActivity results, and the type given at construction
 * picks which one. Type 0 treats the value as an Asset and passes it to selectAsset. Any other
 * type stores the value as the activity's locationInfo.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.forlist.extrainfo.BillLocationInfo;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

public final class NewRecordAssetCallback implements ValueCallback {
    public final int type;
    public final NewRecordActivity activity;

    public NewRecordAssetCallback(NewRecordActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        int type = this.type;
        NewRecordActivity activity = this.activity;
        switch (type) {
            case 0:
                {
                    Asset asset = (Asset) p0;
                    int i = NewRecordActivity.STABLE;
                    activity.selectAsset(asset);
                    return Unit.INSTANCE;
                }
            // Any non-zero type takes this branch, and a value that is not a BillLocationInfo
            // fails the cast.
            default:
                activity.locationInfo = (BillLocationInfo) p0;
                return Unit.INSTANCE;
        }
    }
}

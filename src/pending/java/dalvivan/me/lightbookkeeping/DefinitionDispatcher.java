/*
 * Bundles several two-argument callbacks into one Function2, with the branch chosen by the type
 * given to the constructor. Types 0, 2, 4 and 5 build objects from a SingleScope: two view models,
 * a repository and a DAO, with types 0 and 2 resolving their dependencies through scope.get using
 * a Kotlin class and two null arguments. Type 1 opens a detail screen for an Asset, the default
 * branch applies the thousands-separator setting, and types 3 and 6 only unbox or check their
 * arguments. Each branch casts both arguments, so callers must pass the types that branch expects.
 */
package dalvivan.me.lightbookkeeping;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.LinkedList;
import java.util.List;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.AssetKinds;
import dalvivan.me.bookkeeping.ui.assets.hide.AssetHideActivity;
import dalvivan.me.settings.ui.settings.RecordSettingsActivity;

public final class DefinitionDispatcher implements Function2 {
    public final int type;

    public DefinitionDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.type) {
            case 0:
                SingleScope singleScope = (SingleScope) first;
                SingleItem singleItem = (SingleItem) second;
                Intrinsics.checkNotNullParameter(singleScope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(singleItem, "it");
                return new RecordViewModel((RecordDao) singleScope.get(ClassMappers.getKotlinClass(RecordDao.class), null, null));
            case 1:
                ((Integer) first).getClass();
                Asset asset = (Asset) second;
                int classId = AssetHideActivity.CLASS_ID;
                Intrinsics.checkNotNullParameter(asset, "item");
                // The debt check comes first, so an asset that is both debt and credit opens
                // /bkp/DDAct and receives only its id as a long extra.
                if (AssetKinds.isDebt(asset)) {
                    long assetId = asset.getId();
                    LinkedList<Object> linkedList = ActivityStack.activities;
                    RouteRequest routeRequest = new RouteRequest("/bkp/DDAct");
                    routeRequest.extras.putLong("KEY_ASSET_ID", assetId);
                    RouteRequest.navigate(routeRequest, null, 3);
                } else {
                    // Credit assets go to /bkp/CDAct and all other non-debt assets go to
                    // /bkp/ADAct, each receiving the whole asset as a Parcelable extra.
                    String str = AssetKinds.isCredit(asset) ? "/bkp/CDAct" : "/bkp/ADAct";
                    LinkedList<Object> linkedList2 = ActivityStack.activities;
                    RouteRequest routeRequest2 = new RouteRequest(str);
                    routeRequest2.extras.putParcelable("KEY_ASSET", asset);
                    RouteRequest.navigate(routeRequest2, null, 3);
                }
                return Unit.INSTANCE;
            case 2:
                SingleScope singleScope2 = (SingleScope) first;
                SingleItem singleItem2 = (SingleItem) second;
                Intrinsics.checkNotNullParameter(singleScope2, "$this$viewModel");
                Intrinsics.checkNotNullParameter(singleItem2, "it");
                return new AccountBookViewModel((AccountBookRepository) singleScope2.get(ClassMappers.getKotlinClass(AccountBookRepository.class), null, null), (RecordManager) singleScope2.get(ClassMappers.getKotlinClass(RecordManager.class), null, null));
            case 3:
                List list = (List) first;
                ((Boolean) second).booleanValue();
                Intrinsics.checkNotNullParameter(list, "<unused var>");
                return Unit.INSTANCE;
            case 4:
                SingleScope singleScope3 = (SingleScope) first;
                SingleItem singleItem3 = (SingleItem) second;
                Intrinsics.checkNotNullParameter(singleScope3, "$this$single");
                Intrinsics.checkNotNullParameter(singleItem3, "it");
                return new AccountBookRepository();
            case 5:
                SingleScope singleScope4 = (SingleScope) first;
                // Resolves YiYuDatabase through the scope, with checkAndGetClass receiving both
                // arguments and their names, and returns that database's main DAO.
                return ((YiYuDatabase) singleScope4.get(ObjectStringFinisher.checkAndGetClass(singleScope4, "$this$single", (SingleItem) second, "it", YiYuDatabase.class), null, null)).mainDao();
            case 6:
                ((Integer) first).intValue();
                ((Integer) second).intValue();
                return Unit.INSTANCE;
            default:
                // The first argument is the new separator setting, and the second is unboxed only
                // to force a null check.
                boolean booleanValue = ((Boolean) first).booleanValue();
                ((Boolean) second).getClass();
                int settingsClassId = RecordSettingsActivity.CLASS_ID;
                // The shared flag and the formatter change only when the value differs from the
                // current one.
                if (booleanValue != ClockUtils.thousandsSep) {
                    ClockUtils.thousandsSep = booleanValue;
                    ClockUtils.amountFormat.setThousandsSep(booleanValue);
                }
                // The appearance event is posted on every call, even when the separator setting
                // did not change.
                LiveEventBus.get("UI_APPEARANCE_CHANGED").post(null);
                return Unit.INSTANCE;
        }
    }
}

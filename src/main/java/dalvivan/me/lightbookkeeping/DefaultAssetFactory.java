/*
 * Builds the starting list of four asset accounts. Each one gets a localized name from the
 * application's string resources, a fixed id from 1 to 4 and a shared creation time. Each name is
 * checked to be non-null before its Asset is constructed, and the list is returned in id order.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.entities.Asset;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultAssetFactory {
    public static final List<Asset> createDefaultAssets() {
        ArrayList<Asset> arrayList = new ArrayList<>();
        // The time is read once, so all four assets carry the same millisecond value.
        long time = new Date().getTime();
        String string;
        Intrinsics.checkNotNullExpressionValue(string = YiYuApp.getInstance().getString(StringRes2.asset_default_ali),
                "YiYuApp.INSTANCE.getStri…string.asset_default_ali)");
        // Only this first asset passes true as the eleventh argument; the other three pass false.
        Asset asset = new Asset(0, string, 0.0, 2, 0, time, 1, "asset_ali", null, 0.0, true, false, 0, "#5A9EF7", 0,
                null, null, null, 252689);
        // The id is set after construction, because the constructor receives 0 in its first
        // position.
        asset.id = 1;
        arrayList.add(asset);
        String string2;
        Intrinsics.checkNotNullExpressionValue(string2 = YiYuApp.getInstance().getString(StringRes2.asset_default_wx),
                "YiYuApp.INSTANCE.getStri….string.asset_default_wx)");
        Asset asset2 = new Asset(0, string2, 0.0, 2, 0, time, 2, "asset_wx", null, 0.0, false, false, 0, "#50B674", 0,
                null, null, null, 253713);
        asset2.id = 2;
        arrayList.add(asset2);
        String string3;
        Intrinsics.checkNotNullExpressionValue(string3 = YiYuApp.getInstance().getString(StringRes2.asset_default_cash),
                "YiYuApp.INSTANCE.getStri…tring.asset_default_cash)");
        Asset asset3 = new Asset(0, string3, 0.0, 1, 0, time, 3, "asset_cash", null, 0.0, false, false, 0, "#FFCE2D", 0,
                null, null, null, 253713);
        asset3.id = 3;
        arrayList.add(asset3);
        String string4;
        Intrinsics.checkNotNullExpressionValue(string4 = YiYuApp.getInstance().getString(StringRes2.asset_default_bank_card),
                "YiYuApp.INSTANCE.getStri…asset_default_bank_card)");
        // Unlike the other three, this asset passes null where they pass a color string.
        Asset asset4 = new Asset(0, string4, 0.0, 3, 0, time, 4, "bank_default", null, 0.0, false, false, 0, null, 0,
                null, null, null, 261905);
        asset4.id = 4;
        arrayList.add(asset4);
        return arrayList;
    }
}

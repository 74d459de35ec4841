/*
 * Reacts to each new asset list in three steps. It launches a view-model update with the full
 * list, then shows only the assets whose type is not 4. The layout mode from app settings picks a
 * flat or a grouped list. Finally, any refresh in progress on the page's refresh layout is
 * finished.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import dalvivan.me.base.database.entities.Asset;

public final class AssetListObserver<T> implements Observer<List<Asset>> {
    public final AssetListPage page;

    public AssetListObserver(AssetListPage assetListPage) {
        this.page = assetListPage;
    }

    @Override
    public void onChanged(List<Asset> list) {
        List<Asset> list2 = list;
        AssetListPage.Companion companion = AssetListPage.Companion;
        AssetViewModel viewModel = this.page.getViewModel();
        Intrinsics.checkNotNullExpressionValue(list2, "assets");
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(list2, "allAssets");
        // The update receives the unfiltered list, including the type-4 assets hidden below. A
        // failure goes to the error block.
        ViewModelLaunch.launch(viewModel, new AssetsUpdateBlock(viewModel, list2, null),
                new AssetsUpdateErrorBlock(viewModel, null), false, 4, null);
        ArrayList<Asset> arrayList = new ArrayList<>();
        Iterator<Asset> it = list2.iterator();
        while (true) {
            boolean z = true;
            if (!it.hasNext()) {
                break;
            }
            Asset next = it.next();
            // Type 4 is the only type dropped from the displayed list.
            if (next.type == 4) {
                z = false;
            }
            if (z) {
                arrayList.add(next);
            }
        }
        List<Asset> visibleAssets = CollectionsUtil.toList(arrayList);
        LogUtil.debug(null, "ASSET ACCOUNT LIST：" + visibleAssets, 1);
        AppSettings settings = AppSettings.INSTANCE;
        // Modes other than 1 and 2 leave the displayed list unchanged, but the refresh is still
        // finished.
        switch (AppSettings.getAssetListMode()) {
            case 1:
                this.page.updateFlatList(visibleAssets);
                break;
            case 2:
                this.page.updateGroupedList(visibleAssets);
                break;
        }
        SmartRefreshLayout smartRefreshLayout = AssetListPage.getBinding(this.page).srlAssetListLayout;
        Intrinsics.checkNotNullExpressionValue(smartRefreshLayout, "selfVB.srlAssetListLayout");
        Intrinsics.checkNotNullParameter(smartRefreshLayout, "$this$finishRefreshIfNeed");
        // finishRefresh is called only while a refresh state is active; in state None nothing
        // happens.
        if (smartRefreshLayout.getState() != RefreshStatus.None) {
            smartRefreshLayout.finishRefresh(true);
        }
    }
}

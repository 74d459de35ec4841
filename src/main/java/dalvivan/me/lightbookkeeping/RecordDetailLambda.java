/*
 * Submits a copy of the current record from the record detail screen once a boolean flag arrives
 * through the Kotlin Function1 bridge. When the record's asset id is valid, the asset is loaded as
 * LiveData held on the activity, and the copy is submitted with it. Otherwise the copy goes out at
 * once with no asset.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.recorddetail.RecordDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 记录详情：资产 id 无效时直接提交记录，否则先加载资产再提交。
 */
public final class RecordDetailLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final RecordDetailActivity activity;

    public void invoke(boolean newRecord) {
        // An id that CoroutineUtils reports as invalid means there is no asset to fetch, so
        // copyRecord receives null for the asset.
        if (CoroutineUtils.isInvalidId(RecordDetailActivity.requireRecord(activity).getRecord().assetId)) {
            activity.getViewModel().copyRecord(RecordDetailActivity.buildNewRecord(activity, newRecord), null);
        } else {
            RecordDetailActivity detail = activity;
            RecordDetailViewModel viewModel = detail.getViewModel();
            int assetId = RecordDetailActivity.requireRecord(activity).getRecord().assetId;
            // Kept on the activity so the observer below can remove itself through the same field.
            detail.assetLiveData = viewModel.assetRepository.getAsset(assetId);
            LiveData<Asset> assetData = detail.assetLiveData;
            if (assetData != null) {
                // 资产加载后只提交一次，随即移除观察者
                assetData.observe(detail, new Observer<Asset>() {
                    @Override
                    public void onChanged(Asset asset) {
                        Asset asset2 = asset;
                        int i = RecordDetailActivity.REQUEST_CODE;
                        activity.getViewModel().copyRecord(RecordDetailActivity.buildNewRecord(activity, newRecord), asset2);
                        LiveData<Asset> liveData = activity.assetLiveData;
                        if (liveData != null) {
                            // removeObservers drops every observer this activity registered on
                            // that LiveData, not only this one.
                            liveData.removeObservers(activity);
                        }
                    }
                });
            }
        }
    }

    @Override
    public Unit invoke(Boolean obj) {
        // A null Boolean throws NullPointerException on unboxing here.
        invoke(obj.booleanValue());
        return Unit.INSTANCE;
    }

    public RecordDetailLambda(RecordDetailActivity activity) {
        super(1);
        this.activity = activity;
    }
}

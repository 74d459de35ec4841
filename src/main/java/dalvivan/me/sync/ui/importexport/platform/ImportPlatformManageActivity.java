/*
 * Shows the list of import platforms held by a PlatformRecordViewModel and reports how deletions
 * turn out. The view model is created lazily through ViewModelInitializer on the first
 * getViewModel call and reused after that. initView observes the platform list: the first emission
 * builds and attaches the adapter, and each later one only replaces its data. onDataReady observes
 * the loading flag and the deletion result, and turns them into a loading indicator and a toast.
 * The binding is a shared recycler layout inflated into the page container, and restoreState only
 * sets the title.
 */
package dalvivan.me.sync.ui.importexport.platform;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import dalvivan.me.lightbookkeeping.BackupStringResources;
import dalvivan.me.lightbookkeeping.BaseBindingActivity;
import dalvivan.me.lightbookkeeping.CommonRecyclerBinding;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DatabaseModule;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import dalvivan.me.lightbookkeeping.ListUtils;
import dalvivan.me.lightbookkeeping.PlatformImportAdapter;
import dalvivan.me.lightbookkeeping.PlatformItemClickListener;
import dalvivan.me.lightbookkeeping.PlatformRecordViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import org.koin.core.module.Module;
import kotlin.LazyThreadSafetyMode;
import dalvivan.me.lightbookkeeping.UiExtKt;
import dalvivan.me.lightbookkeeping.AssetTabViews;
import dalvivan.me.lightbookkeeping.CalendarTabPartsKt;

@Route(path = "/sb/IPMAct")
public final class ImportPlatformManageActivity extends BaseBindingActivity {
    /**
     * Koin modules handed out through getItems; here the list holds only DatabaseModule.module.
     */
    public final List<Module> itemTypes = CoroutineUtils.listOf(DatabaseModule.module);
    /**
     * SYNCHRONIZED means the initializer runs at most once, even if several threads ask at the
     * same time, and every later getValue returns that same view model; the qualifier and the
     * parameters are both passed as null.
     */
    public final Lazy viewModelLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, null, null));
    public PlatformImportAdapter adapter;

    public final PlatformRecordViewModel getViewModel() {
        return (PlatformRecordViewModel) viewModelLazy.getValue();
    }

    @Override
    public void initView() {
        getViewModel().platforms.observe(this, new Observer<List>() {
            @Override
            public final void onChanged(List list) {
                // A null adapter marks the first emission, and the field is assigned only in this
                // branch, so every later emission takes the else branch.
                BaseQuickAdapter platformImportAdapter = ImportPlatformManageActivity.this.adapter;
                if (platformImportAdapter == null) {
                    Intrinsics.checkNotNullExpressionValue(list, "platforms");
                    PlatformImportAdapter platformImportAdapter3 = new PlatformImportAdapter(ListUtils.copyToArrayList(list));
                    // Empty view carrying the import_platform_empty_tip text, handed to
                    // attachAnimationAdapter together with the adapter and the recycler view.
                    View createEmptyView = AssetTabViews.INSTANCE.createEmptyView(ImportPlatformManageActivity.this, 0, BackupStringResources.import_platform_empty_tip);
                    CommonRecyclerBinding commonRecyclerBinding = (CommonRecyclerBinding) ImportPlatformManageActivity.this.binding;
                    // Throws if the binding has not been created yet, so this observer relies on
                    // createBinding having run before the first list arrives.
                    Intrinsics.checkNotNull(commonRecyclerBinding);
                    RecyclerView recyclerView = commonRecyclerBinding.recyclerViewCommon;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "selfPageVB.recyclerViewCommon");
                    CalendarTabPartsKt.attachAnimationAdapter(platformImportAdapter3, createEmptyView, null, recyclerView, null);
                    // The child-click listener is given both the new adapter and this observer.
                    platformImportAdapter3.setOnItemChildClickListener(new PlatformItemClickListener(platformImportAdapter3, this));
                    ImportPlatformManageActivity.this.adapter = platformImportAdapter3;
                } else {
                    // Later emissions replace the adapter's data with the new list instead of
                    // building a new adapter, so the recycler view keeps the one attached on the
                    // first emission.
                    platformImportAdapter.setList(list);
                }
            }
        });
    }

    @Override
    public void onDataReady() {
        getViewModel().loading.observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean bool) {
                // A null value posted to loading fails here with a NullPointerException before
                // showLoading is reached.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                ImportPlatformManageActivity.this.showLoading(bool.booleanValue(), BackupStringResources.loading_tip_deleting);
            }
        });
        getViewModel().uiState.observe(this, new Observer<ResultBoolean>() {
            @Override
            public final void onChanged(ResultBoolean resultBoolean) {
                // On success only the delete_success toast is shown and the method returns; on
                // failure the result's message is formatted into delete_failed_with_message.
                if (resultBoolean.success) {
                    ImportPlatformManageActivity importPlatformManageActivity = ImportPlatformManageActivity.this;
                    String string = importPlatformManageActivity.getString(BackupStringResources.delete_success);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.delete_success)");
                    UiExtKt.toastShort(importPlatformManageActivity, string);
                    return;
                }
                ImportPlatformManageActivity importPlatformManageActivity2 = ImportPlatformManageActivity.this;
                String string2 = importPlatformManageActivity2.getString(BackupStringResources.delete_failed_with_message, new Object[]{resultBoolean.message});
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.delet…with_message, it.message)");
                UiExtKt.toastShort(importPlatformManageActivity2, string2);
            }
        });
    }

    @Override
    public List<Module> getItems() {
        return itemTypes;
    }

    @Override
    public ViewBinding createBinding() {
        // attachToRoot is true, so the inflated layout is added to getPageContainer() rather than
        // standing alone as the root.
        CommonRecyclerBinding inflate = CommonRecyclerBinding.inflate(getLayoutInflater(), getPageContainer(), true);
        Intrinsics.checkNotNullExpressionValue(inflate, "CommonRecyclerViewLayout…           true\n        )");
        return inflate;
    }

    @Override
    public void restoreState(Bundle bundle) {
        setTitleText(BackupStringResources.import_manage);
    }
}

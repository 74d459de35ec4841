/*
 * Shows a grid-style list of assets from an AssetViewModel and reports the outcome of its result
 * state. The view model is resolved lazily from Koin's root scope the first time getViewModel is
 * called. initView observes the asset list and rebuilds the adapter and its click listeners on
 * each emission. onDataReady observes resultState and either finishes after a success toast or
 * shows a failure toast. restoreState sets the title and a help icon that routes to the web page
 * activity.
 */
package dalvivan.me.bookkeeping.ui.assets.hide;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.lightbookkeeping.CalendarTabPartsKt;
import dalvivan.me.lightbookkeeping.AssetHideItemClickListener;
import dalvivan.me.lightbookkeeping.AssetHideItemDetailClickListener;
import dalvivan.me.lightbookkeeping.AssetViewModel;
import dalvivan.me.lightbookkeeping.AssetTabViews;
import dalvivan.me.lightbookkeeping.AssetListAdapter;
import dalvivan.me.lightbookkeeping.BaseBindingActivity;
import dalvivan.me.lightbookkeeping.CommonRecyclerBinding;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import org.koin.core.module.Module;
import dalvivan.me.lightbookkeeping.AssetModulesKt;
import dalvivan.me.lightbookkeeping.DrawableResourceIds2;
import dalvivan.me.lightbookkeeping.ReflectionUtil;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import com.alibaba.android.arouter.launcher.ARouter;
import dalvivan.me.lightbookkeeping.StringResourceIds;
import kotlin.LazyThreadSafetyMode;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AssetHideActivity extends BaseBindingActivity {
    public static final int DEFAULT_INDEX = 0;

    public final int spanCount = 4;
    public final int defaultFilter = 0;
    /**
     * Single-element list holding the database Koin module, handed to the base class through
     * getItems.
     */
    public final List<Module> modules;
    public final Lazy v;

    public AssetHideActivity() {
        // SYNCHRONIZED lazy: the first getValue looks up AssetViewModel in the root scope with no
        // qualifier or parameters, and every later call returns that same instance.
        this.v = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> ComponentCallbackExtKt.getKoin(this).getScopeRegistry().getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(AssetViewModel.class), null, null));
        this.modules = CoroutineUtils.listOf(AssetModulesKt.getDatabaseModule());
    }

    @Override
    public void onDataReady() {
        // Observation is bound to this activity's lifecycle, so updates stop once it is destroyed.
        this.getViewModel().resultState.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ResultBoolean it = (ResultBoolean) o;
                String msg;
                // On success the activity closes after showing the toast; on failure it stays open
                // and the server-side message is inserted into the failure text.
                if (it.success) {
                    msg = AssetHideActivity.this.getString(StringResourceIds.settle_success);
                    UiUtilsKt.finishActivityAfterToast(AssetHideActivity.this, msg);
                } else {
                    msg = AssetHideActivity.this.getString(StringResourceIds.settle_failed, it.message);
                    UiUtilsKt.toastLong(AssetHideActivity.this, msg, 0, 2);
                }
            }
        });
    }

    public int getDefaultFilter() {
        return defaultFilter;
    }

    @Override
    public List<Module> getItems() {
        return modules;
    }

    @Override
    public ViewBinding createBinding() {
        return CommonRecyclerBinding.inflate(this.getLayoutInflater(), this.getPageContainer(), true);
    }

    public int getSpanCount() {
        return spanCount;
    }

    @Override
    public void initView() {
        this.getViewModel().assets.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                List it = (List) o;
                // A null emission is replaced by an empty list so the adapter is never built on
                // null.
                List result = it != null ? it : new ArrayList<>();
                // A new adapter is created per emission, so both listeners below must be
                // re-attached each time, since they hold this adapter.
                final AssetListAdapter adapter = new AssetListAdapter(result);
                View placeholder = AssetTabViews.INSTANCE.createEmptyView(AssetHideActivity.this,
                        DrawableResourceIds2.asset_empty_placeholder, StringResourceIds.asset_list_empty);
                ViewBinding binding = AssetHideActivity.this.binding;
                // This cast holds only because createBinding inflates a CommonRecyclerBinding.
                RecyclerView rv = ((CommonRecyclerBinding) binding).recyclerViewCommon;
                CalendarTabPartsKt.attachAnimationAdapter(adapter, placeholder, null, rv, null);

                // Both listeners receive the adapter and this activity.
                adapter.setOnItemClickListener(new AssetHideItemDetailClickListener(adapter, AssetHideActivity.this));
                // Taps and long presses get different listener classes, each given the same
                // adapter.
                adapter.setOnItemLongClickListener(new AssetHideItemClickListener(adapter, AssetHideActivity.this));
            }
        });
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        this.setTitleText(StringResourceIds.asset_account_hide);
        // Opens the help page about hidden assets in the web page activity
        final class HelpClickAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // The generic entry point casts to View and returns Unit to satisfy the Function1
                // contract.
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                String title = AssetHideActivity.this.getString(StringResourceIds.asset_account_hide);
                // Title and page address travel as string extras that the routed activity reads.
                ARouter.getInstance().build("/base/NWAct").withString("KEY_WEB_TITLE", title).withString("KEY_WEB_URL",
                        "https://guide.ledger.example/features/asset#hideassets").navigation();
            }

            public HelpClickAction() {
                super(1);
            }
        }
        this.setRightIcon(DrawableResourceIds2.ic_question_help, new HelpClickAction());
    }

    public final AssetViewModel getViewModel() {
        return (AssetViewModel) v.getValue();
    }
}

package dalvivan.me.bookkeeping.ui.assets.hide;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.AssetHideItemClickListener;
import dalvivan.me.lightbookkeeping.AssetHideItemClickListener2;
import dalvivan.me.lightbookkeeping.AssetHideViewModel;
import dalvivan.me.lightbookkeeping.AssetItemMapper;
import dalvivan.me.lightbookkeeping.AssetListAdapter;
import dalvivan.me.lightbookkeeping.BaseBindingActivity;
import dalvivan.me.lightbookkeeping.CommonRecyclerBinding;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DatabaseModule;
import dalvivan.me.lightbookkeeping.DatabaseModule2;
import dalvivan.me.lightbookkeeping.DrawableResourceIds2;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.LazyValue;
import dalvivan.me.lightbookkeeping.OneArgFunction;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.RouterUtils;
import dalvivan.me.lightbookkeeping.StringResourceIds;
import dalvivan.me.lightbookkeeping.ThreadSafetyMode;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import dalvivan.me.lightbookkeeping.UnitValue;
import dalvivan.me.lightbookkeeping.ViewModelInitializer;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Lists asset accounts in a four-column grid for hiding. It closes itself once the view model
 * reports a successful result.
 */
public final class AssetHideActivity extends BaseBindingActivity {
    public static final int DEFAULT_INDEX = 0;

    public final int spanCount = 4;
    public final int defaultFilter = 0;
    public final List<DatabaseModule> modules;
    public final LazyValue v;

    public AssetHideActivity() {
        // The view model is created on first getViewModel call, under synchronized lazy
        // initialization.
        this.v = CoroutineUtils.lazyViewModel(ThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, null, null));
        this.modules = CoroutineUtils.modulesOf(DatabaseModule2.ASSET);
    }

    @Override
    public void onDataReady() {
        // Success shows a toast and then finishes the activity. Failure shows a long toast with
        // the error message and keeps the screen open.
        this.getViewModel().resultState.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                ResultBoolean it = (ResultBoolean) o;
                String msg;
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

    @Override
    public int getDefaultFilter() {
        return defaultFilter;
    }

    @Override
    public List<DatabaseModule> getModules() {
        return modules;
    }

    @Override
    public ViewBinding createBinding() {
        // Inflating with attachToRoot true places the recycler layout inside the base root layout.
        ViewBinding binding = CommonRecyclerBinding.inflate(this.getLayoutInflater(), this.getRootLayout(), true);
        return binding;
    }

    @Override
    public int getSpanCount() {
        return spanCount;
    }

    @Override
    public void initView() {
        this.getViewModel().assets.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                List it = (List) o;
                // A null emission becomes an empty list, so an adapter and its empty placeholder
                // are still attached.
                List result = it != null ? AssetItemMapper.mapItems(it) : new ArrayList<>();
                // Every emission builds a fresh adapter, so the click listeners below are attached
                // again each time.
                final AssetListAdapter adapter = new AssetListAdapter(result);
                View placeholder = CoroutineUtils.createPlaceholder(AssetHideActivity.this,
                        DrawableResourceIds2.asset_empty_placeholder, 0, null, 6);
                ViewBinding binding = AssetHideActivity.this.binding;
                RecyclerView rv = ((CommonRecyclerBinding) binding).recyclerViewCommon;
                AppUtils.attachAnimationAdapter(adapter, null, placeholder, null, null, false, false, rv, 61);

                // Both listeners receive the adapter and this observer.
                adapter.setOnItemClickListener(new AssetHideItemClickListener(adapter, this));
                adapter.setOnItemLongClickListener(new AssetHideItemClickListener2(adapter, this));
            }
        });
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        this.setTitleRes(StringResourceIds.asset_account_hide);
        // Opens the help page about hidden assets in the web page activity
        final class HelpClickAction extends Lambda implements OneArgFunction {
            @Override
            public Object invoke(Object o) {
                // The generic entry casts its argument to View and returns Unit, so the caller
                // must pass a View.
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                String title = AssetHideActivity.this.getString(StringResourceIds.asset_account_hide);
                RouterUtils.navigate("/base/NWAct", "KEY_WEB_TITLE", title, "KEY_WEB_URL",
                        "https://guide.ledger.example/features/asset#hideassets");
            }

            public HelpClickAction() {
                // Declares an arity of one, matching the single View argument.
                super(1);
            }
        }
        // The help icon reuses the page title as the web page title.
        this.addIconAction(DrawableResourceIds2.ic_question_help, new HelpClickAction());
    }

    /**
     * The cast relies on the lazy initializer producing an AssetHideViewModel.
     */
    public final AssetHideViewModel getViewModel() {
        return (AssetHideViewModel) v.getValue();
    }
}

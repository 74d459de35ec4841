/*
 * Hosts the wish list screen: it builds its view binding by hand, lazily resolves a WishViewModel
 * through Koin and reacts to the view model's streams. initView observes the wish list, which
 * WishesObserver turns into an adapter on the first emission, and onDataReady observes the loading
 * flag and the save, delete and realize results, each shown as a toast by a ResultObserver.
 * restoreState wires the back, add and filter clicks. The realize, edit and delete actions reach
 * the view model through getViewModel, whose synchronized lazy hands every caller the same
 * instance.
 */
package dalvivan.me.settings.ui.independent.wish;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.lightbookkeeping.AttrRes;
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DateHelper;
import dalvivan.me.lightbookkeeping.DialogUtils;
import dalvivan.me.lightbookkeeping.WishPartsKt;
import dalvivan.me.lightbookkeeping.LayoutRes2;
import kotlin.Lazy;
import dalvivan.me.lightbookkeeping.WishListActivityBinding;
import com.afollestad.materialdialogs.MaterialDialog;
import dalvivan.me.lightbookkeeping.NullChecks;
import dalvivan.me.lightbookkeeping.StringRes;
import org.koin.core.module.Module;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import dalvivan.me.lightbookkeeping.ViewIds9;
import dalvivan.me.lightbookkeeping.WishListAdapter;
import dalvivan.me.lightbookkeeping.WishViewModel;
import dalvivan.me.lightbookkeeping.WishFilterClickListener;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.Wish;

/**
 * Wish list screen. The four UnaryFunction fields below are the per-item actions (detail, realize,
 * edit, delete), and each one wraps this activity.
 */
// The settings entry opens the wish list by this route (the pending kt copy named it first).
@Route(path = "/budget/ui/WishListActivity")
public final class WishListActivity extends BaseViewBindingActivity<WishListActivityBinding> {
  /**
   * Koin modules handed out by getItems; the list holds only wishModule.
   */
  public final List<Module> menuItems =
      CoroutineUtils.listOf(WishPartsKt.wishModule);

  /**
   * The value is created on the first getValue call, when the injector resolves WishViewModel from
   * Koin with no qualifier and no parameters; the synchronized mode makes concurrent first calls
   * share a single result.
   */
  public final Lazy viewModelDelegate =
      CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
          new WishViewModelInjector(this, null, null));

  /**
   * Stays null until the first non-null wish list reaches WishesObserver, which creates the
   * adapter and afterwards only swaps its data.
   */
  public WishListAdapter adapter;

  /**
   * Replaced rather than mutated: WishesObserver assigns the converted list here on each non-null
   * emission.
   */
  public List<Wish> wishes = new ArrayList<>();

  // Shows the details of a wish in a read-only dialog
  private final class WishDetailClick extends Lambda implements Function1 {

    WishDetailClick() {
      super(1);
    }

    @Override
    public Object invoke(Object o) {
      invoke((Wish) o);
      return Unit.INSTANCE;
    }

    /**
     * Builds a read-only detail dialog for the wish; the custom view is fetched after show, and
     * its text views are looked up in it by id and then filled.
     */
    public final void invoke(Wish wish) {
      NullChecks.checkNotNullParameter(wish, "wish");
      MaterialDialog dialog = new MaterialDialog(WishListActivity.this, com.afollestad.materialdialogs.ModalDialog.INSTANCE);
      DialogUtils.INSTANCE.attachContext(dialog, WishListActivity.this.getSelf());
      DialogCustomViewExtKt.customView(dialog, LayoutRes2.wish_view_dialog, null, false, false, true, false);
      dialog.show();
      View view = DialogCustomViewExtKt.getCustomView(dialog);
      TextView contentView = view.findViewById(ViewIds9.tvWishContent);
      TextView valueView = view.findViewById(ViewIds9.tvWishValue);
      TextView createView = view.findViewById(ViewIds9.tvWishCreateDate);
      TextView realizeView = view.findViewById(ViewIds9.tvWishRealizedDate);
      LinearLayout realizeLayout = view.findViewById(ViewIds9.llWishRealizedDate);

      contentView.setText(wish.wishContent);
      valueView.setText(
          CoroutineUtils.formatMoney(wish.wishValue, false));
      createView.setText(
          DateHelper.getInstance().formatDateTime(wish.createDate));
      // A realized wish whose realizedDate is -1 still shows the realized row, because visibility
      // depends only on isRealized, but its date text is left as the layout sets it.
      if (wish.isRealized
          && wish.realizedDate != -1L) {
        realizeView.setText(DateHelper.getInstance().formatDateTime(wish.realizedDate));
      }
      CommonUtils.setVisible(realizeLayout, wish.isRealized);
    }
  }

  /**
   * Reaches the activity through the inner class, while the other three actions receive the
   * activity as a constructor argument.
   */
  public final Function1<Wish, Unit> onDetailClick = new WishDetailClick();

  public final Function1<Wish, Unit> onRealizeClick = new WishRealizeDialog(this);

  public final Function1<Wish, Unit> onEditClick = new WishEditDialog(this);

  public final Function1<Wish, Unit> onDeleteClick = new WishDeleteDialog(this);

  /**
   * The first call runs WishViewModelInjector, and every later call returns the same instance from
   * the lazy delegate.
   */
  public final WishViewModel getViewModel() {
    return (WishViewModel) viewModelDelegate.getValue();
  }

  public static final int defaultIndex = 0;

  @Override
  public void onDataReady() {
    // Each value emitted by loading is passed to showLoading together with the wait text.
    Observer loadingObserver = new Observer() {
      @Override
      public void onChanged(Object t) {
        Boolean it = (Boolean) t;
        showLoading(it, StringRes.loading_tip_wait);
      }
    };
    getViewModel().loading.observe(this, loadingObserver);

    // Each result stream gets its own ResultObserver, registered with this activity as the
    // lifecycle owner.
    getViewModel().saveResult.observe(this, new ResultObserver<>(0, this));

    getViewModel().deleteResult.observe(this, new ResultObserver<>(1, this));

    getViewModel().realizeResult.observe(this, new ResultObserver<>(2, this));
  }

  @Override
  public void initImmersionBar() {
    ImmersionBar bar = ImmersionBar.with(this);
    // The status bar and the navigation bar both take the page root background color from the
    // theme attribute.
    bar.statusBarColorInt(CommonUtils.obtainAttrColor(this, AttrRes.colorPageRootBgTheme, defaultIndex, 2));
    bar.navigationBarColorInt(CommonUtils.obtainAttrColor(this, AttrRes.colorPageRootBgTheme, defaultIndex, 2));
    bar.autoDarkModeEnable(true);
    bar.init();
  }

  @Override
  public List<Module> getItems() {
    return this.menuItems;
  }

  @Override
  public WishListActivityBinding createBinding() {
    // Inflates with no parent and then checks each required view in turn; id always holds the id
    // looked up last, so the exception below names the first missing view. If ivWishAdd is absent,
    // for example, the chain stops there and the message carries the resource name of ivWishAdd.
    View inflate = getLayoutInflater().inflate(LayoutRes2.wish_list_activity, null, false);
    int id = ViewIds9.ivTitleBack;
    ImageView view = inflate.findViewById(id);
    if (view != null) {
      id = ViewIds9.ivWishAdd;
      ImageView view2 = inflate.findViewById(id);
      if (view2 != null) {
        // The root must be a LinearLayout; it fills both the root slot and a second slot of the
        // binding.
        LinearLayout view3 = (LinearLayout) inflate;
        id = ViewIds9.tvTitle;
        TextView view4 = inflate.findViewById(id);
        if (view4 != null) {
          id = ViewIds9.tvWishFilter;
          TextView view5 = inflate.findViewById(id);
          if (view5 != null) {
            id = ViewIds9.wishRecyclerView;
            RecyclerView view6 = inflate.findViewById(id);
            if (view6 != null) {

              WishListActivityBinding binding =
                  new WishListActivityBinding(view3, view, view2, view3, view4, view5, view6);
              NullChecks.checkNotNullExpressionValue(binding, "WishListActivityBinding.inflate(layoutInflater)");
              return binding;
            }
          }
        }
      }
    }
    // Reached only when one of the lookups returned null.
    String missingId = inflate.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The page binding, for the observers and listeners of this screen. */
  public WishListActivityBinding getSelfPageVB() {
    return this.binding;
  }

  @Override
  public void initView() {
    // WishesObserver creates the adapter when the first list arrives, so no adapter exists before
    // this observer fires.
    getViewModel().wishes.observe(this, new WishesObserver(this));
  }

  @Override
  public void restoreState(Bundle state) {
    WishListActivityBinding binding = this.binding;
    NullChecks.checkNotNull(binding);
    // The back icon gets index 0 of WishClickListener, and the add icon below gets index 1.
    binding.icon.setOnClickListener(new WishClickListener(0, this));

    WishListActivityBinding binding2 = this.binding;
    NullChecks.checkNotNull(binding2);
    binding2.actionIcon.setOnClickListener(new WishClickListener(1, this));

    // WishesObserver resets the filter label to the all string on every new list.
    this.binding.filterView.setOnClickListener(new WishFilterClickListener(this));
  }
}

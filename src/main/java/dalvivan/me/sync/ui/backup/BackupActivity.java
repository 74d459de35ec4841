/*
 * Runs the backup screen. It builds two view bindings: a local-backup block in the center
 * container, and a page with the WebDAV, limit and restore-mode rows. It wires their clicks and
 * switches to AppSettings, dialogs and the lazily created AccountViewModel. Outcomes of view-model
 * work come back through the LiveData observers registered in onDataReady, which show toasts, show
 * file-picker sheets or restart the process. Switches are seeded from stored settings before their
 * listeners are attached. WebDAV actions start disabled, and a connection is attempted only when
 * WebDAV settings are stored.
 */
package dalvivan.me.sync.ui.backup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.util.List;
import java.util.Objects;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.jakewharton.rxbinding3.view.RxView;
import io.reactivex.Observable;
import dalvivan.me.lightbookkeeping.AccountViewModel;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AutoBackupToggle;
import dalvivan.me.lightbookkeeping.AutoBackupToggle2;
import dalvivan.me.lightbookkeeping.BackupActivityBinding;
import dalvivan.me.lightbookkeeping.BackupComponentLocalBinding;
import dalvivan.me.lightbookkeeping.BackupLimitClickListener;
import dalvivan.me.lightbookkeeping.BackupPartsKt;
import dalvivan.me.lightbookkeeping.BackupStringResources;
import dalvivan.me.lightbookkeeping.BackupViewModelInitializer;
import dalvivan.me.lightbookkeeping.BaseTopViewActivity;
import dalvivan.me.lightbookkeeping.BaseViewModel;
import dalvivan.me.lightbookkeeping.ClickThrottle;
import dalvivan.me.lightbookkeeping.CoordinateMode;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.CreditDetailExtKt;
import dalvivan.me.lightbookkeeping.DefaultTotalProvider;
import dalvivan.me.lightbookkeeping.DialogUtils;
import dalvivan.me.lightbookkeeping.DrawableResources;
import dalvivan.me.lightbookkeeping.ExceptionResultSetter;
import dalvivan.me.lightbookkeeping.FindAllBackupFilesContinuation;
import dalvivan.me.lightbookkeeping.FindBackupFilesErrorHandler;
import dalvivan.me.lightbookkeeping.IoScheduler;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.LayoutIds;
import kotlin.Lazy;
import dalvivan.me.lightbookkeeping.LoadedListCallback;
import dalvivan.me.lightbookkeeping.LocalBackupConfirmAction;
import kotlin.jvm.functions.Function0;
import dalvivan.me.lightbookkeeping.ProgressCallback;
import dalvivan.me.lightbookkeeping.ProgressUpdater;
import dalvivan.me.lightbookkeeping.ScreenItems;
import dalvivan.me.lightbookkeeping.StoragePaths;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.lightbookkeeping.ViewIds;
import dalvivan.me.lightbookkeeping.WebDavBackupFileSource;
import dalvivan.me.lightbookkeeping.WebDavConnectCallback;
import dalvivan.me.lightbookkeeping.WebDavSettingsClickListener;
import dalvivan.me.lightbookkeeping.WebDavUploadAction;
import dalvivan.me.lightbookkeeping.WebDavUploadConfirmAction;
import dalvivan.me.lightbookkeeping.WebNavigator;
import dalvivan.me.lightbookkeeping.WifiAutoCbToggle;
import org.koin.core.module.Module;

/**
 * Every cast of binding to BackupActivityBinding and of topViewBinding to
 * BackupComponentLocalBinding in this class assumes those fields hold the objects returned by
 * createBinding and inflateBinding.
 */
@Route(path = "/sb/BAct")
public final class BackupActivity extends BaseTopViewActivity {
  public static final int DEFAULT_INDEX = 0;
  /**
   * Fixed at construction and returned as-is by getCoordinateMode.
   */
  private final CoordinateMode coordinateMode;

  /**
   * Single-element list built once in the constructor; getItems returns this same instance on
   * every call.
   */
  private final List<Module> menuItems;
  /**
   * SYNCHRONIZED mode means the initializer runs at most once, even if getViewModel is called from
   * several threads, and every later call gets the same view model.
   */
  private final Lazy viewModelLazy;

  /**
   * Only the three final fields are set here; the view model is not created until getViewModel is
   * first called.
   */
  public BackupActivity() {
    super();
    this.coordinateMode = CoordinateMode.COORDINATE_AUTO;
    this.menuItems = CoroutineUtils.listOf(ScreenItems.TOP_VIEW);
    this.viewModelLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BackupViewModelInitializer(this, null, null));
  }

  /**
   * Restarts the app process with an intent for the home screen, whose class is looked up by name
   * at runtime. If the class cannot be loaded, the checked ClassNotFoundException is rethrown
   * unchanged through sneakyThrow, as is anything triggerRebirth throws.
   */
  public static final void restartToHomePage(BackupActivity activity) {
    try {
      ProcessPhoenix.triggerRebirth(activity,
          new Intent(activity, Class.forName("dalvivan.me.lightbookkeeping.HomeActivity")));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Gives outside callers the page binding; requireNonNull throws NullPointerException while
   * binding is still null, and the cast fails if it holds a different binding type.
   */
  public static final BackupActivityBinding selfPageBinding(BackupActivity activity) {
    ViewBinding viewBinding1 = activity.binding;
    Objects.requireNonNull(viewBinding1);
    return (BackupActivityBinding) viewBinding1;
  }

  /**
   * Each observer is tied to this activity's lifecycle. The number passed to BackupResultObserver
   * selects its branch: saveState uses 0, deleteState 1, webDavRestoreState 2 and resetState 3.
   */
  @Override
  public void onDataReady() {
    this.getViewModel().loading.observe(this, new Observer() {
      @Override
      public void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        // The Boolean from loading goes straight to showLoading together with the wait tip.
        BackupActivity.this.showLoading(bool, BackupStringResources.loading_tip_wait);
      }
    });
    // Modes: 0 backup, 1 local restore, 2 WebDAV restore, 3 delete
    this.getViewModel().saveState.observe(this, new BackupResultObserver<>(0, this));
    this.getViewModel().localFilesState.observe(this, new LocalFilesObserver<>(this));
    this.getViewModel().deleteState.observe(this, new BackupResultObserver<>(1, this));
    // categoriesState feeds the WebDAV file picker, and localFilesState feeds the local one.
    this.getViewModel().categoriesState.observe(this, new WebDavFilesObserver<>(this));
    this.getViewModel().webDavRestoreState.observe(this, new BackupResultObserver<>(2, this));
    this.getViewModel().resetState.observe(this, new BackupResultObserver<>(3, this));
  }

  /**
   * Switches both WebDAV action rows and the auto-backup switch together. getSwitchButton may
   * return null, in which case only the two rows change. restoreState calls this with false before
   * any connection attempt.
   */
  public final void setWebDavControlsEnabled(boolean bool) {
    ViewBinding viewBinding1 = this.binding;
    LinearLayout webDavExecuteBackupItem = ((BackupActivityBinding) viewBinding1).itemWebDAVExecuteBackup;
    webDavExecuteBackupItem.setEnabled(bool);
    viewBinding1 = this.binding;
    LinearLayout webDavExecuteRestoreItem = ((BackupActivityBinding) viewBinding1).itemWebDAVExecuteRestore;
    webDavExecuteRestoreItem.setEnabled(bool);
    viewBinding1 = this.binding;
    CompoundButton switchButton = ((BackupActivityBinding) viewBinding1).itemWebDAVBackupAuto.getSwitchButton();
    if (switchButton != null) {
      switchButton.setEnabled(bool);
    }
  }

  /**
   * Inflates without attaching, then adds the view explicitly, so it sits in the center container
   * before the lookups run. The lookups are nested, so the first missing item stops the chain. i
   * always holds the ID of the most recent lookup, so the exception names exactly that view.
   */
  @Override
  public ViewBinding inflateBinding() {
    LayoutInflater layoutInflater = this.getLayoutInflater();
    ViewGroup viewGroup = this.getCenterContainer();
    View view = layoutInflater.inflate(LayoutIds.backup_component_local, viewGroup, false);
    viewGroup.addView(view);
    int i = ViewIds.itemLocalBackup;
    CompositeItem compositeItem = (CompositeItem) view.findViewById(i);
    if (compositeItem != null) {
      i = ViewIds.itemLocalBackupAuto;
      CompositeItem compositeItem1 = (CompositeItem) view.findViewById(i);
      if (compositeItem1 != null) {
        i = ViewIds.itemRestoreLocalBackup;
        CompositeItem compositeItem2 = (CompositeItem) view.findViewById(i);
        if (compositeItem2 != null) {
          return new BackupComponentLocalBinding((CompositeItemGroupContainer) view, compositeItem, compositeItem1, compositeItem2);
        }

      }

    }

    // Reached only after a lookup returned null. For example, if itemRestoreLocalBackup is absent,
    // i equals that ID and the message ends with its resource name.
    String name = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @Override
  public CoordinateMode getCoordinateMode() {
    return this.coordinateMode;
  }

  @Override
  public List<Module> getItems() {
    return this.menuItems;
  }

  /**
   * Same pattern as inflateBinding, for the page container: inflate, attach, then look up ten
   * required views in order and throw naming the first one not found. The root must be a
   * LinearLayout and llWebDAVBackup a CompositeItemGroupContainer, or the casts fail.
   */
  @Override
  public ViewBinding createBinding() {
    LayoutInflater layoutInflater = this.getLayoutInflater();
    ViewGroup viewGroup = this.getPageContainer();
    View view = layoutInflater.inflate(LayoutIds.backup_activity, viewGroup, false);
    viewGroup.addView(view);
    int i = ViewIds.itemRestoreCompatMode;
    CompositeItem compositeItem = (CompositeItem) view.findViewById(i);
    if (compositeItem != null) {
      i = ViewIds.itemWebDAVBackupAuto;
      CompositeItem compositeItem1 = (CompositeItem) view.findViewById(i);
      if (compositeItem1 != null) {
        i = ViewIds.itemWebDAVBackupAutoStrategy;
        CompositeItem compositeItem2 = (CompositeItem) view.findViewById(i);
        if (compositeItem2 != null) {
          i = ViewIds.itemWebDAVBackupNetworkConstraint;
          CompositeItem compositeItem3 = (CompositeItem) view.findViewById(i);
          if (compositeItem3 != null) {
            i = ViewIds.itemWebDAVExecuteBackup;
            CompositeItem compositeItem4 = (CompositeItem) view.findViewById(i);
            if (compositeItem4 != null) {
              i = ViewIds.itemWebDAVExecuteRestore;
              CompositeItem compositeItem5 = (CompositeItem) view.findViewById(i);
              if (compositeItem5 != null) {
                i = ViewIds.itemWebDAVSettings;
                CompositeItem compositeItem6 = (CompositeItem) view.findViewById(i);
                if (compositeItem6 != null) {
                  i = ViewIds.itemWebDAVTutorial;
                  CompositeItem compositeItem7 = (CompositeItem) view.findViewById(i);
                  if (compositeItem7 != null) {
                    i = ViewIds.llWebDAVBackup;
                    CompositeItemGroupContainer compositeItemGroupContainer = (CompositeItemGroupContainer) view.findViewById(i);
                    if (compositeItemGroupContainer != null) {
                      i = ViewIds.stripItemBackupLimit;
                      CompositeItem compositeItem8 = (CompositeItem) view.findViewById(i);
                      if (compositeItem8 != null) {
                        return new BackupActivityBinding((LinearLayout) view, compositeItem, compositeItem1, compositeItem2, compositeItem3, compositeItem4, compositeItem5, compositeItem6, compositeItem7, compositeItemGroupContainer, compositeItem8);
                      }

                    }

                  }

                }

              }

            }

          }

        }

      }

    }

    // i names the first failed lookup; for example, it is stripItemBackupLimit when every earlier
    // view was found.
    String name = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  /**
   * Wires every control once the bindings exist. The order matters in two ways. WebDAV controls
   * are disabled before a connection is attempted. Each switch gets its stored value before its
   * change listener is attached, so the listener is not in place when the initial state is
   * applied.
   */
  @Override
  public void restoreState(Bundle bundle) {
    this.setTopTitle(BackupStringResources.backup_title);
    // Adapts the one-argument callback the title icon takes: invoke(Object) forwards to the View
    // overload and returns Unit to satisfy Function1.
    final class HelpIconClickAction extends Lambda implements Function1 {
      @Override
      public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
      }

      public final void invoke(View it) {
        // Opens the backup guide page, titled with the same string as the screen.
        String title = BackupActivity.this.getString(BackupStringResources.backup_title);
        WebNavigator.openUrl(title, "https://guide.docs.example/datamanage/backup");
      }

      public HelpIconClickAction() {
        super(1);
      }
    }
    this.setTitleRightIcon(DrawableResources.ic_question_help, new HelpIconClickAction());

    ViewBinding viewBinding1 = this.topViewBinding;
    CompositeItem compositeItem = ((BackupComponentLocalBinding) viewBinding1).itemLocalBackup;
    final class LocalBackupClickAction extends Lambda implements Function0 {
      @Override
      public Object invoke() {
        handle();
        return Unit.INSTANCE;
      }

      /**
       * Only asks for confirmation. The backup itself runs from LocalBackupConfirmAction when the
       * positive button is pressed; cancel has no action.
       */
      public final void handle() {
        BackupActivity activity = BackupActivity.this;
        MaterialDialog dialog = new MaterialDialog(BackupActivity.this, ModalDialog.INSTANCE);
        DialogUtils.INSTANCE.attachContext(dialog, activity);
        dialog.title(BackupStringResources.local_backup, null);
        // The confirmation text is formatted with the manual backup folder, so the user sees where
        // the file goes.
        String confirmMessage = activity.getString(BackupStringResources.local_backup_confirm, StoragePaths.manualBackupDir);
        dialog.message(null, confirmMessage, null);
        dialog.negativeButton(BackupStringResources.cancel, null, null);
        dialog.positiveButton(BackupStringResources.backup, null, new LocalBackupConfirmAction(BackupActivity.this));
        dialog.show();
      }

      public LocalBackupClickAction() {
        super(0);
      }
    }
    ClickThrottle.throttleFirstClick(RxView.clicks(compositeItem), new LocalBackupClickAction());

    viewBinding1 = this.topViewBinding;
    compositeItem = ((BackupComponentLocalBinding) viewBinding1).itemRestoreLocalBackup;
    final class LocalRestoreClickAction extends Lambda implements Function0 {
      @Override
      public Object invoke() {
        handle();
        return Unit.INSTANCE;
      }

      /**
       * Starts the local backup-file search as a view-model job with its own error handler.
       * Nothing is shown from this method; the outcome is reported through the view model.
       */
      public final void handle() {
        AccountViewModel viewModel = BackupActivity.this.getViewModel();
        BaseViewModel.launchDefault(viewModel, new FindAllBackupFilesContinuation(viewModel, null),
            new FindBackupFilesErrorHandler(viewModel, null), false, 4, null);
      }

      public LocalRestoreClickAction() {
        super(0);
      }
    }
    ClickThrottle.throttleFirstClick(RxView.clicks(compositeItem), new LocalRestoreClickAction());

    // WebDAV backup, restore and auto-backup stay unusable from here on unless re-enabled; the
    // settings row is wired right after, so it remains clickable.
    this.setWebDavControlsEnabled(false);
    viewBinding1 = this.binding;
    ((BackupActivityBinding) viewBinding1).itemWebDAVSettings.setOnClickListener(new WebDavSettingsClickListener(this));
    // A connection is attempted only when WebDAV settings are stored. URL, account and password
    // come from AppSettings, and the outcome goes to WebDavConnectCallback.
    if (AppSettings.isWebDavConfigured()) {
      BackupPartsKt.connectWebDav(this, AppSettings.getWebDavUrl(), AppSettings.getWebDavAccount(),
          AppSettings.getWebDavPassword(), true, new WebDavConnectCallback(this));
    }

    viewBinding1 = this.binding;
    compositeItem = ((BackupActivityBinding) viewBinding1).itemWebDAVExecuteBackup;
    final class WebDavBackupClickAction extends Lambda implements Function0 {
      @Override
      public Object invoke() {
        handle();
        return Unit.INSTANCE;
      }

      /**
       * The upload action is built up front and handed to the confirm button's action, so nothing
       * is uploaded unless the user confirms.
       */
      public final void handle() {
        BackupActivity activity = BackupActivity.this;
        WebDavUploadAction uploadAction = new WebDavUploadAction(BackupActivity.this);
        MaterialDialog dialog = new MaterialDialog(BackupActivity.this, ModalDialog.INSTANCE);
        DialogUtils.INSTANCE.attachContext(dialog, activity);
        dialog.title(BackupStringResources.web_dav_upload_title, null);
        dialog.message(BackupStringResources.web_dav_upload_message, null, null);
        dialog.negativeButton(BackupStringResources.cancel, null, null);
        dialog.positiveButton(BackupStringResources.confirm, null,
            new WebDavUploadConfirmAction(BackupActivity.this, uploadAction));
        dialog.show();
      }

      public WebDavBackupClickAction() {
        super(0);
      }
    }
    // The throttled-click subscription is registered with addDisposable, tying its disposal to the
    // activity.
    this.addDisposable(ClickThrottle.throttleFirstClick(RxView.clicks(compositeItem), new WebDavBackupClickAction()));

    viewBinding1 = this.binding;
    compositeItem = ((BackupActivityBinding) viewBinding1).itemWebDAVExecuteRestore;
    final class WebDavRestoreClickAction extends Lambda implements Function0 {
      @Override
      public Object invoke() {
        handle();
        return Unit.INSTANCE;
      }

      /**
       * Builds an Observable from WebDavBackupFileSource, passes it through IoScheduler.IO_TO_UI
       * and subscribes on the view model.
       */
      public final void handle() {
        BackupActivity activity = BackupActivity.this;
        // Non-VIP users may always restore; VIP users need a current session
        boolean vip = isVipUser();
        // For example, a non-VIP user proceeds whether or not logged in, while a VIP user proceeds
        // only while UserSession.currentUser is set; otherwise the click does nothing.
        if (!vip || UserSession.currentUser != null) {
          AccountViewModel viewModel = activity.getViewModel();
          WebDavBackupFileSource source = WebDavBackupFileSource.INSTANCE;
          Observable stream = Observable.create(source::accept).compose(IoScheduler.IO_TO_UI);
          LoadedListCallback onFilesLoaded = new LoadedListCallback(viewModel);
          // Items go to LoadedListCallback and errors to ExceptionResultSetter, both bound to the
          // view model. The disposable is added to the view model rather than the activity.
          viewModel.addDisposable(stream.subscribe(onFilesLoaded::invoke, new ExceptionResultSetter(viewModel)::invoke));
        }
      }

      public WebDavRestoreClickAction() {
        super(0);
      }
    }
    this.addDisposable(ClickThrottle.throttleFirstClick(RxView.clicks(compositeItem), new WebDavRestoreClickAction()));

    // The tutorial row opens an external help page titled with the tutorial string.
    viewBinding1 = this.binding;
    ((BackupActivityBinding) viewBinding1).itemWebDAVTutorial.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        String title = BackupActivity.this.getString(BackupStringResources.web_dav_tutorial);
        WebNavigator.openUrl(title, "http://help.jianguoyun.com/?p=2064");
      }
    });
    // The stored local auto-backup value is applied before the listener below is attached; a null
    // switch button is left untouched.
    viewBinding1 = this.topViewBinding;
    SwitchCompat switchCompat = ((BackupComponentLocalBinding) viewBinding1).itemLocalBackupAuto.getSwitchButton();
    if (switchCompat != null) {
      switchCompat.setChecked(AppSettings.isAutoLocalBackup());
    }

    viewBinding1 = this.topViewBinding;
    ((BackupComponentLocalBinding) viewBinding1).itemLocalBackupAuto.setOnCheckedChangeListener(AutoBackupToggle.INSTANCE);
    viewBinding1 = this.binding;
    switchCompat = ((BackupActivityBinding) viewBinding1).itemWebDAVBackupAuto.getSwitchButton();
    if (switchCompat != null) {
      switchCompat.setChecked(AppSettings.isAutoWebDavBackup());
    }

    // Unlike the local auto-backup row, which uses a shared listener instance, this listener is
    // built around this activity.
    viewBinding1 = this.binding;
    ((BackupActivityBinding) viewBinding1).itemWebDAVBackupAuto.setOnCheckedChangeListener(new AutoBackupToggle2(this));
    // The strategy switch is disabled, so it only displays state and cannot be toggled here.
    viewBinding1 = this.binding;
    CompoundButton compoundButton = ((BackupActivityBinding) viewBinding1).itemWebDAVBackupAutoStrategy.getSwitchButton();
    if (compoundButton != null) {
      compoundButton.setEnabled(false);
    }

    viewBinding1 = this.binding;
    switchCompat = ((BackupActivityBinding) viewBinding1).itemWebDAVBackupAutoStrategy.getSwitchButton();
    if (switchCompat != null) {
      // Checked only when both conditions hold. For example, a VIP user with auto WebDAV backup
      // off sees it unchecked, and a non-VIP user always does.
      switchCompat.setChecked(isVipUser() && AppSettings.isAutoWebDavBackup());
    }

    viewBinding1 = this.binding;
    // The Wi-Fi constraint switch follows the same seed-then-listen order.
    switchCompat = ((BackupActivityBinding) viewBinding1).itemWebDAVBackupNetworkConstraint.getSwitchButton();
    if (switchCompat != null) {
      switchCompat.setChecked(AppSettings.isAutoCbViaWifi());
    }

    viewBinding1 = this.binding;
    ((BackupActivityBinding) viewBinding1).itemWebDAVBackupNetworkConstraint.setOnCheckedChangeListener(WifiAutoCbToggle.INSTANCE);
    // ProgressUpdater writes the usage text for this activity, and ProgressCallback wraps it for
    // the limit row's click listener. The text is set once immediately from the default total, so
    // the row is filled before any click.
    final DefaultTotalProvider totalProvider = DefaultTotalProvider.INSTANCE;
    final ProgressUpdater setUsageText = new ProgressUpdater(this);
    final ProgressCallback getUsage = new ProgressCallback(setUsageText);
    viewBinding1 = this.binding;
    ((BackupActivityBinding) viewBinding1).stripItemBackupLimit.setOnClickListener(new BackupLimitClickListener(this, getUsage));
    setUsageText.invoke(totalProvider.provideTotal());
    viewBinding1 = this.binding;
    // Compatibility mode is forced off and then disabled, so it cannot be turned on from this
    // screen.
    switchCompat = ((BackupActivityBinding) viewBinding1).itemRestoreCompatMode.getSwitchButton();
    if (switchCompat != null) {
      switchCompat.setChecked(false);
    }

    viewBinding1 = this.binding;
    compoundButton = ((BackupActivityBinding) viewBinding1).itemRestoreCompatMode.getSwitchButton();
    if (compoundButton != null) {
      compoundButton.setEnabled(false);
    }

  }

  // A logged-in user is VIP if lifetime VIP or holding a VIP type with an unexpired date
  public static boolean isVipUser() {
    UserInfo user = UserSession.currentUser;
    // Requires both a user object and the logged-in flag; currentUser is read again and
    // null-checked before use.
    if (user != null && UserSession.loggedIn && UserSession.currentUser != null) {
      UserInfo currentUser = UserSession.currentUser;
      if (currentUser != null) {
        // For example, vipType 2 with an expiry one hour ahead gives true, and vipType -1 gives
        // false unless the user is a lifetime VIP. An expiry equal to or before the current
        // millisecond gives false.
        return CreditDetailExtKt.isLifetimeVip(currentUser)
            || (currentUser.getVipType() != -1 && currentUser.getVipExpireDate() > System.currentTimeMillis());
      }
    }
    return false;
  }

  /**
   * Every call returns the one view model held by viewModelLazy; the first call creates it.
   */
  public final AccountViewModel getViewModel() {
    return (AccountViewModel) this.viewModelLazy.getValue();
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The erased generic cast lets any Throwable escape without a throws clause. The method never
    // returns normally; its RuntimeException return type only lets callers write throw
    // sneakyThrow(...).
    throw (T) thrown;
  }
}

/*
 * Application entry point that brings up process-wide services in a fixed order inside onCreate:
 * it publishes itself as the static instance, starts the analytics agent and copies its defaults,
 * starts the Koin container, initializes MMKV and moves old SharedPreferences into it, restores
 * the saved user session, then sets up the router, WorkManager, the event bus, manifest start-ups
 * and two delayed background jobs. Preferences come from a lazily built AppPreferences, and the
 * activity stack tracker, registered last, backs getCurrentActivity.
 */
package dalvivan.me.base.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import dalvivan.me.base.helper.AppPreferences;
import dalvivan.me.base.workers.AppWorker;
import dalvivan.me.base.workers.VersionUpdateWorker;
import dalvivan.me.lightbookkeeping.ActivityStackTracker;
import dalvivan.me.lightbookkeeping.AnalyticsAgent;
import dalvivan.me.lightbookkeeping.AnalyticsAgent$ContextTask;
import dalvivan.me.lightbookkeeping.AnalyticsAgent$FlagsTask;
import dalvivan.me.lightbookkeeping.AnalyticsAgent$InitTask;
import dalvivan.me.lightbookkeeping.AnalyticsAgent$SwitchTask;
import dalvivan.me.lightbookkeeping.AnalyticsAgent$TimeoutTask;
import dalvivan.me.lightbookkeeping.AnalyticsDefaults;
import dalvivan.me.lightbookkeeping.AndroidContextModuleSetup;
import dalvivan.me.lightbookkeeping.AppContextHolder;
import dalvivan.me.lightbookkeeping.AppHelpers;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.CoreConfigHolder;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.FlurryLogger;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import dalvivan.me.lightbookkeeping.KoinStarter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;
import io.reactivex.plugins.RxJavaPlugins;
import dalvivan.me.lightbookkeeping.RxErrorConsumer;
import dalvivan.me.lightbookkeeping.SdkModules;
import dalvivan.me.lightbookkeeping.StartupRunner;
import dalvivan.me.lightbookkeeping.StringCache;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;

/**
 * Application class for the YiYuApp.
 *
 * It overrides the onCreate() method to provide a entry point for the app and
 * do some initialization tasks.
 *
 */
public final class YiYuApp extends Application {
  /**
   * Set as the first step of onCreate; getInstance and the repeated checks in onCreate throw an
   * uninitialized-property exception if it is read before then.
   */
  public static YiYuApp instance;

  /** The same application, under the name that the Kotlin callers read. */
  public static YiYuApp INSTANCE;

  /**
   * Returns the stored application; a call before onCreate has run, for example through
   * Forest.avn, throws instead of returning null.
   */
  public static final YiYuApp getInstance() {
    YiYuApp app = instance;
    if (app == null) {
      Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
    }
    return app;
  }

  /**
   * Resolves the path of the yiyujizhang.db file in the app's database directory; the result is
   * null only if the platform returns no file.
   */
  public final String getDatabaseFilePath() {
    File dbFile = this.getDatabasePath("yiyujizhang.db");
    return dbFile != null ? dbFile.getPath() : null;
  }

  /**
   * Receives activity lifecycle events once it is registered at the end of onCreate, so activities
   * opened from then on are tracked.
   */
  public final ActivityStackTracker activityStack = new ActivityStackTracker();

  /**
   * Builds AppPreferences on the first getAppPreferences call under a lock, so concurrent first
   * calls share one instance; inside onCreate that first call comes after MMKV.initialize.
   */
  public final Lazy preferences$delegate =
      LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, YiYuApp$PreferencesProvider.INSTANCE);

  /**
   * Returns the top of the tracked stack when it is a ComponentActivity; an empty stack, or a top
   * activity of another type, gives null.
   */
  public final ComponentActivity getCurrentActivity() {
    ActivityStackTracker tracker = this.activityStack;
    return tracker.activityStack.empty() ? null : tracker.activityStack.lastElement()
        instanceof ComponentActivity ? (ComponentActivity) tracker.activityStack.lastElement() : null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Both static fields are set before anything else because later steps, and their own null
    // checks, read the instance.
    instance = this;
    INSTANCE = this;

    // Analytics SDK setup
    List flurryModuleList = new ArrayList();
    if (TextUtils.isEmpty("YOUR_FLURRY_API_KEY")) {
      throw new IllegalArgumentException("API key not specified");
    }
    AppContextHolder.appContext = this.getApplicationContext();
    StringCache.getInstance().defaultName = "YOUR_FLURRY_API_KEY";

    AnalyticsAgent agent = AnalyticsAgent.getInstance();

    // The initialized flag is set only after every task has been submitted, so a later pass in the
    // same process skips this whole block and just logs.
    if (!AnalyticsAgent.initialized.get()) {
      FlurryLogger.log(2, "FlurryAgentImpl", "Initializing Flurry SDK");
      if (!AnalyticsAgent.initialized.get()) {
        Objects.requireNonNull(agent);
      } else {
        FlurryLogger.log(2, "FlurryAgentImpl", "Invalid call to register. Flurry is already initialized");
      }
      SdkModules.initialize();

      // The init task carries this context and the still-empty module list, and is submitted
      // before the timeout, flags, context and switch tasks further down.
      agent.submit(new AnalyticsAgent$InitTask(agent, this, flurryModuleList));

      AnalyticsDefaults defaults;
      // Creates the shared defaults on first use under the class lock, so concurrent callers end
      // up with the same instance.
      synchronized (AnalyticsDefaults.class) {
        if (AnalyticsDefaults.instance == null) {
          AnalyticsDefaults.instance = new AnalyticsDefaults();
        }
        defaults = AnalyticsDefaults.instance;
      }
      // Copy the default values into the shared configuration
      CoreConfigHolder config = CoreConfigHolder.getInstance();
      // Each setting takes its default from the matching defaults field; when no config holder
      // exists, the copy is skipped.
      if (config != null) {
        config.serverUrl.setDefault(defaults.serverUrl);
        config.sessionTimeout.setDefault(defaults.sessionTimeout);
        config.locationReporting.setDefault(defaults.locationReporting);
        config.backgroundSessions.setDefault(defaults.backgroundSessions);
        config.crashReporting.setDefault(defaults.crashReporting);
        config.logging.setDefault(defaults.logging);
        config.logLevel.setDefault(defaults.logLevel);
        config.appVersion.setDefault(defaults.appVersion);
        config.userId.setDefault(defaults.userId);
        config.userAge.setDefault(defaults.userAge);
        config.userGender.setDefault(defaults.userGender);
        config.sslPinning.setDefault(defaults.sslPinning);
        config.performanceMetrics.setDefault(defaults.performanceMetrics);
        config.dataSaleOptOut.setDefault(defaults.dataSaleOptOut);
        config.privacyMode.setDefault(defaults.privacyMode);
      }
      StringCache keys = StringCache.getInstance();
      // An empty stored name is filled from the default name assigned at the top of this block.
      if (TextUtils.isEmpty(keys.name)) {
        keys.name = keys.defaultName;
      }

      // Default diagnostic settings.
      CoreConfigHolder.getInstance().logging.enabled = false;
      FlurryLogger.disabled = true;
      FlurryLogger.logLevel = 5;

      agent.submit(new AnalyticsAgent$TimeoutTask(agent, 10000L, null));
      agent.submit(new AnalyticsAgent$FlagsTask(agent, true, false));
      agent.submit(new AnalyticsAgent$ContextTask(agent, 0, this));
      agent.submit(new AnalyticsAgent$SwitchTask(agent, false));
      AnalyticsAgent.initialized.set(true);
    } else {
      FlurryLogger.log(2, "FlurryAgentImpl", "Invalid call to Init. Flurry is already initialized");
    }

    AndroidContextModuleSetup appDeclaration = new AndroidContextModuleSetup(this);
    // Start koin
    KoinStarter koinContext = KoinStarter.INSTANCE;
    // Locking on the starter keeps two starts from interleaving; an existing global context makes
    // it throw rather than build a second root scope. The context is registered before the module
    // declarations run, and eager singletons are created only once all modules are loaded.
    synchronized (koinContext) {
      KoinApplication koinApp = KoinApplication.Companion.init();
      if (GlobalContext.INSTANCE.getOrNull() != null) {
        throw new IllegalStateException("Try to recreate Root scope".toString());
      }
      GlobalContext.INSTANCE.startKoin(koinApp);
      appDeclaration.invoke(koinApp);
      koinApp.createEagerInstances();
    }

    // MMKV must be initialized before AppPreferences is first built just below, because the
    // migration reads and writes through its MMKV store.
    MMKV.initialize(this);
    YiYuApp app = instance;
    if (app == null) {
      Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
    }
    // Move the default SharedPreferences into MMKV once
    if (!app.getAppPreferences().isMigrated2MMKV()) {
      SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
      YiYuApp mmkvApp = instance;
      if (mmkvApp == null) {
        Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
      }

      mmkvApp.getAppPreferences().getMmkv$module_base_release().importFromSharedPreferences(pref);
      // The source is cleared after the import and the flag is written last, so if the process
      // stops before the flag is saved, the next launch imports again from whatever remains.
      pref.edit().clear().apply();
      mmkvApp = instance;
      if (mmkvApp == null) {
        Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
      }

      mmkvApp.getAppPreferences().setMigrated2MMKV(true);
      AppUtils.logDefault(null, "Migrate SP to MMKV completed...", 1);
    }

    // Restore the stored user session
    if (!UserSession.flagged) {
      YiYuApp userApp = instance;
      if (userApp == null) {
        Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
      }

      String currentUserJson = userApp.getAppPreferences().getCurrentUserJson();
      UserInfo user;
      // A null, blank or unparseable JSON string all leave the user null; a parse failure is
      // printed and not rethrown.
      if (currentUserJson != null && !StringsKt.isBlank(currentUserJson)) {
        try {
          user = new Gson().fromJson(currentUserJson, UserInfo.class);
        } catch (Exception e) {
          e.printStackTrace();
          user = null;
        }
      } else {
        user = null;
      }

      UserSession.currentUser = user;
      String token = AppSettings.getToken2();
      // Being logged in needs both a stored user and a non-blank token, so a user whose token is
      // only spaces counts as logged out.
      UserSession.loggedIn = UserSession.currentUser != null && (token != null && !StringsKt.isBlank(token));
      AppUtils.logInfo("TAG_USER", AppHelpers.newBuilder("Currently logged in user: ").append(UserSession.currentUser).toString());
      AppUtils.logInfo("TAG_USER", "Is the current user logged in: " + (UserSession.loggedIn && UserSession.currentUser != null));
      // Only whether a token exists is logged, as *** or null, never the token itself.
      AppUtils.logInfo("TAG_USER", "Current user token: " + (token != null ? "***" : null));
      UserInfo sessionUser = UserSession.currentUser;
      // For an active user, a stored theme other than 1 or 2 is reset to 1, so a stored 3 becomes
      // 1; inactive or absent users keep their value.
      if (sessionUser != null && sessionUser.isUserActive()) {
        int themeId = AppSettings.getThemeId2();
        if (themeId != 1 && themeId != 2) {
          AppSettings.setThemeId2(1);
        }
      }

      UserSession.flagged = true;
    }

    YiYuApp routerApp = instance;
    if (routerApp == null) {
      Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
    }

    // Router setup
    // ARouter.init fills the router state once and looks up the interceptor service.
    ARouter.init(routerApp);

    // WorkManager is initialized by hand with a default configuration, which has to happen before
    // the WorkManager.getInstance call further down.
    Context context = this.getBaseContext();
    WorkManager.initialize(context, new Configuration.Builder().build());
    // Observers receive events only while their lifecycle is active, auto-clear is turned on and
    // the bus logger is off.
    LiveEventBus.config()
        .lifecycleObserverAlwaysActive(false)
        .autoClear(true)
        .enableLogger(false);
    // The start-ups that the manifest names (the WebDAV work of LoverStartup), once WorkManager is up.
    StartupRunner.start(this);

    // Schedule the startup workers
    Constraints.Builder constraintsBuilder = new Constraints.Builder();
    // Only the version-update job waits for a connected network and starts no earlier than 2 s
    // after enqueueing; AppWorker has no constraints and a 1400 ms (1.4 s) delay.
    constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
    Constraints constraints = constraintsBuilder.build();
    Intrinsics.checkNotNullExpressionValue(constraints, "Constraints.Builder()\n  \u2026TED)\n            .build()");
    OneTimeWorkRequest.Builder updateBuilder = new OneTimeWorkRequest.Builder(VersionUpdateWorker.class);
    updateBuilder.setConstraints(constraints);
    WorkRequest updateRequest = updateBuilder.setInitialDelay(2L, TimeUnit.SECONDS).build();
    Intrinsics.checkNotNullExpressionValue(updateRequest, "OneTimeWorkRequestBuilde\u2026NDS)\n            .build()");
    OneTimeWorkRequest wmUpdate = (OneTimeWorkRequest) updateRequest;
    WorkRequest appRequest = ((OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(AppWorker.class).setInitialDelay(1400L, TimeUnit.MILLISECONDS)).build();
    Intrinsics.checkNotNullExpressionValue(appRequest, "OneTimeWorkRequestBuilde\u2026NDS)\n            .build()");
    OneTimeWorkRequest wmApp = (OneTimeWorkRequest) appRequest;
    WorkManager workManager = WorkManager.getInstance(this);
    // Both requests start the chain side by side, so neither waits for the other; the list always
    // holds these two entries, so the enqueue branch is the one taken.
    List<OneTimeWorkRequest> workList = java.util.Arrays.asList(new OneTimeWorkRequest[]{wmUpdate, wmApp});
    Objects.requireNonNull(workManager);
    if (workList.isEmpty()) {
      throw (new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest."));
    } else {
      workManager.beginWith(workList).enqueue();

      // The global RxJava error handler and the activity tracker are installed last, after both
      // jobs are queued.
      RxJavaPlugins.setErrorHandler(RxErrorConsumer.INSTANCE::accept);
      this.registerActivityLifecycleCallbacks(this.activityStack);
    }
  }

  public final AppPreferences getAppPreferences() {
    return (AppPreferences) this.preferences$delegate.getValue();
  }
}

package dalvivan.me.base.core.startup;

import android.content.Context;

import androidx.work.Data;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.base.workers.WebDAVUploadBackupWorker;
import dalvivan.me.base.workers.WebDAVWorker;
import dalvivan.me.lightbookkeeping.BackupCompleteCallback;
import dalvivan.me.lightbookkeeping.BaseStartup;
import dalvivan.me.lightbookkeeping.CategoryNameResolver;
import dalvivan.me.lightbookkeeping.Checks;
import dalvivan.me.lightbookkeeping.Constraints;
import dalvivan.me.lightbookkeeping.DimensionUtils;
import dalvivan.me.lightbookkeeping.FeatureFlags;
import dalvivan.me.lightbookkeeping.LoginState;
import dalvivan.me.lightbookkeeping.MapEntry;
import dalvivan.me.lightbookkeeping.NetworkType;
import dalvivan.me.lightbookkeeping.OneTimeWorkRequest;
import dalvivan.me.lightbookkeeping.StringUtils;
import dalvivan.me.lightbookkeeping.UnitValue;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.ViewUtils;
import dalvivan.me.lightbookkeeping.WorkDataHelper;
import dalvivan.me.lightbookkeeping.WorkManager;
import dalvivan.me.lightbookkeeping.WorkRequest;

/**
 * Restores the saved user and schedules WebDAV work at startup. It runs off the main thread, after
 * MMKVStartup.
 */
public final class LoverStartup extends BaseStartup<UnitValue> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Override
    public boolean waitOnMainThread() {
        return false;
    }

    @Override
    public List<String> dependenciesByName() {
        // The dependency is named by a class-name string, so it must match that startup's fully
        // qualified name.
        return DimensionUtils.singletonList("dalvivan.me.base.core.startup.MMKVStartup");
    }

    @Override
    public UnitValue create(Context context) {
        Checks.checkNotNullParameter(context, "context");
        // Restoring the user and enqueuing the sync happen once per process. The auto-backup check
        // below still runs on every call.
        if (!LoginState.initialized) {
            // ViewUtils.appPreferences is created lazily and cached. The same get-or-create step
            // is repeated before each later use.
            AppPreferences userPreferences = ViewUtils.appPreferences;
            if (userPreferences == null) {
                userPreferences = new AppPreferences();
                ViewUtils.appPreferences = userPreferences;
            }
            String userJson = userPreferences.getCurrentUserJson();
            UserInfo user;
            // Null, blank or unparsable JSON all leave the user null. A parse failure is printed,
            // not rethrown.
            if (userJson != null && !StringUtils.isBlank(userJson)) {
                try {
                    user = new Gson().fromJson(userJson, UserInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    user = null;
                }
            } else {
                user = null;
            }

            LoginState.user = user;
            String userToken = FeatureFlags.getUserToken();
            // Logged in needs both a restored user and a non-blank token. Either one alone counts
            // as logged out.
            LoginState.loggedIn = LoginState.user != null
                    && userToken != null && !StringUtils.isBlank(userToken);
            UserInfo currentUser = LoginState.user;
            // For a valid user, an account mode other than 1 or 2 is reset to 1. Start day and
            // calendar style are forced to 1 and 0 on every such start.
            if (currentUser != null && CategoryNameResolver.isValid(currentUser)) {
                int accountMode = FeatureFlags.getAccountMode();
                if (accountMode != 1 && accountMode != 2) {
                    FeatureFlags.setAccountMode(1);
                }

                FeatureFlags.migrationState = 1;
                AppPreferences dayPreferences = ViewUtils.appPreferences;
                if (dayPreferences == null) {
                    dayPreferences = new AppPreferences();
                    ViewUtils.appPreferences = dayPreferences;
                }
                dayPreferences.setStartDayOfMonth(1);
                AppPreferences stylePreferences = ViewUtils.appPreferences;
                if (stylePreferences == null) {
                    stylePreferences = new AppPreferences();
                    ViewUtils.appPreferences = stylePreferences;
                }
                stylePreferences.setCalendarStyle(0);
            }
            // Schedule the WebDAV sync once, under a unique work name, when a network is available
            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WebDAVWorker.class);
            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            constraintsBuilder.requiredNetworkType = NetworkType.CONNECTED;
            Constraints constraints = new Constraints(constraintsBuilder);
            builder.workSpec.constraints = constraints;
            // The 1320 ms initial delay holds the sync back briefly after launch.
            OneTimeWorkRequest request = ((OneTimeWorkRequest.Builder) builder.setInitialDelay(1320L,
                    TimeUnit.MILLISECONDS)).build();
            // The fixed work name keeps a single sync job under that name across launches.
            WorkManager.getInstance(context).enqueueUniqueWork("630454287402589321", 2, request);
            LoginState.initialized = true;
        }
        executeAutoWebDavBackupIfNeed(context);
        return null;
    }

    private final void executeAutoWebDavBackupIfNeed(Context context) {
        // With auto backup off, nothing is enqueued.
        if (!FeatureFlags.isAutoWebDavBackupEnabled()) {
            return;
        }
        // Throttling applies only when backup is restricted and the strategy flag is on. Otherwise
        // every start enqueues a backup.
        if (LoginState.INSTANCE.isBackupRestricted()) {
            AppPreferences strategyPreferences = ViewUtils.appPreferences;
            if (strategyPreferences == null) {
                strategyPreferences = new AppPreferences();
                ViewUtils.appPreferences = strategyPreferences;
            }
            if (strategyPreferences.getCbStrategyEnable()) {
                AppPreferences timesPreferences = ViewUtils.appPreferences;
                if (timesPreferences == null) {
                    timesPreferences = new AppPreferences();
                    ViewUtils.appPreferences = timesPreferences;
                }
                int davBackupOperateTimes = timesPreferences.getDavBackupOperateTimes();
                long currentTimeMillis = System.currentTimeMillis();
                AppPreferences lastTimePreferences = ViewUtils.appPreferences;
                if (lastTimePreferences == null) {
                    lastTimePreferences = new AppPreferences();
                    ViewUtils.appPreferences = lastTimePreferences;
                }
                // Back up after two days (172800000 ms) with pending operations, or after 8 operations
                if (!(currentTimeMillis - lastTimePreferences.getDavBackupLastTime() >= 172800000L && davBackupOperateTimes != 0
                        || davBackupOperateTimes >= 8)) {
                    // For example, a last backup 1 day ago with 3 operations is skipped. So is one
                    // 3 days ago with 0 operations. Any backup with 8 operations goes ahead.
                    return;
                }
            }
        }
        BackupCompleteCallback onComplete = BackupCompleteCallback.INSTANCE;
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(onComplete, "onComplete");
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WebDAVUploadBackupWorker.class);
        MapEntry[] inputEntries = new MapEntry[1];
        Boolean autoMode = Boolean.TRUE;
        // KEY_MODE_AUTO set to true marks this upload as automatic for the worker.
        inputEntries[0] = new MapEntry<>("KEY_MODE_AUTO", autoMode);
        Data inputData = WorkDataHelper.workDataOf(inputEntries);
        builder.workSpec.input = inputData;
        // Wi-Fi only is expressed as an unmetered network. Without it, the request carries no
        // network constraint.
        if (FeatureFlags.isBackupWifiOnly()) {
            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            constraintsBuilder.requiredNetworkType = NetworkType.UNMETERED;
            Constraints constraints = new Constraints(constraintsBuilder);
            builder.workSpec.constraints = constraints;
        }
        OneTimeWorkRequest request = (OneTimeWorkRequest) builder.build();
        // This is a plain enqueue, not unique work, so each qualifying start adds another upload
        // request.
        WorkManager.getInstance(context).enqueue(request);
    }
}

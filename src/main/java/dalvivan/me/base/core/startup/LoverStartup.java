/*
 * Enqueues a one-time WebDAVWorker request once MMKVStartup has finished. The request needs a
 * connected network and waits 1320 ms before it runs. It goes in under a fixed unique name with
 * KEEP, so if a request under that name is still pending or running, the new one is dropped. A
 * private helper builds the automatic upload request. It gives up when auto WebDAV backup is off,
 * and it applies a backup threshold only for VIP users with the strategy flag set. When the Wi-Fi
 * setting is on, it adds an unmetered-network constraint.
 */
package dalvivan.me.base.core.startup;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.base.workers.WebDAVUploadBackupWorker;
import dalvivan.me.base.workers.WebDAVWorker;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.BaseStartup;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.lightbookkeeping.ViewUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Schedules WebDAV work at startup. It runs off the main thread, after MMKVStartup.
 */
public final class LoverStartup extends BaseStartup<Unit> {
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
        // The dependency is matched by its fully qualified class name as a string, so moving or
        // renaming MMKVStartup means changing this literal too.
        return Collections.singletonList("dalvivan.me.base.core.startup.MMKVStartup");
    }

    @Override
    public Unit create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // YiYuApp restores the saved user before the start-ups run, so the user is restored once.
        // The runner runs this start-up once per process. The automatic WebDAV upload is queued by
        // AppWorker, which YiYuApp starts; so that it is queued once, this start-up leaves it out.
        {
            // Schedule the WebDAV sync once, under a unique work name, when a network is available
            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WebDAVWorker.class);
            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints constraints = constraintsBuilder.build();
            builder.setConstraints(constraints);
            OneTimeWorkRequest request = ((OneTimeWorkRequest.Builder) builder.setInitialDelay(1320L,
                    TimeUnit.MILLISECONDS)).build();
            // KEEP relies on the work name staying the same across launches; changing the string
            // would let a second sync queue alongside one already pending.
            WorkManager.getInstance(context).enqueueUniqueWork("630454287402589321", ExistingWorkPolicy.KEEP, request);
        }
        return null;
    }

    private final void executeAutoWebDavBackupIfNeed(Context context) {
        if (!AppSettings.isAutoWebDavBackup()) {
            return;
        }
        if (UserSession.INSTANCE.isVipUser()) {
            // ViewUtils.appPreferences is a shared static cache. Each read here creates and stores
            // an AppPreferences when it is still null, so later reads reuse that instance.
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
                    return;
                }
            }
        }
        Intrinsics.checkNotNullParameter(context, "context");
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WebDAVUploadBackupWorker.class);
        Pair[] inputEntries = new Pair[1];
        Boolean autoMode = Boolean.TRUE;
        inputEntries[0] = new Pair<>("KEY_MODE_AUTO", autoMode);
        // The worker receives KEY_MODE_AUTO set to true in its input Data.
        Data inputData = CoroutineUtils.workDataOf(inputEntries);
        builder.setInputData(inputData);
        // Without the Wi-Fi setting no network constraint is set, so the upload is not held back
        // by the network type.
        if (AppSettings.isAutoCbViaWifi()) {
            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            constraintsBuilder.setRequiredNetworkType(NetworkType.UNMETERED);
            Constraints constraints = constraintsBuilder.build();
            builder.setConstraints(constraints);
        }
        OneTimeWorkRequest request = (OneTimeWorkRequest) builder.build();
        // A plain enqueue, not unique work: each call adds one more upload request.
        WorkManager.getInstance(context).enqueue(request);
    }
}

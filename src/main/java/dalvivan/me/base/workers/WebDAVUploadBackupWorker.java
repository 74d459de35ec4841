/*
 * Uploads the local database file to a WebDAV server as a backup, using the account, password and
 * URL from AppSettings. It makes sure the remote backup folder exists and picks the remote path by
 * whether the work input marks the run as automatic. It then writes the file bytes. For VIP users
 * it also resets the stored last-backup time and operation count. Missing credentials or any
 * exception give a failure with a message under KEY_WORKER_ERROR_MESSAGE.
 */
package dalvivan.me.base.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.BackupManager;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.FileUtils;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import kotlin.Lazy;
import kotlin.Pair;
import dalvivan.me.lightbookkeeping.StringUtils3;
import kotlin.LazyThreadSafetyMode;
import dalvivan.me.lightbookkeeping.UserInfo;
import dalvivan.me.lightbookkeeping.UserSession;
import dalvivan.me.lightbookkeeping.WebDavClientWrapper;

public class WebDAVUploadBackupWorker extends Worker implements KoinComponent {
   /**
    * Resolved once, on the first getValue, through BackupInjector with no qualifier or parameters;
    * SYNCHRONIZED makes concurrent first access create a single instance.
    */
   public final Lazy repository$delegate = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BackupInjector(this, null, null));

   public WebDAVUploadBackupWorker(Context context, WorkerParameters workerParams) {
      super(context, workerParams);
   }

   @Override
   public Result doWork() {
      Result result;
      try {
         AppSettings appSettings = AppSettings.INSTANCE;
         String account = AppSettings.getWebDavAccount();
         String password = AppSettings.getWebDavPassword();
         // Both account and password must be non-empty; otherwise no network call is made and the
         // else branch reports the missing configuration.
         if (!StringUtils3.isEmpty(account) && !StringUtils3.isEmpty(password)) {
            WebDavClientWrapper client = new WebDavClientWrapper();
            client.setCredentials(account, password);
            String backupDir = AppSettings.getWebDavUrl() + "YiYuJiZhang/";
            if (!client.exists(backupDir)) {
               client.createDirectory(backupDir);
            }

            // Resolves the injected repository
            this.repository$delegate.getValue();
            String databaseFilePath = YiYuApp.getInstance().getDatabaseFilePath();
            File backupFile = new File(databaseFilePath);
            // A missing key or a non-Boolean value counts as a manual backup.
            Object autoMode = getInputData().getKeyValueMap().get("KEY_MODE_AUTO");
            boolean isAutoBackup;
            if (autoMode instanceof Boolean) {
               isAutoBackup = (Boolean) autoMode;
            } else {
               isAutoBackup = false;
            }

            AppUtils.logDebugWithDefaultTag(null, "is auto cloud backup：" + isAutoBackup, 1);
            String remotePath;
            if (isAutoBackup) {
               remotePath = BackupManager.INSTANCE.getBackupDbPath();
            } else {
               remotePath = BackupManager.INSTANCE.getBackupFileName();
            }

            // Reads the whole database file into memory before sending it.
            client.put(remotePath, FileUtils.readBytes(backupFile));
            boolean isVip;
            // A non-null user who is not logged in is treated as non-VIP.
            if (UserSession.currentUser != null && (!UserSession.loggedIn || UserSession.currentUser == null)) {
               isVip = false;
            } else {
               UserInfo user = UserSession.currentUser;
               if (user != null) {
                  // A user counts as VIP if the flag is set, or if the VIP type is not -1 and the
                  // expiry is later than now. For example, type 2 expiring an hour ahead counts,
                  // while type -1 without the flag does not.
                  if (!user.hasVipFlag() && (user.getVipType() == -1 || user.getVipExpireDate() <= System.currentTimeMillis())) {
                     isVip = false;
                  } else {
                     isVip = true;
                  }
               } else {
                  isVip = false;
               }
            }

            if (isVip) {
               YiYuApp.getInstance().getAppPreferences().setDavBackupLastTime(System.currentTimeMillis());
               YiYuApp.getInstance().getAppPreferences().setDavBackupOperateTimes(0);
            }

            result = new Result.Success();
         } else {
            // The log keeps the account but masks the password; the failure data carries only the
            // generic message.
            String message = "WebDav is not configured!\naccount:" + account + "\npassword:" + (StringUtils3.isEmpty(password) ? "" : "******");
            AppUtils.logWarningWithDefaultTag(null, message, 1);
            Data errorData = CoroutineUtils.workDataOf(new Pair<>("KEY_WORKER_ERROR_MESSAGE", "WebDav is not configured!"));
            result = new Result.Failure(errorData);
         }
      } catch (Exception e) {
         Data errorData = CoroutineUtils.workDataOf(new Pair<>("KEY_WORKER_ERROR_MESSAGE", e.getMessage()));
         result = new Result.Failure(errorData);
      }

      return result;
   }

   @Override
   public Koin getKoin() {
      return AppUtils.getKoinApplication();
   }
}

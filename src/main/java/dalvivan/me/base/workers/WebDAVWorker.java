package dalvivan.me.base.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.StringUtils3;
import dalvivan.me.lightbookkeeping.WebDavClientWrapper;
import kotlin.Pair;

/**
 * The WebDAV sync that LoverStartup queues at start once a network is there: it connects with the
 * saved WebDAV address and account and makes sure that the backup folder is there, as
 * WebDAVConnectWorker does for the address being set up. Without a saved account it fails, as the
 * upload does.
 */
public final class WebDAVWorker extends Worker {
   public WebDAVWorker(Context context, WorkerParameters workerParams) {
      super(context, workerParams);
   }

   @Override
   public Result doWork() {
      String account = AppSettings.getWebDavAccount();
      String password = AppSettings.getWebDavPassword();
      if (StringUtils3.isEmpty(account) || StringUtils3.isEmpty(password)) {
         return new Result.Failure(CoroutineUtils.workDataOf(new Pair<>("KEY_WORKER_ERROR_MESSAGE", "WebDav is not configured!")));
      }
      WebDavClientWrapper client = new WebDavClientWrapper();
      client.setCredentials(account, password);
      try {
         String backupDir = AppSettings.getWebDavUrl() + "YiYuJiZhang/";
         if (!client.exists(backupDir)) {
            client.createDirectory(backupDir);
         }
         return new Result.Success();
      } catch (Exception e) {
         Data errorData = CoroutineUtils.workDataOf(new Pair<>("KEY_WORKER_ERROR_MESSAGE", e.getMessage()));
         return new Result.Failure(errorData);
      }
   }
}

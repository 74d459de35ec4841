/*
 * Checks WebDAV access from the work input. It reads the URL, account and password, sets
 * credentials on a new client, and creates the backup folder under the URL if it is missing.
 * Success means the folder already existed or was created; any exception becomes a failure
 * carrying its message.
 */
package dalvivan.me.base.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.WebDavClientWrapper;
import kotlin.Pair;

public final class WebDAVConnectWorker extends Worker {
   public WebDAVConnectWorker(Context context, WorkerParameters workerParams) {
      super(context, workerParams);
   }

   @Override
   public Result doWork() {
      final String url = getInputData().getString("KEY_DAV_CONNECT_URL");
      final String account = getInputData().getString("KEY_DAV_CONNECT_ACCOUNT");
      final String password = getInputData().getString("KEY_DAV_CONNECT_PASSWORD");
      AppUtils.logDebugWithDefaultTag(null, "web dav input url: " + url, 1);
      AppUtils.logDebugWithDefaultTag(null, "web dav input account: " + account, 1);
      // Only whether the password is empty is logged, never its value.
      AppUtils.logDebugWithDefaultTag(null, "web dav input password: " + (password == null || password.isEmpty() ? "<empty>" : "******"), 1);
      WebDavClientWrapper client = new WebDavClientWrapper();
      client.setCredentials(account, password);
      Result result;
      try {
         // The folder name is appended without adding a separator, so the URL's own trailing slash
         // decides the final path.
         String tempPath = url + "YiYuJiZhang/";
         if (!client.exists(tempPath)) {
            client.createDirectory(tempPath);
         }

         result = new Result.Success();
      } catch (Exception e) {
         Data errorData = CoroutineUtils.workDataOf(new Pair<>("KEY_WORKER_ERROR_MESSAGE", e.getMessage()));
         result = new Result.Failure(errorData);
      }

      return result;
   }
}

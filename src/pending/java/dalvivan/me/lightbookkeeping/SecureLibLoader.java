/*
 * Prepares a native security library in the background, then opens a login UI on the owner's
 * activity. It copies the library from the app assets into the files directory when the file is
 * missing or when the version stored in the secure_lib preferences is not 4. It then loads the
 * library with System.load unless JniInterface.OOO is already set, and sets that flag on success.
 * On the UI thread, a set flag shows a LoginDialog for the url and callback; otherwise a WebDialog
 * opens a version-jump page built from the owner's parameters.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.open.web.security.JniInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class SecureLibLoader implements Runnable
{
   /**
    * Supplies the activity reference, the dialog config and the parameters encoded into the
    * fallback URL.
    */
   public final DialogOwner owner;
   public final String url;
   public final ResultCallback6 callback;

   public SecureLibLoader(DialogOwner owner, String url, ResultCallback6 callback)
   {
      this.owner = owner;
      this.url = url;
      this.callback = callback;
   }

   @Override
   public void run()
   {
      try
      {
         String libName = DialogOwner.LIB_NAME;
         String libFile = DialogOwner.LIB_FILE;
         SdkLogger.debug("openSDK_LOG.SystemUtils", "-->extractSecureLib, libName: " + libName);
         Context context = CoroutineUtils.getGlobalContext();
         // Copies the bundled library out of the assets unless version 4 is already in place.
         extract: {
            if (context != null) {
               SharedPreferences preferences = context.getSharedPreferences("secure_lib", 0);
               File file = new File(context.getFilesDir(), libFile);
               // The empty file is created only when mkdirs succeeds, which it does not when the
               // parent already exists. Either way, the copy below still runs.
               if (!file.exists()) {
                  File parentFile = file.getParentFile();
                  if (parentFile != null && parentFile.mkdirs()) {
                     try {
                        file.createNewFile();
                     } catch (IOException e) {
                        e.printStackTrace();
                     }
                  }
               } else {
                  // A missing key reads as 0, so an existing file with no recorded version is
                  // copied again.
                  int oldVersion = preferences.getInt("version", 0);
                  SdkLogger.debug("openSDK_LOG.SystemUtils", "-->extractSecureLib, libVersion: 4 | oldVersion: " + oldVersion);
                  if (4 == oldVersion) {
                     break extract;
                  }
               }

               InputStream input = null;
               FileOutputStream output = null;
               try {
                  input = context.getAssets().open(libName);
                  // Mode 0 opens the file privately and overwrites any earlier contents.
                  output = context.openFileOutput(libFile, 0);
                  StreamUtils.copy(input, output);
                  SharedPreferences.Editor editor = preferences.edit();
                  // The version is stored only after the copy finishes, so a failed copy leaves
                  // the old value and the next run tries again.
                  editor.putInt("version", 4);
                  editor.commit();
               } catch (Exception e) {
                  SdkLogger.error("openSDK_LOG.SystemUtils", "-->extractSecureLib, when copy lib execption.", e);
               } finally {
                  if (input != null) {
                     try {
                        input.close();
                     } catch (IOException ignored) {
                     }
                  }
                  if (output != null) {
                     try {
                        output.close();
                     } catch (IOException ignored) {
                     }
                  }
               }
            } else {
               SdkLogger.debug("openSDK_LOG.SystemUtils", "-->extractSecureLib, global context is null. ");
            }
         }

         // Once a load has succeeded, later runs skip System.load.
         if (!JniInterface.OOO) {
            try {
               Context appContext = CoroutineUtils.getGlobalContext();
               if (appContext != null) {
                  // Checking that the file exists turns a failed extraction into a log line; the
                  // Throwable catch also covers link errors from System.load.
                  if (new File(appContext.getFilesDir().toString() + "/" + DialogOwner.LIB_FILE).exists()) {
                     System.load(appContext.getFilesDir().toString() + "/" + DialogOwner.LIB_FILE);
                     JniInterface.OOO = true;
                     SdkLogger.debug("openSDK_LOG.JniInterface", "-->load lib success:" + DialogOwner.LIB_FILE);
                  } else {
                     SdkLogger.debug("openSDK_LOG.JniInterface", "-->fail, because so is not exists:" + DialogOwner.LIB_FILE);
                  }
               } else {
                  SdkLogger.debug("openSDK_LOG.JniInterface", "-->load lib fail, because context is null:" + DialogOwner.LIB_FILE);
               }
            } catch (Throwable e) {
               SdkLogger.error("openSDK_LOG.JniInterface", StringBuilderUtil.create("-->load lib error:").append(DialogOwner.LIB_FILE).toString(), e);
            }
         }

         WeakReference<Activity> activityRef = this.owner.activityRef;
         // Without an activity reference nothing is shown, though the library work above has
         // already run.
         if (activityRef == null) {
            return;
         }

         final Activity activity = activityRef.get();
         // The weak reference may already be cleared, in which case no dialog appears.
         if (activity != null) {
            activity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  // The flag is read on the UI thread, after the load attempt has finished.
                  if (JniInterface.OOO) {
                     String url = SecureLibLoader.this.url;
                     ResultCallback6 callback = SecureLibLoader.this.callback;
                     AuthParams params = SecureLibLoader.this.owner;
                     String libName = DialogOwner.LIB_NAME;
                     AuthConfig config = params.config;
                     Dialog dialog = new LoginDialog(activity, "action_login", url, callback, config);
                     // Each dialog is shown only while the activity is not finishing.
                     if (!activity.isFinishing()) {
                        dialog.show();
                     }
                  } else {
                     SdkLogger.warn("openSDK_LOG.AuthAgent", "OpenUi, secure so load failed, goto download QQ.");
                     Object defaultValue = WebDialog.DEFAULT;
                     AuthParams params = SecureLibLoader.this.owner;
                     String libName = DialogOwner.LIB_NAME;
                     Bundle bundle = params.toBundle();
                     StringBuilder builder = new StringBuilder();
                     if (!TextUtils.isEmpty("")) {
                        bundle.putString("need_version", "");
                     }

                     // The owner's parameters are URL-encoded into the query of the jump page.
                     String jumpUrl = builder.append("https://openmobile.qq.com/oauth2.0/m_jump_by_version?").append(CoroutineUtils.encodeParams(bundle)).toString();
                     Dialog dialog = new WebDialog(activity, "", jumpUrl, SecureLibLoader.this.callback, SecureLibLoader.this.owner.config);
                     if (!activity.isFinishing()) {
                        dialog.show();
                     }
                  }
               }
            });
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // T is erased at run time, so the cast does nothing and the original throwable is thrown as
      // it is. The RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}

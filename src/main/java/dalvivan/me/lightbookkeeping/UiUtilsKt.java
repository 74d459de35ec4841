/*
 * Toast, dialog, file-sharing and resource helpers, written as static functions whose first
 * parameter acts as the receiver Context, Activity or File. Every toast helper ends in
 * showToast(Context, CharSequence, int, int), which logs the gravity, builds the toast, sets its
 * gravity and shows it. The short variants use Gravity.TOP unless a gravity is passed. The
 * variants that take no Context go through the application context of YiYuApp. shareFile works out
 * a MIME type from the file name, builds a content or file URI and opens the system chooser.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import dalvivan.me.base.core.YiYuApp;

public final class UiUtilsKt {

  /** Shows an error message as a long toast. */
  public static final void toastErrorMessage(Context $this$toastErrorMessage, CharSequence message) {
    // Error toasts stay on screen longer than the short ones and are placed at the top.
    showToast($this$toastErrorMessage, message, Toast.LENGTH_LONG, Gravity.TOP);
  }

  /**
   * This follows Kotlin's default-argument calling form: when bit 2 of mask is set, the passed
   * gravity is ignored and TOP is used. For example, a call with Gravity.CENTER and mask 2 shows
   * at the top, while the same call with mask 0 shows centred.
   */
  public static void toastLong(Context $this$toastLong, CharSequence message, int gravity,
      int mask) {
    if ((mask & 2) != 0) {
      gravity = Gravity.TOP;
    }

    Intrinsics.checkNotNullParameter($this$toastLong, "$this$toastLong");
    Intrinsics.checkNotNullParameter(message, "message");
    showToast($this$toastLong, message, Toast.LENGTH_LONG, gravity);
  }

  /**
   * The toast is queued before finish is called, so the message is requested while the activity is
   * still alive.
   */
  public static final void finishActivityAfterToast(Activity $this$finishActivityAfterToast,  CharSequence message) {
    Intrinsics.checkNotNullParameter($this$finishActivityAfterToast, "$this$finishActivityAfterToast");
    Intrinsics.checkNotNullParameter(message, "message");
    toastShort($this$finishActivityAfterToast, message);
    $this$finishActivityAfterToast.finish();
  }

  /**
   * Same as toastShort: a short toast at the top.
   */
  public static void toast(Context context, CharSequence message) {
    toastShort(context, message);
  }

  public static final void toastShort(Context $this$toastShort, CharSequence message) {
    Intrinsics.checkNotNullParameter($this$toastShort, "$this$toastShort");
    Intrinsics.checkNotNullParameter(message, "message");
    showToast($this$toastShort, message, Toast.LENGTH_SHORT, Gravity.TOP);
  }

  /**
   * Same as toastShort, except the caller chooses the gravity.
   */
  public static final void toastShortWithGravity(Context $this$toastShort, CharSequence message,
      int gravity) {
    Intrinsics.checkNotNullParameter($this$toastShort, "$this$toastShort");
    Intrinsics.checkNotNullParameter(message, "message");
    showToast($this$toastShort, message, Toast.LENGTH_SHORT, gravity);
  }

  /** A dialog titled with the tip string that shows message and closes on its confirm button. */
  public static final void showTip(Context $this$showTip, String message) {
    Intrinsics.checkNotNullParameter($this$showTip, "$this$showTip");
    Intrinsics.checkNotNullParameter(message, "message");
    com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog($this$showTip, com.afollestad.materialdialogs.ModalDialog.INSTANCE);
    dialog.title(R.string.tip, null);
    dialog.message(null, message, null);
    dialog.positiveButton(R.string.confirm, null, null);
    dialog.show();
  }

  /**
   * Looks up money_input_error and shows it as a short toast at the top.
   */
  public static final void toastMoneyInputError(Context $this$toastMoneyInputError) {
    Intrinsics.checkNotNullParameter($this$toastMoneyInputError, "$this$toastMoneyInputError");
    String  message = $this$toastMoneyInputError.getString( StringResources.money_input_error);
    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.money_input_error)");
    toastShort($this$toastMoneyInputError, message);
  }

  /**
   * Returns silently when the file does not exist, so no chooser opens for a missing file.
   */
  public static final void shareFile(File $this$shareFile,  Context context) {
    Intrinsics.checkNotNullParameter($this$shareFile, "$this$shareFile");
    Intrinsics.checkNotNullParameter(context, "context");
    if (!$this$shareFile.exists()) {
      return;
    }
    AppUtils.logDebugWithDefaultTag(null, AppHelpers.newBuilder("分享文件：").append($this$shareFile.getAbsolutePath()).toString(), 1);
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);

    Intrinsics.checkNotNullParameter($this$shareFile, "$this$getFileMimeType");
    MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
    String name = $this$shareFile.getName();
    Intrinsics.checkNotNullExpressionValue(name, "name");
    String str = name;
    String name1 = $this$shareFile.getName();
    Intrinsics.checkNotNullExpressionValue(name1, "name");
    // The extension is the text after the last dot, so "report.csv" gives "csv". A name with no
    // dot gives -1 + 1 = 0, and the whole name is then looked up as an extension.
    String substring = str.substring(name1.lastIndexOf(".") + 1);
    Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
    String mimetype = mimeTypeMap.getMimeTypeFromExtension(substring);
    AppUtils.logInfoWithDefaultTag(null, "file type: " + mimetype, 1);
    // An unknown extension gives a null MIME type, which falls back to text/plain.
    intent.setType(mimetype == null ? "text/plain" : mimetype);

    Intrinsics.checkNotNullParameter($this$shareFile, "$this$getUri");
    Intrinsics.checkNotNullParameter(context, "context");
    Uri fileUri;
    // from Android 7.0 on the file is shared through the FileProvider
    if (Build.VERSION.SDK_INT >= 24) {
      // The authority is the package name plus ".fileprovider", and it has to match a FileProvider
      // declared by the app; otherwise getUriForFile throws IllegalArgumentException.
      fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
          $this$shareFile);
      Intrinsics.checkNotNullExpressionValue(fileUri, "FileProvider.getUriForFi\u2026ame}.fileprovider\", this)");
    } else {
      fileUri = Uri.fromFile($this$shareFile);
      Intrinsics.checkNotNullExpressionValue(fileUri, "Uri.fromFile(this)");
    }
    intent.putExtra(Intent.EXTRA_STREAM, fileUri);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(Intent.createChooser(intent, context.getString(StringResources.share_title)));
  }

  /**
   * Uses the application context, so it works for callers that hold no Activity or Context.
   */
  public static final void toastApp(CharSequence message) {
    Intrinsics.checkNotNullParameter(message, "message");
    Context applicationContext = YiYuApp.getInstance().getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "YiYuApp.INSTANCE.applicationContext");
    toastShort(applicationContext, message);
  }

  /**
   * The action runs right after the toast is queued, not when the toast disappears.
   */
  public static final void doAfterToast(Context $this$doAfterToast, CharSequence message,
      Function0<Unit> action) {
    Intrinsics.checkNotNullParameter($this$doAfterToast, "$this$doAfterToast");
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(action, "action");
    toastShort($this$doAfterToast, message);
    action.invoke();
  }

  public static final void toastMoneyInputTooHuge(Context $this$toastMoneyInputTooHuge) {
    Intrinsics.checkNotNullParameter($this$toastMoneyInputTooHuge, "$this$toastMoneyInputTooHuge");
    String message = $this$toastMoneyInputTooHuge.getString(StringResources.money_input_too_huge);
    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.money_input_too_huge)");
    toastShort($this$toastMoneyInputTooHuge, message);
  }


  /**
   * getIdentifier returns 0 when no drawable with that name exists in the app package, and the id
   * of record_cat_unknown is returned in that case, so callers always get a usable id.
   */
  public static final int obtainImageResIDByName(Context $this$obtainImageResIDByName, String imageName) {
    Intrinsics.checkNotNullParameter($this$obtainImageResIDByName, "$this$obtainImageResIDByName");
    Intrinsics.checkNotNullParameter(imageName, "imageName");

    int resourceID = $this$obtainImageResIDByName.getResources().getIdentifier(imageName, "drawable",
        $this$obtainImageResIDByName.getPackageName());
    if (resourceID == 0) {
      resourceID = DrawableResources2.record_cat_unknown;
    }
    return resourceID;
  }

  /**
   * The point every toast helper goes through; the gravity is applied with zero x and y offsets.
   */
  public static final void showToast(Context $this$ShowToast, CharSequence content, int length,
      int gravity) {
    AppUtils.logDebugWithDefaultTag(null, String.valueOf(gravity), 1);
    Toast toast = Toast.makeText($this$ShowToast, content, length);
    toast.setGravity(gravity, 0, 0);
    toast.show();
  }

  /** A short toast at the top, as toastShort shows it. */
  public static final void showToast(Context $this$ShowToast, CharSequence content) {
    toastShort($this$ShowToast, content);
  }

  /** A short toast through the application context, for callers that hold no Context. */
  public static final void showToast(CharSequence content) {
    toastApp(content);
  }
}

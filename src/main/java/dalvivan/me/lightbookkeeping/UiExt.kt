package dalvivan.me.lightbookkeeping

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.widget.Toast
import androidx.core.content.ContextCompat
import dalvivan.me.base.core.YiYuApp
import java.io.File

/** Small UI helpers that the base activities and the crash page call. */

fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.toastShort(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.toastLong(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}

/** The colour that the theme gives attrId, or defaultColor (a colour resource) when it gives none. */
fun obtainAttrColor(context: Context, attrId: Int, defaultColor: Int = R.color.colorThemeDefault): Int {
    val value = TypedValue()
    if (context.theme.resolveAttribute(attrId, value, true)) {
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
    return ContextCompat.getColor(context, defaultColor)
}

fun copyToClipboard(text: CharSequence, context: Context, copiedTipRes: Int) {
    val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    manager.setPrimaryClip(ClipData.newPlainText(null, text))
    context.toastShort(context.getString(copiedTipRes))
}

fun isApkInstalled(context: Context, packageName: String): Boolean = try {
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

fun logWarning(tag: String = "YI_YU_APP", msg: String) {
    Log.w(tag, msg)
}

/** Copies the content behind uri into the app's cache directory; null when it can't be read. */
fun copyUriToCache(uri: Uri): File? {
    val context: Context = YiYuApp.getInstance()
    val name = uri.lastPathSegment?.substringAfterLast('/') ?: "cache_${System.currentTimeMillis()}"
    return try {
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val file = File(context.cacheDir, name)
        input.use { src -> file.outputStream().use { src.copyTo(it) } }
        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun android.widget.TextView.getTextContent(): String = text?.toString() ?: ""

/** Keeps the field clickable but lets no keyboard input in. */
fun android.widget.EditText.disableInput() {
    isFocusable = false
    isFocusableInTouchMode = false
    isCursorVisible = false
    inputType = android.text.InputType.TYPE_NULL
}

fun android.widget.EditText.clearText() {
    setText("")
}

fun android.view.View.makeVisible(visible: Boolean = true) {
    visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
}

fun android.view.View.makeGone() {
    visibility = android.view.View.GONE
}

fun String.parseDoubleOrNull(): Double? = trim().toDoubleOrNull()

fun String.parseIntOrNull(): Int? = trim().toIntOrNull()

/** Runs action for the first event of every 500 ms window, on the main thread. */
fun <T : Any> io.reactivex.Observable<T>.throttleSubscribe(action: (T) -> Unit): io.reactivex.disposables.Disposable =
    throttleFirst(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe { action(it) }

/** The date's start (00:00:00.000) or, with startOfDay false, its last millisecond. */
fun java.time.LocalDate.toMillis(startOfDay: Boolean = true): Long {
    val zone = java.time.ZoneId.systemDefault()
    return if (startOfDay) atStartOfDay(zone).toInstant().toEpochMilli()
    else plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1
}

fun android.app.Activity.finishActivityAfterToast(msg: String) {
    toastShort(msg)
    finish()
}

/*
 * Gathers app-wide top-level helpers. These cover unit conversion, view and text styling, chart
 * data sets, package and resource lookups, result wrappers, date conversion, Rx timing, Koin
 * registration, byte-stream wrappers and host name canonicalisation. Several helpers reach shared
 * state instead of taking a context: `YiYuApp.INSTANCE` for strings, system services and the cache
 * directory, and Koin's `GlobalContext` for the container. Data flows between them in a few
 * chains: `toCanonicalHost` hands IPv6 literals to `decodeIpv6` and then re-prints the bytes;
 * `dateInMillis` uses the `appendMaximumTime`/`appendMinimumTime` helpers; the result builders
 * depend on `extraError` for messages.
 */
package dalvivan.me.lightbookkeeping

import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.recyclerview.widget.RecyclerView

import dalvivan.me.lightbookkeeping.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.button.MaterialButton
import com.tencent.mmkv.MMKV

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.net.IDN
import java.net.InetAddress
import java.net.Socket
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

import kotlinx.coroutines.Dispatchers

import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.helper.TimeParseException
import dalvivan.me.base.helper.net.NoConnectivityException

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

fun logInfo(tag: String = "YI_YU_APP", msg: String) {
  // Produces no output.
}

fun logDebug(tag: String = "YI_YU_APP", msg: String) {
  // Produces no output.
}

fun logWarning(tag: String = "YI_YU_APP", msg: String) {
  // Produces no output.
}

/**
 * 获取指定数字资源对应的字符串资源
 */
fun getStringById(stringResId: Int): String = YiYuApp.INSTANCE.getString(stringResId)

/**
 * Adding 0.5 before the Int truncation rounds half up for positive values, e.g. 10 dp at density
 * 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
 */
fun Int.dpToPxInt(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()

/**
 * Same half-up offset as `dpToPxInt`, but kept as a Float, so the 0.5 stays in the result instead
 * of being truncated away.
 */
fun Float.dpToPx(context: Context): Float = (this * context.resources.displayMetrics.density + 0.5f)

fun Float.pxToDp(context: Context): Float = (this / context.resources.displayMetrics.density + 0.5f)

/**
 * Uses `scaledDensity`, so the result follows the user's font-scale setting as well as screen
 * density.
 */
fun Float.spToPx(context: Context): Float = (this * context.resources.displayMetrics.scaledDensity + 0.5f)

/** 解析字符串颜色，不识别会返回null */
fun parseColorOrNull(colorString: String): Int? = try {
  // `Color.parseColor` throws for unknown names or malformed hex, and the catch turns every such
  // failure into null.
  Color.parseColor(colorString)
} catch (e: Exception) {
  null
}

/**
 * Makes the field display-only but still clickable: the cursor is hidden, keyboard input is cut
 * off with `TYPE_NULL`, and both focus modes are dropped so taps reach click listeners instead of
 * opening an editor.
 */
fun EditText.disable() {
  isCursorVisible = false
  // `textCursorDrawable` only exists from API 29, hence the version guard.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    textCursorDrawable = null
  }
  inputType = InputType.TYPE_NULL
  setTextIsSelectable(false)
  isFocusable = false
  isFocusableInTouchMode = false
  isClickable = true
}

fun EditText.content(): String = this.text.toString()

fun EditText.clearText() {
  setText("")
}

fun EditText.showSoftInput() {
  // Uses the application context's input method service, so this works without an Activity
  // reference.
  val manager = YiYuApp.INSTANCE.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  // Focusability is restored first because `disable()` may have turned it off, and `requestFocus`
  // fails on a non-focusable view.
  isFocusable = true
  isFocusableInTouchMode = true
  requestFocus()
  manager.showSoftInput(this, 0)
}

fun EditText.hideSoftInput() {
  val manager = YiYuApp.INSTANCE.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  // `isActive` guards the hide call so nothing is sent when no input method is attached.
  if (manager.isActive) {
    manager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
  }
  // Focus is cleared after hiding so the field does not keep the cursor.
  clearFocus()
}

fun EditText.textWatcher(textWatch: TextWatcherBuilder.() -> Unit) {
  // Builds a `TextWatcherBuilder` bound to this field and runs the caller's configuration block on
  // it.
  textWatch(TextWatcherBuilder(this))
}

/**
 * The three Int parameters use -1 to mean "not given". An explicit `color` wins over `colorType`;
 * `colorType` 0 and 1 pick the primary and secondary colors from `CoroutineUtils`; any other value
 * falls back to the white color resource.
 */
fun Context.getLineChartDataSet(entries: List<Entry>, colorType: Int = -1, color: Int = -1, circleHoleColor: Int = -1): LineDataSet {
  val set = LineDataSet(entries, "")

  set.run {
    axisDependency = YAxis.AxisDependency.LEFT
    mode = LineDataSet.Mode.LINEAR
    setDrawValues(false)
    lineWidth = 1.32f
    val colorResult = if (-1 != color) {
      color
    } else {
      when (colorType) {
        0 -> CoroutineUtils.getPrimaryColor(this@getLineChartDataSet)
        1 -> CoroutineUtils.getSecondaryColor(this@getLineChartDataSet)
        else -> this@getLineChartDataSet.obtainColor(R.color.colorWhite)
      }
    }
    this.run {
      this.color = colorResult//线的颜色
      fillColor = colorResult
      setDrawFilled(true)
      // The fill under the line uses the same color as the line at alpha 48 of 255, so it stays
      // translucent.
      fillAlpha = 48
      setDrawCircles(true)
      setDrawCircleHole(true)
      setCircleColor(colorResult)
      // The hole color is set only when one was passed; otherwise the data set keeps its own
      // default.
      if (-1 != circleHoleColor) {
        setCircleHoleColor(circleHoleColor)
      }
      circleRadius = 2.8f
      circleHoleRadius = 1.48f
      valueTextSize = 12f
      setDrawHighlightIndicators(false)
    }
  }
  return set
}

/**
 * `Resources.ID_NULL` clears any background drawable the view had.
 */
fun View.removeBackground() = setBackgroundResource(Resources.ID_NULL)

fun View.visible() {
  // The visibility is only assigned when it differs, so repeated calls leave the view untouched.
  if (visibility != View.VISIBLE) {
    visibility = View.VISIBLE
  }
}

fun View.gone() {
  if (visibility != View.GONE) {
    visibility = View.GONE
  }
}

fun View.invisible() {
  if (visibility != View.INVISIBLE) {
    visibility = View.INVISIBLE
  }
}

/**
 * The false branch maps to GONE, not INVISIBLE, so the hidden view also gives up its layout space.
 */
fun View.visible(visible: Boolean) {
  if (visible) {
    visible()
  } else {
    gone()
  }
}

fun View.reverseVisible() {
  // A VISIBLE view becomes GONE; an INVISIBLE or GONE view becomes VISIBLE.
  visible(visibility != View.VISIBLE)
}

fun TextView.addUnderLine() {
  // OR-ing into the existing flags keeps any flags already on the paint.
  paintFlags = paintFlags or 8
}

fun TextView.boldTextStyle() {
  typeface = Typeface.defaultFromStyle(Typeface.BOLD)
}

fun TextView.setDrawableStart(drawableRes: Int) {
  // -1 is treated as "no drawable" and leaves the current compound drawables as they are.
  if (-1 == drawableRes) {
    return
  }
  // Passing 0 for the other three slots removes any top, end or bottom drawable set before.
  setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
}

fun TextView.setDrawableEnd(drawableRes: Int) {
  if (-1 == drawableRes) {
    return
  }
  setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
}

fun TextView.clearDrawable() {
  setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
}

fun BarChart.resetBarChartState() {
  // The chart calls are ordered: markers off, then a 520 ms animation on both axes, then a
  // data-changed notice and a redraw so the new data is measured and drawn.
  setDrawMarkers(false)
  animateXY(520, 520)
  notifyDataSetChanged()
  invalidate()
}

fun LineChart.resetLineChartState() {
  setDrawMarkers(false)
  animateXY(520, 520)
  notifyDataSetChanged()
  invalidate()
}

fun ImageView.loadBookCover(coverUrl: String) {
  // Glide starts the fixed thumbnail request alongside the cover request and shows the thumbnail
  // until the cover from `coverUrl` finishes loading.
  Glide.with(this).asDrawable().load(coverUrl).thumbnail(Glide.with(this).asDrawable().load("https://www.helloimg.com/images/2020/12/25/clip-dancing-in-front-of-the-laptop60961505ce07cbbf.png")).into(this)
}

fun Context.backgroundTint(colorRes: Int): ColorStateList = ColorStateList.valueOf(obtainColor(colorRes))

fun ImageView.clearTint() {
  imageTintList = null
}

fun Context.obtainDrawable(drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)

fun Context.obtainColor(colorId: Int): Int = ContextCompat.getColor(this, colorId)

/**
 * `getDimensionPixelOffset` truncates to whole pixels before the Float conversion, so the result
 * never has a fraction.
 */
fun Context.obtainDimen(dimenRes: Int): Float = resources.getDimensionPixelOffset(dimenRes).toFloat()

fun Context.obtainDimenInt(dimenRes: Int): Int = resources.getDimensionPixelOffset(dimenRes)

@ColorInt
fun Context.obtainAttrColor(
  @AttrRes attrId: Int,
  @ColorRes defaultColor: Int = R.color.colorThemeDefault
): Int {
  // The default color resource is resolved up front and handed to `resolveAttrColor` as its
  // fallback value.
  val color = obtainColor(defaultColor)
  return CoroutineUtils.resolveAttrColor(this, attrId, color)
}

fun Context.obtainColorStateListAttr(colorAttrId: Int): ColorStateList {
  return ColorStateList.valueOf(obtainAttrColor(colorAttrId))
}

fun Context.backgroundTintAttr(attrId: Int): ColorStateList {
  return obtainColorStateListAttr(attrId)
}

/**
 * Takes a resolved color value, not a resource id, unlike `backgroundTint`.
 */
fun colorStateList(colorId: Int): ColorStateList = ColorStateList.valueOf(colorId)

fun Context.jump2Browser(url: String) {
  // Uses an implicit VIEW intent, so whichever app handles the uri's scheme opens it.
  val intent = Intent().apply {
    action = Intent.ACTION_VIEW
    data = Uri.parse(url)
  }
  startActivity(intent)
}

fun Context.obtainAppVersionCode(): Long {
  // Returns 0 when the package lookup fails.
  var versionCode = 0L
  try {
    val info = packageManager.getPackageInfo(packageName, 0)
    // API 28 added `longVersionCode`; older versions only have the Int `versionCode`, which is
    // widened to Long.
    versionCode = if (Build.VERSION.SDK_INT >= 28) {
      info.longVersionCode
    } else {
      info.versionCode.toLong()
    }
  } catch (e: PackageManager.NameNotFoundException) {
  }
  return versionCode
}

fun Context.obtainAppVersionName(): String {
  // Returns "unknown" both when the lookup fails and when the manifest has no version name.
  var versionName = "unknown"
  try {
    val name = packageManager.getPackageInfo(packageName, 0).versionName
    if (name != null) {
      versionName = name
    }
  } catch (e: PackageManager.NameNotFoundException) {
  }
  return versionName
}

fun Context.getChannel(): String {
  var channel = "unknown"
  try {
    // `GET_META_DATA` is needed, or `metaData` is not filled in. A missing `APP_CHANNEL` entry
    // yields "unknown".
    val appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    channel = appInfo.metaData.getString("APP_CHANNEL") ?: "unknown"
  } catch (e: PackageManager.NameNotFoundException) {
  }
  return channel
}

fun Context.checkApkExist(packageName: String?): Boolean {
  // An empty name returns false without querying the package manager.
  if ("" != packageName) {
    try {
      // The `getApplicationInfo` result is discarded; only whether it throws
      // `NameNotFoundException` decides the answer. `MATCH_UNINSTALLED_PACKAGES` also matches
      // packages uninstalled with their data kept.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) packageManager.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES) else packageManager.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
      return true
    }
    catch (localPackageManagerNameNotFoundException: PackageManager.NameNotFoundException) {
      return false
    }
  }

  return false
}

fun CharSequence.copy2Chipboard(context: Context, copiedTipRes: Int) {
  val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
  clipboardManager.setPrimaryClip(ClipData.newPlainText(null, this))
  // -1 means copy silently; any other value is a string resource shown as a short toast.
  if (-1 != copiedTipRes) {
    toastShort(context, context.getString(copiedTipRes))
  }
}

fun CharSequence.isEmail(): Boolean =
  if (isEmpty()) {
    false
  } else {
    !isBlank() && Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", this)
  }

fun String.newLine2Space(space: String = " "): String = replace("\n", space)

fun String.md5(): String {
  val md = MessageDigest.getInstance("MD5")
  md.update(toByteArray(Charsets.UTF_8))
  // The sign argument 1 makes `BigInteger` read the digest as a positive number before it is
  // printed in base 16.
  return BigInteger(1, md.digest()).toString(16)
}

fun Throwable.extraError(): String {
  // A `NoConnectivityException` always maps to the localized no-connectivity text, whatever its
  // message. Other throwables use their message, or the unknown-error string when it is null.
  return if (this is NoConnectivityException) {
    YiYuApp.INSTANCE.getString(R.string.network_no_connectivity)
  } else {
    message ?: YiYuApp.INSTANCE.getString(R.string.error_unknown)
  }
}

/**
 * The message comes from `extraError`, so a missing network becomes the localized no-connectivity
 * text.
 */
fun <T> errorResult(throwable: Throwable, data: T? = null): ResultBoolean<T?> = ResultBoolean(false, throwable.extraError(), data)

fun <T> successResult(data: T? = null): ResultBoolean<T?> = ResultBoolean(true, data = data)

/**
 * A null `message` is replaced by the same default text, so the result always carries a message
 * with code 400.
 */
fun <T> failureResult(
  message: String? = "An unknown error occurred",
  data: T? = null
): ResultInfo<T?> = ResultInfo(400, message ?: "An unknown error occurred", data)

fun <T> successResultInfo(message: String = "", data: T? = null): ResultInfo<T?> = ResultInfo(200, message, data)

fun resultWithCode(
  code: Int = 400,
  defaultMessage: String? = "An unknown error occurred",
  result: Any? = null
): ResultInfo<Any?> = ResultInfo(
  code = code,
  msg = defaultMessage ?: "An unknown error occurred",
  data = result
)

/**
 * Only code 200 counts as success; every other code, including other 2xx values, is a failure.
 */
fun <T> ResultInfo<T>.isSuccess(): Boolean = code == 200

/**
 * 根据服务端返回码分发结果，200 交给 [onSuccess]，已知错误码抛出异常，其余交给 [onFailure]
 */
suspend fun <T> processResponse(
  response: ApiResponse<T>,
  onSuccess: suspend (T) -> Unit,
  onFailure: suspend (ApiResponse<T>) -> Unit
) {
  // `logWarning` currently does nothing, but the message string is still built on every call.
  logWarning(msg = "ORIGIN RESULT: $response")
  // Codes 401–405, 500 and 600 throw `IllegalStateException` from this suspend call instead of
  // reaching `onFailure`. Only codes outside that set and 200 go to `onFailure`.
  when (response.code) {
    200 -> onSuccess(response.data)
    500 -> throw IllegalStateException("Server internal error!")
    600 -> throw IllegalStateException("File exception!")
    401 -> throw IllegalStateException("Permission denied!")
    402 -> throw IllegalStateException("Incorrect request parameters!")
    403 -> throw IllegalStateException("请重新登录！")
    404 -> throw IllegalStateException("Access does not exist!")
    405 -> throw IllegalStateException("Method not allow!")
    else -> onFailure(response)
  }
}

/** Suspends and rethrows this exception after a dispatch on the default dispatcher. */
suspend fun Exception.suspendAndThrow() {
  // The block hands the continuation to `Dispatchers.Default` and returns `COROUTINE_SUSPENDED`,
  // so the caller suspends. The exception is then thrown at the suspension point after one
  // dispatcher hop.
  suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
    Dispatchers.Default.dispatch(continuation.context, Runnable {
      // `intercepted()` resumes through the continuation's own dispatcher, so the caller's code
      // after the throw runs in its usual context.
      continuation.intercepted().resumeWithException(this@suspendAndThrow)
    })
    COROUTINE_SUSPENDED
  }
}

fun newRecordPendingIntent(context: Context): PendingIntent {
  // The activity class is loaded by name at runtime; `Class.forName` throws
  // `ClassNotFoundException` if it is not in the app.
  val toNewRecordIntent = Intent(
    context,
    Class.forName("dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity")
  )
  toNewRecordIntent.putExtra("KEY_ENTER_RECORD_FROM", 1)
  // With request code 0 and `FLAG_UPDATE_CURRENT`, a matching existing PendingIntent is reused
  // with its extras replaced, not duplicated.
  return PendingIntent.getActivity(context, 0, toNewRecordIntent, PendingIntent.FLAG_UPDATE_CURRENT)
}

fun BaseActivity.isDeviceCanEnableFingerprint(keyguardManager: KeyguardManager, fingerprintManagerCompat: FingerprintManagerCompat): Boolean {
  var ready = false

  // The checks run in order and stop at the first failure, which shows its own toast and returns
  // false. The API-level check comes first because the fingerprint and keyguard calls after it
  // need API 23.
  when {
    Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
      // Android 版本低于 6.0
      toastShort(this, getString(R.string.security_fingerprint_not_support))
    }
    !fingerprintManagerCompat.isHardwareDetected -> {
      // 指纹设备不可用
      toastShort(this, getString(R.string.security_fingerprint_not_support))
    }
    !keyguardManager.isKeyguardSecure -> {
      // 还没有开启支持指纹的密码锁屏
      toastShort(this, getString(R.string.security_fingerprint_not_open))
    }
    !fingerprintManagerCompat.hasEnrolledFingerprints() -> {
      // 还没有录入指纹
      toastShort(this, getString(R.string.security_fingerprint_not_exist))
    }
    else -> {
      ready = true
    }
  }
  return ready
}

fun RecyclerAdapter?.attachAnimationAdapter(
  animType: RecyclerAdapter.AnimationType = RecyclerAdapter.AnimationType.AlphaIn,
  emptyView: View? = null,
  headerView: View? = null,
  footerView: View? = null,
  firstOnly: Boolean = false,
  repeatable: Boolean = true,
  target: RecyclerView
) {
  // A null adapter makes the whole call a no-op, and `target` is left untouched.
  this?.let { adapter ->

    val viewAnimFactory = when (animType) {
      RecyclerAdapter.AnimationType.AlphaIn -> AlphaInAnimation()
      RecyclerAdapter.AnimationType.Scale -> ScaleAnimatorCreator()
      RecyclerAdapter.AnimationType.SlideFactory -> SlideInAnimatorFactory()
      RecyclerAdapter.AnimationType.SlideCreator -> SlideInAnimatorCreator()
      RecyclerAdapter.AnimationType.SlideProvider -> SlideInAnimationProvider()
    }

    adapter.hasAnimation = true
    adapter.animator = viewAnimFactory
    emptyView?.let { adapter.emptyView = emptyView }
    headerView?.let { adapter.addHeaderView(headerView) }
    footerView?.let { adapter.addFooterView(footerView) }
    adapter.apply { this.repeatable = repeatable;
      this.firstOnly = firstOnly }
    // The adapter is attached last, after the animation, empty, header and footer settings are in
    // place.
    target.adapter = adapter
  }
}

fun TreeNode.isParentNode(): Boolean = level == 0

fun TreeNode.isContainsChild(): Boolean {
  val children = children
  // True only for a level-0 node with at least two children; one child is not enough.
  return isParentNode() && !children.isNullOrEmpty() && children.size > 1
}

/**
 * Requires `recordType` 2 and a `transferAssetId` other than the -1 default.
 */
fun RecordTemplate.isTransferTypeTemplate(): Boolean = recordType == 2 && transferAssetId != -1

fun mainThreadScheduler(): Scheduler {
  return AndroidSchedulers.mainThread()
}

/** Ignores repeated emissions within one second. */
fun <T> Observable<T>.antiShake(action: () -> Unit): Disposable {
  // `throttleFirst` passes the first emission and drops the rest within the following second. For
  // example, clicks at 0 ms, 300 ms and 1200 ms run the action at 0 ms and 1200 ms. The caller
  // must keep the returned Disposable to stop listening.
  return throttleFirst(1, TimeUnit.SECONDS)
    .observeOn(mainThreadScheduler())
    .subscribe { action() }
}

fun delayAction(
  delay: Long,
  timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
  action: () -> Unit
): Disposable {
  // The timer fires once after the delay, and the action runs on the main thread. Disposing before
  // it fires cancels the action.
  return Observable.timer(delay, timeUnit)
    .observeOn(mainThreadScheduler())
    .subscribe { action() }
}

fun intDelegate(mmkv: MMKV?, defaultValue: Int): MMKVDelegate = MMKVIntDelegate(mmkv, defaultValue)

fun booleanDelegate(mmkv: MMKV?, defaultValue: Boolean): MMKVDelegate = MMKVBooleanDelegate(mmkv, defaultValue)

fun longDelegate(mmkv: MMKV?, defaultValue: Long): MMKVDelegate = MMKVLongDelegate(mmkv, defaultValue)

/** Returns false only for a cached entry younger than five minutes holding the same value. */
fun needRefresh(cache: CachedValue?, value: Int?): Boolean {
  // A refresh is skipped only when all hold: the cache exists, it is at most 300000 ms (five
  // minutes) old, and the new value is non-null and equal. For example, a cache 100000 ms old
  // holding 5 with value 5 returns false. A null value always returns true.
  if (cache != null && System.currentTimeMillis() - cache.time <= 300000 && value != null) {
    if (value == cache.value) {
      return false
    }
  }
  return true
}

fun appendAndIfNotBlank(builder: StringBuilder) {
  // Adds the separator only once something is already written, so the first clause gets no leading
  // " and ". For example, "" stays "", and "a=1" becomes "a=1 and ".
  if (!builder.isBlank()) {
    builder.append(" and ")
  }
}

fun Calendar.appendMaximumTime(): Calendar {
  // A fresh Calendar supplies the per-field maximums: 23 for hour, 59 for minute and second, 999
  // for milliseconds. The receiver is changed in place and returned for chaining.
  val instance = Calendar.getInstance()
  set(Calendar.HOUR_OF_DAY, instance.getActualMaximum(Calendar.HOUR_OF_DAY))
  set(Calendar.MINUTE, instance.getActualMaximum(Calendar.MINUTE))
  set(Calendar.SECOND, instance.getActualMaximum(Calendar.SECOND))
  set(Calendar.MILLISECOND, instance.getActualMaximum(Calendar.MILLISECOND))
  return this
}

fun Calendar.appendMinimumTime(): Calendar {
  // Same as `appendMaximumTime` but sets every time field to its minimum, zero, on the receiver.
  val instance = Calendar.getInstance()
  set(Calendar.HOUR_OF_DAY, instance.getActualMinimum(Calendar.HOUR_OF_DAY))
  set(Calendar.MINUTE, instance.getActualMinimum(Calendar.MINUTE))
  set(Calendar.SECOND, instance.getActualMinimum(Calendar.SECOND))
  set(Calendar.MILLISECOND, instance.getActualMinimum(Calendar.MILLISECOND))
  return this
}

fun LocalDateTime.timeInMillis(
  ignoreSeconds: Boolean = false,
  ignoreMillis: Boolean = false,
  withMillis: Boolean = true
): Long {
  // `ignoreSeconds` takes precedence over `ignoreMillis`. For 10:15:42.500, the first gives
  // 10:15:00.000 and `ignoreMillis` gives 10:15:42.000. Every branch uses the system default time
  // zone.
  return if (ignoreSeconds) {
    val calendar = Calendar.getInstance()
    // `Calendar` months start at 0, so `monthValue` 3 (March) is stored as 2.
    calendar.set(year, monthValue - 1, dayOfMonth)
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    calendar.timeInMillis
  } else if (ignoreMillis) {
    // `toEpochSecond` drops the fraction, so multiplying by 1000 gives a whole-second millisecond
    // value.
    atZone(ZoneOffset.systemDefault()).toEpochSecond() * 1000
  } else if (withMillis) {
    atZone(ZoneOffset.systemDefault()).toInstant().toEpochMilli()
  } else {
    atZone(ZoneOffset.systemDefault()).toInstant().toEpochMilli()
  }
}

fun LocalDate.dateInMillis(maxTime: Boolean = false, minTime: Boolean = false): Long {
  val calendar = Calendar.getInstance()
  calendar.set(year, monthValue - 1, dayOfMonth)
  // `maxTime` wins if both flags are set. The default branch produces the same midnight as
  // `minTime`.
  if (maxTime) {
    calendar.appendMaximumTime()
  } else if (minTime) {
    calendar.appendMinimumTime()
  } else {
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
  }
  return calendar.timeInMillis
}

fun Date.toLocalDate(): LocalDate {
  val calendar = Calendar.getInstance()
  calendar.time = this
  return LocalDate.of(
    calendar.get(Calendar.YEAR),
    calendar.get(Calendar.MONTH) + 1,
    calendar.get(Calendar.DAY_OF_MONTH)
  )
}

fun Date.toLocalDateTime(): LocalDateTime {
  val calendar = Calendar.getInstance()
  calendar.time = this
  // Milliseconds are not copied, so the result is truncated to whole seconds in the default time
  // zone.
  return LocalDateTime.of(
    calendar.get(Calendar.YEAR),
    calendar.get(Calendar.MONTH) + 1,
    calendar.get(Calendar.DAY_OF_MONTH),
    calendar.get(Calendar.HOUR_OF_DAY),
    calendar.get(Calendar.MINUTE),
    calendar.get(Calendar.SECOND)
  )
}

/**
 * A null parse result becomes `TimeParseException`; a `ParseException` from `parse` itself
 * propagates unchanged.
 */
fun SimpleDateFormat.parseExact(date: String): Date = parse(date) ?: throw TimeParseException()

/**
 * Both bounds are inclusive: a time equal to `startTime` or `endTime` counts as inside.
 */
fun Long.isInPeriod(period: TimePeriod): Boolean = period.startTime <= this && period.endTime >= this

fun TimePeriod.buildQueryParam(): QueryParam = QueryParam(startTime = startTime, endTime = endTime)

/** Copies the content behind this uri into a new file in the cache directory. */
fun Uri.copyUri2Cache(): File? {
  // Declared outside the try so the finally block can close it on every return path.
  var inputStream: InputStream? = null
  try {
    inputStream = YiYuApp.INSTANCE.contentResolver.openInputStream(this)
    // The file name is the current millisecond time, so two copies made in the same millisecond
    // share one file.
    val file = File(YiYuApp.INSTANCE.cacheDir, System.currentTimeMillis().toString())
    // A null stream from the resolver returns null before any file is created.
    val bytes = inputStream?.readBytes() ?: return null
    try {
      val outputStream = FileOutputStream(File(file.absolutePath))
      // `use` closes the output stream even when `write` throws.
      outputStream.use {
        outputStream.write(bytes)
        outputStream.flush()
      }
    } catch (e: IOException) {
      Log.e("Storage", "Failed create file", e)
      return null
    }
    return file
  } catch (e: FileNotFoundException) {
    e.printStackTrace()
    return null
  } finally {
    try {
      inputStream?.close()
    } catch (e: IOException) {
      e.printStackTrace()
    }
  }
}

fun BeanDefinition<*>.setIsViewModel() {
  // Marks the definition through its properties map, stored under the "isViewModel" key.
  properties["isViewModel"] = true
}

fun HashSet<BeanDefinition<*>>.addDefinition(bean: BeanDefinition<*>) {
  // `HashSet.add` returns false when an equal definition is already present.
  val added = add(bean)
  // A duplicate that does not allow override is rejected with `DefinitionOverrideException`.
  if (!added && !bean.options.override) {
    throw DefinitionOverrideException("Definition '$bean' try to override existing definition. Please use override option to fix it")
  }
  // The remove-then-add step is needed because `add` keeps the old element when an equal one
  // exists. Without it the overriding definition would be dropped.
  if (!added && bean.options.override) {
    remove(bean)
    add(bean)
  }
}

fun indexKey(clazz: KClass<*>, qualifier: Qualifier?): String {
  // With a qualifier value the key is "<full class name>::<qualifier value>"; without one it is
  // the full class name alone.
  return if (qualifier?.value != null) {
    "${clazz.getFullName()}::${qualifier.value}"
  } else {
    clazz.getFullName()
  }
}

/**
 * Components implementing `KoinComponent` use their own container; any other callback falls back
 * to the global one.
 */
fun ComponentCallbacks.getKoin(): Koin = when (this) {
  is KoinComponent -> (this as KoinComponent).getKoin()
  else -> GlobalContext.get()
}

fun getGlobalKoin(): Koin = GlobalContext.get()

fun loadKoinModules(modules: List<Module>) {
  // Loading and unloading both lock `GlobalContext`, so concurrent module changes run one after
  // another.
  synchronized(GlobalContext) {
    GlobalContext.get().loadModules(modules)
  }
}

fun unloadKoinModules(modules: List<Module>) {
  synchronized(GlobalContext) {
    GlobalContext.get().unloadModules(modules)
  }
}

fun module(
  createdAtStart: Boolean = false,
  override: Boolean = false,
  moduleDeclaration: Module.() -> Unit
): Module {
  // The declaration block runs right away against the new module, so all definitions are
  // registered before it is returned.
  val module = Module(createdAtStart, override)
  moduleDeclaration(module)
  return module
}

/** Runs [code] and returns the elapsed time in milliseconds. */
@OptIn(ExperimentalTime::class)
fun measureDuration(code: () -> Unit): Double {
  // The monotonic time source is unaffected by wall-clock changes, so the measured time cannot
  // jump or go negative.
  val mark = TimeSource.Monotonic.markNow()
  code()
  return mark.elapsedNow().toDouble(DurationUnit.MILLISECONDS)
}

@Throws(IOException::class)
fun Socket.source(): Source {
  // Each call builds its own `SocketAsyncTimeout` on this socket, shared by the inner stream
  // wrapper and the outer timeout wrapper.
  val timeout = SocketAsyncTimeout(this)
  val source = InputStreamSource(getInputStream(), timeout)
  return AsyncTimeoutSource(timeout, source)
}

@Throws(IOException::class)
fun Socket.sink(): Sink {
  val timeout = SocketAsyncTimeout(this)
  val sink = OutputStreamSink(getOutputStream(), timeout)
  return AsyncTimeoutSink(timeout, sink)
}

/**
 * Uses a plain `Timeout`, not the socket-aware one.
 */
fun InputStream.source(): Source = InputStreamSource(this, Timeout())

fun Source.buffer(): BufferedSource = RealBufferedSource(this)

fun Sink.buffer(): BufferedSink = RealBufferedSink(this)

fun arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
  // No bounds checks are made here; the caller must keep both offsets plus `byteCount` inside
  // their arrays, or indexing throws.
  for (i in 0 until byteCount) {
    if (a[i + aOffset] != b[i + bOffset]) {
      return false
    }
  }
  return true
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
  // OR-ing the two values goes negative if either is negative, so one comparison covers both.
  // `size - offset < byteCount` avoids computing `offset + byteCount`, which could overflow. For
  // example, size 10, offset 4, count 7 gives 6 < 7 and throws.
  if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
    throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
  }
}

/** Returns the index of the segment that contains the byte at [pos]. */
fun SegmentedByteString.segment(pos: Int): Int {
  // Binary search for pos + 1 within the cumulative segment sizes.
  val directory = directory
  // Searching for `pos + 1` finds the first segment whose end is at or past that value. For
  // example, with directory [3, 7, 10], pos 5 searches for 6 and ends with `left` 1, so segment 1;
  // pos 2 searches for 3 and matches index 0.
  val value = pos + 1
  var left = 0
  var right = segments.size - 1
  var index = -1
  var found = false
  while (left <= right) {
    val mid = (left + right) ushr 1
    val midValue = directory[mid]
    if (midValue < value) {
      left = mid + 1
    } else if (midValue > value) {
      right = mid - 1
    } else {
      index = mid
      found = true
      break
    }
  }
  if (!found) {
    // A miss encodes the insertion point as `-left - 1`; `inv()` below turns it back into `left`.
    index = -left - 1
  }
  return if (index < 0) index.inv() else index
}

/** Formats a duration in nanoseconds as a fixed-width string in s, ms or µs. */
fun formatDuration(ns: Long): String {
  // Cut-offs sit at 999_500 rather than 1_000_000 so rounding never prints 1000 µs or 1000 ms. For
  // example, 999_499 ns gives 999 µs, and 1_500_000 ns gives (1_500_000 + 500_000) / 1_000_000 = 2
  // ms. Negative values subtract the half unit so they round away from zero too.
  val s = when {
    ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
    ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
    ns <= 0 -> "${(ns - 500) / 1_000} µs"
    ns < 999_500 -> "${(ns + 500) / 1_000} µs"
    ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
    else -> "${(ns + 500_000_000) / 1_000_000_000} s "
  }
  // Right-aligns to six characters, e.g. "2 ms" becomes "  2 ms". The "s " units carry a trailing
  // space to keep the width equal.
  return String.format("%6s", s)
}

fun log(task: Task, queue: TaskQueue, message: String) {
  // The message is left-padded to 22 characters so task names line up in a column.
  TaskRunner.logger.fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")
}

/**
 * Returns the canonical form of a host name or IP literal, or null if it is invalid.
 */
fun String.toCanonicalHost(): String? {
  val host: String = this

  // Any colon is taken as an IPv6 literal; host names cannot contain one.
  if (host.contains(":")) {
    // IPv6 literal, optionally wrapped in brackets
    val inetAddress = (if (host.startsWith("[") && host.endsWith("]")) {
      decodeIpv6(host, 1, host.length - 1)
    } else {
      decodeIpv6(host, 0, host.length)
    }) ?: return null
    val address = inetAddress.address
    // Only a 16-byte result is re-printed in compressed form. A 4-byte result, from an IPv4-mapped
    // literal, is returned in dotted form below.
    if (address.size == 16) {
      // Find the longest run of zero groups, which is collapsed to "::"
      var longestRunOffset = -1
      var longestRunLength = 0
      var i = 0
      while (i < address.size) {
        val currentRunOffset = i
        // Runs are counted in two-byte groups, and only runs of at least two groups (4 bytes) are
        // eligible. On equal lengths the earliest run is kept.
        while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
          i += 2
        }
        val currentRunLength = i - currentRunOffset
        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
          longestRunOffset = currentRunOffset
          longestRunLength = currentRunLength
        }
        i += 2
      }

      val result = Buffer()
      i = 0
      while (i < address.size) {
        // At the zero run a single ':' is written and the run skipped. The next group's own ':'
        // forms "::", and a run that ends the address gets a second ':' here. For example, bytes
        // for 2001:db8:0:0:0:0:0:1 print as "2001:db8::1", and 0:0:0:0:0:0:0:1 prints as "::1".
        if (i == longestRunOffset) {
          result.writeByte(':'.toInt())
          i += longestRunLength
          if (i == 16) {
            result.writeByte(':'.toInt())
          }
        } else {
          if (i > 0) {
            result.writeByte(':'.toInt())
          }
          val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
          // Groups are written in hex without leading zeros, e.g. 0x0db8 prints as "db8".
          result.writeHexadecimalUnsignedLong(group.toLong())
          i += 2
        }
      }
      return result.readUtf8()
    }
    if (address.size != 4) {
      throw AssertionError("Invalid IPv6 address: '$host'")
    }
    return inetAddress.hostAddress
  }

  try {
    // `IDN.toASCII` converts internationalized labels to their ASCII form; it throws
    // `IllegalArgumentException` for invalid input, which is caught below as null.
    val result = IDN.toASCII(host).toLowerCase(Locale.US)
    if (result.isEmpty()) {
      return null
    }
    // Reject control characters and characters that are reserved in URLs
    var invalid = false
    for (i in 0 until result.length) {
      val c = result[i]
      // Rejects control characters, anything outside 7-bit ASCII, and the listed URL delimiters,
      // so the result can sit in a URL authority unescaped.
      if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
        invalid = true
        break
      }
    }
    return if (invalid) null else result
  } catch (e: IllegalArgumentException) {
    return null
  }
}

/** Decodes an IPv6 address from [input] between [pos] and [limit], or returns null. */
fun decodeIpv6(input: String, pos: Int, limit: Int): InetAddress? {
  // `b` is the next byte to fill, `compress` the byte index where "::" was seen, and `groupOffset`
  // the start of the last hex group in the input.
  val address = ByteArray(16)
  var b = 0
  var compress = -1
  var groupOffset = -1

  var i = pos
  while (i < limit) {
    // A sixteenth byte already written while input remains means too many groups.
    if (b == address.size) {
      return null
    }

    if (i + 2 <= limit && input.startsWith("::", i)) {
      // A second "::" is invalid, so the address is rejected.
      if (compress != -1) {
        return null
      }
      i += 2
      // Advancing `b` by 2 before recording `compress` leaves one zero group in front of the gap.
      // Only the bytes after `compress` are later moved to the end.
      b += 2
      compress = b
      if (i == limit) {
        break
      }
    } else if (b != 0) {
      if (input.startsWith(":", i)) {
        i++
      } else if (input.startsWith(".", i)) {
        // Trailing embedded IPv4 address
        val addressOffset = b - 2
        // The last hex group was written at `b - 2`. The IPv4 tail is re-read in decimal from that
        // group's start and overwrites those two bytes plus the next two.
        var ipv4Offset = addressOffset
        var ipv4Pos = groupOffset
        val ipv4Valid = run ipv4@{
          while (ipv4Pos < limit) {
            if (ipv4Offset == address.size) {
              return@ipv4 false
            }
            if (ipv4Offset != addressOffset) {
              if (input[ipv4Pos] != '.') {
                return@ipv4 false
              }
              ipv4Pos++
            }
            var value = 0
            val start = ipv4Pos
            while (ipv4Pos < limit) {
              val c = input[ipv4Pos]
              if (c < '0' || c > '9') {
                break
              }
              // Rejects a leading zero in a multi-digit octet, such as "01".
              if (value == 0 && start != ipv4Pos) {
                return@ipv4 false
              }
              value = value * 10 + (c - '0')
              if (value > 255) {
                return@ipv4 false
              }
              ipv4Pos++
            }
            if (ipv4Pos - start == 0) {
              return@ipv4 false
            }
            address[ipv4Offset++] = value.toByte()
          }
          ipv4Offset == addressOffset + 4
        }
        if (!ipv4Valid) {
          return null
        }
        // Two of the four IPv4 bytes were already counted when the hex group was stored, so only
        // two more are added.
        b += 2
        break
      } else {
        return null
      }
    }

    var value = 0
    groupOffset = i
    while (i < limit) {
      val hexDigit = input[i].parseHexDigit()
      if (hexDigit == -1) {
        break
      }
      value = (value shl 4) + hexDigit
      i++
    }
    val groupLength = i - groupOffset
    // Each group needs one to four hex digits; "12345" or an empty group is rejected.
    if (groupLength == 0 || groupLength > 4) {
      return null
    }

    address[b++] = (value ushr 8 and 0xff).toByte()
    address[b++] = (value and 0xff).toByte()
  }

  // Fewer than 16 bytes is only valid with "::". The bytes after `compress` are moved to the end
  // and the gap zero-filled. For example, "::1" has b 4 and compress 2, so two bytes move to
  // 14..15 and bytes 2..13 become 0.
  if (b != address.size) {
    if (compress == -1) {
      return null
    }
    System.arraycopy(address, compress, address, address.size - (b - compress), b - compress)
    Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
  }

  return InetAddress.getByAddress(address)
}

fun AssertionError.isAndroidGetsocknameError(): Boolean =
  cause != null && message?.contains("getsockname failed") ?: false

fun Context.createWishAddDialog(
  isEdit: Boolean,
  wish: Wish?,
  callback: (String, Double) -> Unit
) {
  val dialog = MaterialDialog(this, ModalDialog)
  dialog.customView(R.layout.wish_add_dialog, horizontalPadding = true)
  // The dialog is shown before the custom view is fetched and its children looked up.
  dialog.show()
  val view = dialog.getCustomView()
  val tvTitle = view.findViewById<TextView>(R.id.tvWishAddTitle)
  val tvSubtitle = view.findViewById<TextView>(R.id.tvWishAddSubtitle)
  val aetContent = view.findViewById<AppCompatEditText>(R.id.aetWishContent)
  val aetValue = view.findViewById<AppCompatEditText>(R.id.aetWishValue)
  val btnRealize: Button = view.findViewById<MaterialButton>(R.id.btnRealizeWish)

  if (isEdit) {
    tvTitle.text = getString(R.string.wish_what_dialog_title_edit)
    tvSubtitle.text = getString(R.string.wish_what_dialog_content_edit)
    btnRealize.text = getString(R.string.save)
    // In edit mode a null `wish` still switches the title and button texts, but leaves both fields
    // empty.
    wish?.let { wishNotNull ->
      aetContent.setText(wishNotNull.wishContent)
      // Places the cursor after the prefilled text.
      aetContent.setSelection(wishNotNull.wishContent.length)
      aetValue.setText(CoroutineUtils.formatValue(wishNotNull.wishValue, true))
    }
  }

  // Saving and validation are left to `WishDialogClickListener`, which receives the dialog, both
  // fields, the edit flag, the wish and the callback.
  btnRealize.setOnClickListener(WishDialogClickListener(dialog, aetContent, aetValue, this, isEdit, wish, callback))
}

/*
 * Shows crash text passed in the launching Intent as Base64, and lets the user copy it, send it or
 * save it as an image. createBinding inflates the layout and builds the binding. initView reads
 * the extra, shows the encoded text and wires each control, and it casts `binding` to the type
 * createBinding returns. ButtonClickListener copies the encoded string, and its send action also
 * opens a chat link. ScreenshotClickListener lays the scroll view out at full content height,
 * draws it into a bitmap, and then writes a JPEG through MediaStore on the IO dispatcher before
 * showing a result toast.
 */
package dalvivan.me.base.helper.crash

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.DisplayMetrics
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import java.io.File
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.CrashInfoActivityBinding
import dalvivan.me.lightbookkeeping.DateHelper
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.copyToClipboard
import dalvivan.me.lightbookkeeping.copyUriToCache
import dalvivan.me.lightbookkeeping.isApkInstalled
import dalvivan.me.lightbookkeeping.logWarning
import dalvivan.me.lightbookkeeping.toastLong
import dalvivan.me.lightbookkeeping.toastShort

class CrashInfoActivity : BaseActivity() {
    /**
     * The index picks the action: 0 is the send button, 1 the copy button and 2 a tap on the text.
     * Every case copies the same encoded string, only 0 does more, and any other index does
     * nothing.
     */
    class ButtonClickListener(private val index: Int, private val encode: String) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                0 -> {
                    copyToClipboard(encode, YiYuApp.getInstance(), R.string.crash_info_copied)
                    // Opens a QQ chat when QQ or TIM is installed
                    val context: Context = YiYuApp.getInstance()
                    // The copy above runs first, so the clipboard holds the text whether or not
                    // the chat link can open. The link opens when at least one of the two packages
                    // is installed.
                    if (!isApkInstalled(context, "com.tencent.mobileqq") && !isApkInstalled(context, "com.tencent.tim")) {
                        val string = context.getString(R.string.app_not_install)
                        context.toastShort(string)
                    } else {
                        // The context is the application object rather than an Activity, so
                        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from it.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                }

                1 -> copyToClipboard(encode, YiYuApp.getInstance(), R.string.crash_info_copied)

                // Tapping the text behaves exactly like the copy button.
                2 -> copyToClipboard(encode, YiYuApp.getInstance(), R.string.crash_info_copied)

                else -> {}
            }
        }
    }

    // Inflates the crash layout into the title root view and binds its views
    override fun createBinding(): ViewBinding {
        val group: ViewGroup = getTitleRootView()
        val view = layoutInflater.inflate(R.layout.crash_info_activity, group, false)
        // The inflate call is given the parent only for layout params (attachToRoot is false), so
        // the view is attached here explicitly.
        group.addView(view)
        // `id` is reassigned before each lookup, so when a lookup returns null it still names the
        // missing view for the exception below. For example, a layout without tvCrashInfo ends
        // with id = R.id.tvCrashInfo.
        var id = R.id.btnCopyCrashInfo
        val btnCopyCrashInfo = view.findViewById<MaterialButton>(id)
        if (btnCopyCrashInfo != null) {
            id = R.id.btnSaveCrashInfoAsScreenShot
            val btnSaveCrashInfoAsScreenShot = view.findViewById<MaterialButton>(id)
            if (btnSaveCrashInfoAsScreenShot != null) {
                id = R.id.btnSendCrashInfo2Developer
                val btnSendCrashInfo2Developer = view.findViewById<MaterialButton>(id)
                if (btnSendCrashInfo2Developer != null) {
                    id = R.id.scrollViewCrashInfo
                    val scrollViewCrashInfo = view.findViewById<ScrollView>(id)
                    if (scrollViewCrashInfo != null) {
                        id = R.id.tvCrashInfo
                        val tvCrashInfo = view.findViewById<TextView>(id)
                        if (tvCrashInfo != null) {
                            // The cast requires the layout's root to be a ConstraintLayout, or it
                            // throws ClassCastException.
                            return CrashInfoActivityBinding(
                                view as ConstraintLayout,
                                btnCopyCrashInfo,
                                btnSaveCrashInfoAsScreenShot,
                                btnSendCrashInfo2Developer,
                                scrollViewCrashInfo,
                                tvCrashInfo
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        val msg = intent.getStringExtra("KEY_CRASH_INFO")
        // Without the extra the page closes at once, and no listeners are set.
        if (msg == null) {
            finish()
            return
        }
        val tip = getString(R.string.crash_occur_tip)
        toastLong(tip)
        // The string's bytes (UTF-8 by default in Kotlin) are encoded with NO_WRAP, which gives
        // one line with no line breaks. For example, "ab" becomes "YWI=".
        val encode = Base64.encodeToString(msg.toByteArray(), Base64.NO_WRAP)
        (binding as CrashInfoActivityBinding).tvCrashInfo.text = encode
        val sendButton = (binding as CrashInfoActivityBinding).btnSendCrashInfo2Developer
        // The same encoded string goes to each listener, so send, copy and tap all copy identical
        // text.
        sendButton.setOnClickListener(ButtonClickListener(0, encode))
        val copyButton = (binding as CrashInfoActivityBinding).btnCopyCrashInfo
        copyButton.setOnClickListener(ButtonClickListener(1, encode))

        (binding as CrashInfoActivityBinding).tvCrashInfo.setOnClickListener(ButtonClickListener(2, encode))

        (binding as CrashInfoActivityBinding).btnSaveCrashInfoAsScreenShot.setOnClickListener(ScreenshotClickListener(this))
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // savedInstanceState is not read, and this only sets the title and logs entry.
        setActivityTitle(R.string.crash_title)
        logWarning(
            "CRASH_TAG",
            "Enter crash details page..."
        )
    }

    // Captures the whole scroll view content and saves it to the album in the background
    private class ScreenshotClickListener(private val activity: CrashInfoActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            // Runs after the bitmap is drawn. The file work happens inside
            // withContext(Dispatchers.IO), and the toast runs back in the launching coroutine once
            // that block returns.
            val getShotSuccess: (shotBitmap: Bitmap) -> Unit = { shotBitmap ->
                activity.launchWithCoroutine {
                    val capturedFile = withContext(Dispatchers.IO) {
                        val context = activity
                        val fileName = "${DateHelper.getInstance().fileNameTimestamp}.JPG"
                        var file: File? = null
                        // A file is only written on API 29 and above. On older releases file stays
                        // null and the failure toast shows.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val values = ContentValues()
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")

                            // The external images collection is used when external storage is
                            // mounted, and the internal collection otherwise.
                            val uri = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            else MediaStore.Images.Media.INTERNAL_CONTENT_URI

                            // The image is placed under DCIM in a folder named after the package.
                            values.put(
                                MediaStore.MediaColumns.RELATIVE_PATH,
                                "${Environment.DIRECTORY_DCIM}/${context.packageName}"
                            )
                            // IS_PENDING = 1 keeps the new entry hidden from other apps until it
                            // is cleared after the write.
                            values.put(MediaStore.MediaColumns.IS_PENDING, 1)

                            val insertUri = context.contentResolver.insert(uri, values)
                            insertUri?.let {
                                var outStream: OutputStream? = null
                                try {
                                    outStream = context.contentResolver.openOutputStream(it)
                                    // If openOutputStream returns null, `!!` throws here, and the
                                    // catch below removes the row.
                                    shotBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream!!)
                                    values.clear()
                                    // Clearing `values` first means the update changes only
                                    // IS_PENDING, and setting it to 0 publishes the finished
                                    // image.
                                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                                    context.contentResolver.update(it, values, null, null)
                                    file = copyUriToCache(insertUri)
                                } catch (e: Exception) {
                                    // Deleting the inserted row means a failed write leaves no
                                    // empty pending entry behind.
                                    context.contentResolver.delete(insertUri, null, null)
                                    e.printStackTrace()
                                } finally {
                                    try {
                                        // Closing happens in finally, so the stream is released on
                                        // both success and failure.
                                        outStream?.close()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                        // This is null when insert returned no Uri, writing threw, or the API
                        // level is below 29.
                        return@withContext file
                    }
                    (if (capturedFile == null) activity.toastShort(activity.getString(R.string.crash_info_shot_failed))
                    else activity.toastShort(activity.getString(R.string.crash_info_shot_success)))
                }
            }
            val sv = (activity.binding as CrashInfoActivityBinding).scrollViewCrashInfo
            val dm = DisplayMetrics()
            // The screen size from the default display is the starting frame for the scroll view.
            activity.windowManager.defaultDisplay.getMetrics(dm)
            val w = dm.widthPixels
            val h = dm.heightPixels
            sv.layout(0, 0, w, h)
            // Width is fixed at the screen width while height is unbounded, so the child can
            // report its full text height instead of the viewport height.
            sv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.UNSPECIFIED))
            sv.layout(0, 0, sv.measuredWidth, sv.measuredHeight)
            val svWidth = sv.width
            var svHeight = 0
            val childCount = sv.childCount
            // The child heights are summed to get the content height. For example, on a 1080×2340
            // screen with a 5000 px text child, the bitmap is 1080×5000.
            for (i in 0 until childCount) {
                val childView = sv.getChildAt(i)
                svHeight += childView.height
            }

            // This branch uses the createBitmap overload with a hasAlpha flag, which needs API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The bitmap is sized to the full content, and the view is drawn into it at that
                // size.
                val shotBitmap = Bitmap.createBitmap(svWidth, svHeight, Bitmap.Config.ARGB_8888, true)
                val canvas = Canvas(shotBitmap)
                // JPEG has no alpha, so a white fill keeps any transparent areas white in the
                // saved file.
                canvas.drawColor(Color.WHITE)
                // Laying out at the full content height lets draw() render all of the text, not
                // just the visible part.
                sv.layout(0, 0, svWidth, svHeight)
                sv.draw(canvas)
                getShotSuccess(shotBitmap)
            } else {
                // The drawing cache settings are enabled only around this draw and reset right
                // after. The bitmap itself still comes from drawing into the Canvas.
                sv.isDrawingCacheEnabled = true
                sv.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                sv.drawingCacheBackgroundColor = Color.WHITE
                // createBitmap throws if svHeight is 0, which happens when the scroll view has no
                // child with height.
                val shotBitmap = Bitmap.createBitmap(svWidth, svHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(shotBitmap)
                canvas.drawColor(Color.WHITE)
                sv.layout(0, 0, svWidth, svHeight)
                sv.draw(canvas)
                sv.destroyDrawingCache()
                sv.isDrawingCacheEnabled = false
                getShotSuccess(shotBitmap)
            }
        }
    }
}

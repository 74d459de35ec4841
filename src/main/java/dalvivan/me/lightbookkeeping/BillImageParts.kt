package dalvivan.me.lightbookkeeping

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.BillImage
import java.io.File
import kotlin.math.abs

// The bill image pages' own pieces (BillImageAdapter, BillImageDetailActivity). A record's images
// are files in the app's bill_images folder, named as the record keeps them.

/** A callback without arguments (an image loaded or failed). */
fun interface DoSth {
    fun invoke()
}

object ImageLoader {
    /** Where a bill image of this name is kept: a link stays as it is, a name is a file in bill_images. */
    @JvmStatic
    fun path(name: String): String =
        if (AppPreferencesHolder.isUrl(name)) name else File(File(YiYuApp.getInstance().cacheDir, "bill_images"), name).path

    /** Shows the image of this name in iv (a thumbnail when preview); then doneCallback, or failCallback. */
    fun load(iv: ImageView, fileName: String, preview: Boolean, failCallback: DoSth, doneCallback: DoSth) {
        val request = Glide.with(iv).load(path(fileName)).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                failCallback.invoke()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                doneCallback.invoke()
                return false
            }
        })
        (if (preview) request.centerCrop() else request.fitCenter()).into(iv)
    }

    /** The dim cover over a thumbnail. */
    fun imageBackground(context: Context): Drawable = ColorDrawable(ContextCompat.getColor(context, R.color.colorDarkMax) and 0x1AFFFFFF)
}

/** The bill image pages: one full page a picture, swiped sideways. */
class BillImagePreviewBinding(private val rootView: FrameLayout, @JvmField val viewPager: ViewPager2) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The pages fade as they leave. */
class ImagePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f - abs(position).coerceAtMost(1f)
    }
}

/**
 * Runs an action that writes a picture into the shared pictures: at once where the app needs no
 * permission for it (Android 10 and later) or has it; else asks for it, and the action runs on
 * the next try.
 */
class PermissionHelper(private val activity: Activity) {
    fun request(action: () -> Unit) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            action()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), 0)
        }
    }
}

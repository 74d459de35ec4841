package dalvivan.me.lightbookkeeping

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.github.chrisbanes.photoview.PhotoView
import dalvivan.me.base.core.YiYuApp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The pieces that adding a picture to a record uses (BillImagePickDialogFragment and its album
// upload): the picture files live in the cache's bill_images folder, as ImageLoader reads them.

object ImageUtils {
    /** The folder of the bill pictures, made when missing. */
    fun billImageDir(): File = File(YiYuApp.getInstance().cacheDir, "bill_images").apply { mkdirs() }

    private var lastTime = 0L

    /** count new picture names, one second apart from now, or from just after the last name handed out. */
    fun generateImageNames(count: Int): List<String> {
        val time = maxOf(System.currentTimeMillis() / 1000, lastTime + 1)
        lastTime = time + count - 1
        return (0 until count).map { "${time + it}.jpg" }
    }

    /** Compresses the picture in file (named name) as JPEG; the smaller of the two stays in file. */
    suspend fun compressImage(context: Context, file: File, name: String): File = withContext(Dispatchers.IO) {
        val temp = File(file.parentFile, "$name-temp")
        val bitmap: Bitmap? = BitmapFactory.decodeFile(file.path)
        if (bitmap != null) {
            temp.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        }
        if (temp.isFile && temp.length() in 1 until file.length()) {
            file.delete()
            temp.renameTo(file)
        } else {
            temp.delete()
        }
        file
    }
}

/** Copies the content behind this uri into the cache folder dir as name; null when it can't be read. */
fun Uri.copyToFile(dir: String, name: String): File? = try {
    val folder = File(YiYuApp.getInstance().cacheDir, dir).apply { mkdirs() }
    val file = File(folder, name)
    YiYuApp.getInstance().contentResolver.openInputStream(this)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    file
} catch (e: Exception) {
    null
}

/** A tap on a picture (PhotoView's tap callback under the app's name). */
interface ImageTapListener : OnPhotoTapListener

/** A tap on a bill picture of adapter at the holder's place; ImageDoubleTapListener opens its page. */
class BillImageTapListener(@JvmField val adapter: BillImageAdapter, @JvmField val holder: BaseViewHolder) : ImageTapListener {
    override fun onPhotoTap(view: ImageView, x: Float, y: Float) {
        adapter.getOnItemClickListener()?.onItemClick(adapter, view, holder.layoutPosition)
    }
}

/**
 * The zoom state of one picture (PhotoView's attacher under the app's name): the scale steps a
 * double tap goes through, the picture's place on screen, and the tap callbacks.
 */
class ImageZoomController(@JvmField val imageView: PhotoView, @JvmField val itemClickListener: ImageTapListener?) {
    @JvmField val initialScale = 1f
    @JvmField val minScale = 1.75f
    @JvmField val maxScale = 3f
    @JvmField var clickListener: View.OnClickListener? = null
    @JvmField val displayRect = RectF()

    fun getScale(): Float = imageView.scale

    fun zoomTo(scale: Float, focalX: Float, focalY: Float, animate: Boolean) = imageView.setScale(scale, focalX, focalY, animate)

    /** The zoom is set at once, so no fling is running. */
    fun cancelFling() {}

    /** The picture's matrix in the view's own coordinates. */
    fun getDisplayMatrix(): Matrix = Matrix(imageView.imageMatrix).apply {
        postTranslate(imageView.paddingLeft.toFloat(), imageView.paddingTop.toFloat())
    }
}

/*
 * Shows a swipeable pager of bill images passed in through the launching intent, opening at a
 * requested page. initData reads the image list, start position and download flag from intent
 * extras, then sets up the adapter, page transformer and current page. inflateBinding builds the
 * binding by hand from the layout root and its pager, and fails if the pager is absent. When
 * downloads are enabled, tapping download on a page opens a bottom sheet with one option.
 * Companion helpers run image loading and gallery saving on the IO dispatcher.
 */
package dalvivan.me.bookkeeping.ui.image

import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.BillImage
import dalvivan.me.bookkeeping.ui.image.launcher.CreateImageFileLauncher
import dalvivan.me.lightbookkeeping.BaseBindingActivity
import dalvivan.me.lightbookkeeping.BillImagePageTransformer
import dalvivan.me.lightbookkeeping.BillImagePagerAdapter
import dalvivan.me.lightbookkeeping.BillImagePreviewBinding
import dalvivan.me.lightbookkeeping.BottomDialog
import dalvivan.me.lightbookkeeping.ColorRes
import dalvivan.me.lightbookkeeping.DialogStyle
import dalvivan.me.lightbookkeeping.DownloadOptionListener
import dalvivan.me.lightbookkeeping.IdRes
import dalvivan.me.lightbookkeeping.LayoutRes2
import dalvivan.me.lightbookkeeping.StringRes
import dalvivan.me.lightbookkeeping.findChildView
import dalvivan.me.lightbookkeeping.loadBillImage
import dalvivan.me.lightbookkeeping.saveImageFile
import dalvivan.me.lightbookkeeping.setCurrentPage
import dalvivan.me.lightbookkeeping.showMessage
import dalvivan.me.lightbookkeeping.showOptions
import dalvivan.me.lightbookkeeping.showToast
import dalvivan.me.lightbookkeeping.toVMList

class BillImagePreviewActivity : BaseBindingActivity() {

    companion object {
        const val defaultPosition = 0
        /**
         * The save runs on the IO dispatcher, and its Boolean result picks the success or failure
         * toast. The toast is shown after withContext returns to the caller's context.
         */
        suspend fun saveImageToGallery(activity: BillImagePreviewActivity, file: File) {
            withContext(Dispatchers.IO) { saveImageFile(file) }.let {
                if (it) activity.showToast(activity.getString(StringRes.images_save_to_gallery_success))
                else activity.showToast(activity.getString(StringRes.images_save_to_gallery_failed))
            }
        }

        /**
         * Loads the image for url off the main thread and returns the resulting File. It must be
         * called from a coroutine.
         */
        suspend fun fetchBillImage(
                activity: BillImagePreviewActivity,
                url: String
        ): File = withContext(Dispatchers.IO) { loadBillImage(url, activity) }
    }

    /**
     * Lazy, so the launcher is created the first time it is used, which is when
     * registerImageLauncherObserver adds it as a lifecycle observer.
     */
    private val imageFileLauncher by lazy { CreateImageFileLauncher() }

    override fun initData() {
        // If the list extra is missing, this shows the empty tip and returns before the pager gets
        // an adapter, so no page is shown. An empty list is not caught here.
        val bills: ArrayList<BillImage> = intent.getParcelableArrayListExtra("KEY_BILL_IMAGES") ?: run {
            showMessage(getString(StringRes.images_empty_tip))
            return
        }

        // Without the extra this uses page 0. For example, a position of 3 with five images opens
        // the fourth image.
        val firstBillPosition = intent.getIntExtra("KEY_BILL_IMAGE_POS", defaultPosition)

        with(binding!! as BillImagePreviewBinding) {
            pager.adapter = BillImagePagerAdapter(
                    data = bills.toVMList(),
                    false,
            ).apply {
                // The download button is on by default. Only an explicit false extra leaves
                // onDownloadClick unset.
                if (intent.getBooleanExtra("KEY_SHOW_DOWNLOAD_BTN", true)) {
                    onDownloadClick = { billImage ->
                        showBottomDownloadOptions(billImage)
                    }
                }
            }
            pager.setPageTransformer(BillImagePageTransformer())
            pager.isUserInputEnabled = true
            pager.setCurrentPage(firstBillPosition, false)
        }
    }

    override fun inflateBinding(): ViewBinding {
        // The layout is inflated with no parent and is not attached. Its root must be a
        // FrameLayout, or the cast below throws ClassCastException.
        val view = layoutInflater.inflate(LayoutRes2.bill_image_preview_activity, null, false)
        val viewPager2BillImage = IdRes.viewPager2BillImage
        // If no child has the pager ID, this throws with that ID's resource name, so a layout
        // mismatch fails at startup.
        val pager = findChildView(viewPager2BillImage, view) as ViewPager2?
                ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(viewPager2BillImage)
                )
        return BillImagePreviewBinding(view as FrameLayout, pager)
    }

    override fun registerImageLauncherObserver(savedInstanceState: Bundle?) {
        lifecycle.addObserver(imageFileLauncher)
    }

    override fun setupImmersionBar() {
        // Both the status bar and the navigation bar use the same dark colour.
        ImmersionBar.with(this, false)
                .fitsSystemWindows(true)
                .run {
                    statusBarColorInt(ContextCompat.getColor(this@BillImagePreviewActivity, ColorRes.colorDarkMax))
                    navigationBarColorInt(ContextCompat.getColor(this@BillImagePreviewActivity, ColorRes.colorDarkMax))
                }
                .autoDarkModeEnable(true)
                .init()
    }

    private fun showBottomDownloadOptions(billImage: BillImage) {
        // Each tap builds a new dialog.
        val dialog = BottomDialog(this, DialogStyle)
        dialog.showOptions(
                items = listOf(getString(StringRes.images_download_option)),
                listener = DownloadOptionListener(this, billImage),
        )
        dialog.show()
    }
}

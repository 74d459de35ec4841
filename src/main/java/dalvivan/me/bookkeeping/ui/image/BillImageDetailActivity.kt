/*
 * Shows bill images passed in the launching intent as a swipeable full-screen pager, and can save
 * the shown picture to the public pictures folder. initView reads the image list and start page
 * from the intent and builds the adapter. When the download-button extra is true or absent, it
 * also wires a save callback: after permission is granted, it downloads the file through Glide on
 * the IO dispatcher, copies it with FileUtils and toasts the outcome from the lifecycle scope.
 * createBinding inflates the layout and builds the binding that initView casts to reach the pager.
 */
package dalvivan.me.bookkeeping.ui.image

import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ktx.immersionBar
import java.io.File
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.BillImage
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.BillImageAdapter
import dalvivan.me.lightbookkeeping.BillImagePreviewBinding
import dalvivan.me.lightbookkeeping.ColorRes
import dalvivan.me.lightbookkeeping.FileUtils
import dalvivan.me.bookkeeping.ui.image.launcher.CreateImageFileLauncher as ImageObserver
import dalvivan.me.lightbookkeeping.ImageLoader
import dalvivan.me.lightbookkeeping.ImagePageTransformer
import dalvivan.me.lightbookkeeping.LayoutRes
import dalvivan.me.lightbookkeeping.PermissionHelper
import dalvivan.me.lightbookkeeping.StringRes
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.ViewFinder

class BillImageDetailActivity : BaseActivity() {

    /**
     * Created on first access, which happens in initViews when it is registered as a lifecycle
     * observer.
     */
    private val observerLazy = lazy { ImageObserver() }

    companion object {
        /**
         * Page shown when the intent carries no KEY_BILL_IMAGE_POS extra.
         */
        const val DEFAULT_PAGE_INDEX = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        lifecycle.addObserver(observerLazy.value)
    }

    override fun initView() {
        // API 33 added the class-typed overload; older releases fall back to the untyped one.
        val bills: ArrayList<BillImage>? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra("KEY_BILL_IMAGES", BillImage::class.java)
        } else {
            intent.getParcelableArrayListExtra("KEY_BILL_IMAGES")
        }
        // Without a list there is nothing to page, so the pager gets no adapter and only a tip is
        // shown.
        if (bills == null) {
            ToastUtils.showTip(this, getString(StringRes.images_empty_tip))
            return
        }
        val currentIndex = intent.getIntExtra("KEY_BILL_IMAGE_POS", DEFAULT_PAGE_INDEX)
        (binding!! as BillImagePreviewBinding).viewPager.apply {
            adapter = BillImageAdapter(ArrayList(bills), false).apply {
                // Defaults to true, so saving is enabled unless the caller passes false.
                if (intent.getBooleanExtra("KEY_SHOW_DOWNLOAD_BTN", true)) {
                    deleteCallback = { bill ->
                        val activity = this@BillImageDetailActivity
                        val path = ImageLoader.path(bill.fname)
                        PermissionHelper(activity).request {
                            activity.lifecycleScope.launch {
                                // An ExecutionException from Glide's blocking get becomes null and
                                // leads to the failure toast; other exceptions are not caught
                                // here.
                                val file = try {
                                    activity.downloadImage(path)
                                } catch (e: ExecutionException) {
                                    null
                                }
                                if (file != null) {
                                    activity.saveImageToGallery(file)
                                } else {
                                    ToastUtils.show(activity, activity.getString(StringRes.images_save_to_gallery_failed))
                                }
                            }
                        }
                    }
                    // A long press on the picture saves it.
                    setOnItemLongClickListener { _, _, position -> deleteCallback(getItem(position)); true }
                }
            }
            setPageTransformer(ImagePageTransformer())
            isUserInputEnabled = true
            // Passing false jumps straight to the start page without a scroll animation.
            setCurrentItem(currentIndex, false)
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    override fun initStatusBar() {
        immersionBar {
            fitsSystemWindows(true)
            statusBarColor(ColorRes.colorDarkMax)
            navigationBarColor(ColorRes.colorDarkMax)
            statusBarDarkFont(false)
        }
    }

    /**
     * Fetches the image at url into Glide's cache and returns the cached file; get() blocks the IO
     * thread until the load finishes or fails with an ExecutionException.
     */
    private suspend fun downloadImage(url: String): File {
        return withContext(Dispatchers.IO) {
            Glide.with(this@BillImageDetailActivity)
                .downloadOnly()
                .load(url)
                .submit()
                .get()
        }
    }

    /**
     * Copies the file on the IO dispatcher, then shows the success or failure toast after
     * returning to the caller's context, which here is the activity's lifecycle scope.
     */
    private suspend fun saveImageToGallery(file: File) {
        val isSuccess = withContext(Dispatchers.IO) {
            FileUtils.copyImageToPublicPictures(file)
        }
        ToastUtils.show(
            this,
            if (isSuccess) getString(StringRes.images_save_to_gallery_success) else
                getString(StringRes.images_save_to_gallery_failed)
        )
    }

    /**
     * Binds by hand: the inflated root must be a FrameLayout and must contain the ViewPager2 with
     * id viewPager2BillImage, otherwise a NullPointerException names the missing id.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(LayoutRes.bill_image_preview_activity, null, false)
        val viewPager2BillImage = ViewIds.viewPager2BillImage
        val pager = ViewFinder.findChildViewById(view, viewPager2BillImage) as ViewPager2?
        if (pager == null) {
            val resourceName = view.resources.getResourceName(viewPager2BillImage)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return BillImagePreviewBinding(view as FrameLayout, pager)
    }

}

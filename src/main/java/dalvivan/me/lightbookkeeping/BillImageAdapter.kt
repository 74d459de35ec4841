/*
 * Binds bill pictures into a list in one of two modes fixed at construction: square thumbnails
 * with a margin and an overlay, or full-size pages that fill the list. Each bind sets every size,
 * margin and listener for that mode, then hands loading to ImageLoader, whose callbacks hide or
 * show the picture. In thumbnail mode taps go to the adapter's item-click listener and double taps
 * zoom; in full-size mode long presses go to the item-long-click listener. The delete button is
 * registered as a child-click view, so its taps reach the adapter's child-click listener, and it
 * is shown only when deletable is true.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.chrisbanes.photoview.PhotoView
import dalvivan.me.base.database.entities.BillImage
import java.util.ArrayList
import com.chad.library.adapter.base.BaseQuickAdapter

class BillImageAdapter(
    val isPreview: Boolean,
    val deletable: Boolean,
    @JvmField val allowSelect: Boolean,
    data: ArrayList<BillImage>
) : BaseQuickAdapter<BillImage, BaseViewHolder>(LayoutRes.bill_image_list_item, data) {

    var deleteCallback: (BillImage) -> Unit = {}

    /** The pictures shown, in order. */
    val images: List<BillImage> get() = data

    fun addImage(image: BillImage) = addData(image)

    /**
     * Shortcut for a list that cannot delete but allows selection, so only the data and the mode
     * are passed.
     */
    constructor(list: ArrayList<BillImage>, preview: Boolean) : this(preview, false, true, list)

    init {
        // Registering the id once here is what lets a tap on any row's delete button reach the
        // child-click listener.
        addChildClickViewIds(R.id.ivBillImageDelete)
    }

    override fun convert(holder: BaseViewHolder, billImage: BillImage) {
        val fileName = billImage.fname

        // Full-size mode: the item fills the list's height
        if (!isPreview) {
            val itemView = holder.itemView
            // The cast holds because rows live in a RecyclerView, and the changed params are set
            // back so the view lays itself out again.
            val params = itemView.layoutParams as RecyclerView.LayoutParams
            params.height = RecyclerView.LayoutParams.MATCH_PARENT
            itemView.layoutParams = params
        }

        val vi = holder.getView<PhotoView>(R.id.ivBillImage)
        if (!isPreview) {
            vi.setOnLongClickListener {
                // The position is read at press time, not bind time, so a moved row reports where
                // it is now; with no listener set, the press is not consumed.
                getOnItemLongClickListener()?.onItemLongClick(this, it, holder.layoutPosition) ?: false
            }
        } else {
            vi.setOnPhotoTapListener { view, _, _ ->
                getOnItemClickListener()?.onItemClick(this, view, holder.layoutPosition)
            }
            // A tap on the thumbnail opens the pictures' page at this one; a double tap zooms.
            vi.setOnDoubleTapListener(ImageDoubleTapListener(ImageZoomController(vi, BillImageTapListener(this, holder))))
        }

        holder.setGone(R.id.ivBillImageDelete, !deletable)

        // Size the image and its container for the current mode
        var imageLp = vi.layoutParams as FrameLayout.LayoutParams
        var containerLp =
            holder.getView<FrameLayout>(R.id.flBillImageContainer).layoutParams as FrameLayout.LayoutParams
        // Both branches set every value, so a row's sizes do not depend on what it showed before.
        if (isPreview) {
            // Thumbnail mode: fixed-size image with a margin around each item
            val margin = DimensionUtils.dp(context, 12)
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(
                margin,
                margin,
                margin,
                margin
            )
            // One value serves for both width and height, so thumbnails come out square.
            val contentSize = DimensionUtils.dp(context, 100)

            containerLp.width = FrameLayout.LayoutParams.WRAP_CONTENT
            containerLp.height = FrameLayout.LayoutParams.WRAP_CONTENT

            imageLp.height = contentSize
            imageLp.width = contentSize
        } else {
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).setMargins(0, 0, 0, 0)
            containerLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            containerLp.height = ViewGroup.LayoutParams.MATCH_PARENT
            imageLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            imageLp.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Foreground overlay is only shown in thumbnail mode
        val v = holder.getView<View>(R.id.viewImageForeground)
        if (isPreview) {
            ViewUtils.show(v)
            v.background = ImageLoader.imageBackground(context)
        } else {
            ViewUtils.hide(v)
        }

        val iv = holder.getView<ImageView>(R.id.ivBillImage)
        // A failed load hides the image, and a later successful load shows it again in
        // either mode.
        ImageLoader.load(
            iv,
            fileName,
            preview = isPreview,
            failCallback = DoSth { holder.setGone(R.id.ivBillImage, true) },
            doneCallback = DoSth { holder.setGone(R.id.ivBillImage, false) }
        )
    }
}

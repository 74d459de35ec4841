/*
 * The dialog keeps a bill's pictures in a BillImageAdapter built from images when its view is
 * created. finishedValue reads the names back out of that adapter, and onFinished receives them
 * after each removal and after each camera result. Taking a photo is split in two steps: takePhoto
 * creates a new file in bill_images, remembers it in cameraFile and launches the camera with a
 * FileProvider uri. The result callback set in init then starts addCameraImage, which compresses
 * that file and adds it to the adapter when it is small enough. Both launchers are added as
 * lifecycle observers in init.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dalvivan.me.base.database.entities.BillImage
import dalvivan.me.base.viewmodel.lifecycle.CameraLauncher
import dalvivan.me.base.viewmodel.lifecycle.PickAlbumImageLauncher
import java.io.File
import kotlinx.coroutines.launch

/**
 * The pictures of a bill: its thumbnails (a tap opens them, the cross takes one out) and two ways
 * to add one, the camera and the album, up to three pictures. Each change hands the pictures'
 * names to onFinished.
 */
class BillImagePickDialogFragment : DialogFragment() {
    lateinit var mContext: Context
    var adapter: BillImageAdapter? = null
    var images: List<BillImage> = emptyList()
    var onFinished: (List<String>) -> Unit = {}
    val onError: (String) -> Unit = { ToastUtils.show(mContext, it) }
    /**
     * This is empty until onCreateView has created the adapter.
     */
    val finishedValue: List<String> get() = adapter?.images?.map { it.fname } ?: emptyList()

    private val cameraLauncher = CameraLauncher()
    /**
     * The album's limit is worked out on each request from the free places; with two pictures it
     * is 3 - 2 = 1.
     */
    private val albumLauncher = PickAlbumImageLauncher(IntProvider { MAX_IMAGES - finishedValue.size })
    private var cameraFile: File? = null

    init {
        lifecycle.addObserver(cameraLauncher)
        lifecycle.addObserver(albumLauncher)
        // A null uri adds nothing, and the chosen file is still in cameraFile.
        cameraLauncher.resultCallback = { uri -> if (uri != null) lifecycleScope.launch { addCameraImage() }; Unit }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bill_image_pick_dialog, container, false)
        // The adapter gets its own copy, so removals and additions leave the images list as it
        // was.
        val imageAdapter = BillImageAdapter(true, true, true, ArrayList(images))
        imageAdapter.setOnItemChildClickListener { _, _, position ->
            imageAdapter.removeAt(position)
            onFinished(finishedValue)
        }
        adapter = imageAdapter
        view.findViewById<RecyclerView>(R.id.recyclerViewBillImagePick)!!.apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            this.adapter = imageAdapter
        }
        // At three pictures a tap does nothing.
        view.findViewById<View>(R.id.btnBillImageCamera)!!.setOnClickListener { if (finishedValue.size < MAX_IMAGES) takePhoto() }
        view.findViewById<View>(R.id.btnBillImageAlbum)!!.setOnClickListener {
            if (finishedValue.size < MAX_IMAGES) {
                albumLauncher.setResultCallback { uris -> lifecycleScope.launch { uploadAlbumImages(uris) }; Unit }
            }
        }
        return view
    }

    /** The camera writes its picture into a new file of bill_images, handed to it through the file provider. */
    private fun takePhoto() {
        val file = File(ImageUtils.billImageDir(), ImageUtils.generateImageNames(1).first())
        cameraFile = file
        val uri = FileProvider.getUriForFile(mContext, mContext.packageName + ".fileprovider", file)
        cameraLauncher.imageUri = uri
        cameraLauncher.launcher?.launch(uri)
    }

    private suspend fun addCameraImage() {
        // This returns when no photo was started.
        val file = cameraFile ?: return
        val compressed = ImageUtils.compressImage(mContext, file, file.name)
        // The limit is 3145728 bytes (3 × 1024 × 1024). A larger picture stays on disk but is not
        // added to the adapter.
        if (compressed.length() <= 3145728L) {
            adapter?.addImage(BillImage(file.name))
        } else {
            onError(mContext.getString(R.string.images_too_large_can_not_upload))
        }
        // This runs on the error path too, handing over the unchanged names.
        onFinished(finishedValue)
    }

    companion object {
        const val MAX_IMAGES = 3

        /** Shows the pictures named names; each change hands the new names to onChanged. */
        fun show(activity: FragmentActivity, names: List<String>, onChanged: (List<String>) -> Unit) {
            // images must be set before show, because onCreateView builds the adapter from it.
            BillImagePickDialogFragment().apply {
                images = names.map { BillImage(it) }
                onFinished = onChanged
            }.show(activity.supportFragmentManager, "BillImagePick")
        }
    }
}

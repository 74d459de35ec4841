/*
 * Copies each picked album image to a pre-named file, compresses it, and adds it to the adapter or
 * reports it as too large; onFinished runs once after the loop.
 */
package dalvivan.me.lightbookkeeping

import android.net.Uri
import dalvivan.me.base.database.entities.BillImage

suspend fun BillImagePickDialogFragment.uploadAlbumImages(imageUriList: List<Uri>){

    val imgNameValList= ImageUtils.generateImageNames(imageUriList.size).toMutableList()
    imageUriList.forEach{
        // A failed copy skips this image, but its name is already consumed.
        val ret=it.copyToFile("bill_images", imgNameValList.removeAt(0))?:return@forEach
        val imgName= ret.name
        val compressed = ImageUtils.compressImage(mContext,ret,imgName)
        // Images above 3 MB are rejected
        if(compressed.length() <= 3145728L){
            adapter?.addImage(BillImage(imgName))
        }
        else{
            onError(mContext.getString(R.string.images_too_large_can_not_upload))
        }
    }
    onFinished(finishedValue)
}

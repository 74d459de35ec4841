package dalvivan.me.bookkeeping.helper

import dalvivan.me.base.database.entities.BillImage

/**
 * Brings a record's bill images on the image server (BillImage.OriginUrl) in line with its edited
 * list. Stand-in: this host has no image server, so there is nothing to upload or remove; the
 * pictures stay as files in bill_images.
 */
object BillImageSyncHelper {
    fun syncBillImages(oldImages: List<BillImage>?, newImages: List<BillImage>?, deleteRemoved: Boolean) {}
}

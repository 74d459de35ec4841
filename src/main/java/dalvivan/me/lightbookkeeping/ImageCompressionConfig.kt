/*
 * Compressor constraints applied before an avatar upload: a byte-size cap, a target resolution,
 * and JPEG output at quality 60.
 */
package dalvivan.me.lightbookkeeping

import android.graphics.Bitmap
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size

internal val ImageCompressionConfig = { c: Compression ->
    c.size(110592L)
    c.resolution(153, 204)
    c.quality(60)
    c.format(Bitmap.CompressFormat.JPEG)
}

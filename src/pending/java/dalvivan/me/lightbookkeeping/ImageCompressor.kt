/*
 * Produces a compressed version of an image: the caller's patch configures a CompressionConfig,
 * and each of its processors reworks a cache file of the image in list order. If any step throws,
 * the original file is returned unchanged.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import java.io.File

suspend fun ImageCompressor(context: Context, imageFile: File, compressionPatch: CompressionConfig.() -> Unit): File {
    try {
        val config = CompressionConfig()
        // The patch runs before the loop, so the processor list is fully set when processing
        // starts.
        config.compressionPatch()
        var ret = ImageFileUtils.getCacheFile(context, imageFile)
        // Each processor keeps reworking the file until it accepts the result
        for (processor in config.processors) {
            while (!processor.accept(ret)) {
                ret = processor.process(ret)
            }
        }
        return ret
    } catch (e: Exception) {
       return imageFile
    }
}

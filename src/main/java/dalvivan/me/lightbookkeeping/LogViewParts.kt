package dalvivan.me.lightbookkeeping

import android.text.format.Formatter
import dalvivan.me.base.core.YiYuApp

/** A byte count as the device writes file sizes ("10 MB"). */
object FileSizeFormatter {
    @JvmStatic
    fun format(bytes: Long): String = Formatter.formatFileSize(YiYuApp.getInstance(), bytes)
}

/** An event log's lines (one event a line, oldest first, as log appends them) with the newest first. */
object FlowItemConverter {
    @JvmStatic
    fun convert(lines: List<String>): List<String> = lines.filter { it.isNotBlank() }.asReversed()
}

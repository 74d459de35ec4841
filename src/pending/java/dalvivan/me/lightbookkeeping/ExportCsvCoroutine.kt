/*
 * Builds a CSV export of the given records on the IO dispatcher and returns the written file. The
 * steps run in a fixed order. First it makes sure the export directory and a timestamp-named file
 * exist. Then it loads every category from outer's database into an id-keyed map and turns each
 * RecordForExport into a CsvRow, filling the category and asset columns inside an apply block.
 * Last, it writes the header and the rows in UTF-8 or GBK.
 */
package dalvivan.me.lightbookkeeping

import java.io.File
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.CategoryNames
import dalvivan.me.base.database.forlist.RecordForExport
import dalvivan.me.base.database.forlist.extrainfo.relinfo.getTransferFeesInfo

internal class ExportCsvCoroutine(
    private val outer: ExportViewModel,
    private val allRecordsForExport: List<RecordForExport>,
    private val isUtf8: Boolean
) {

    suspend operator fun invoke(): File = withContext(Dispatchers.IO) {
        //准备文件
        val dir = File(ExportPaths.DIRECTORY)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The name has one-second resolution, so two exports in the same second get the same path,
        // and createNewFile then leaves the existing file in place.
        val filePath =
            ExportPaths.DIRECTORY + File.separator + "YiYu_export_" +
                    SimpleDateFormat(
                        "yyyy-MM-dd-HHmmss",
                        Locale.getDefault()
                    ).format(Date()) + ".csv"
        val file = File(filePath)
        if (!file.exists()) {
            file.createNewFile()
        }
        //准备CSV数据
        val categories = outer.database.categoryDao().getAll().associateBy {
            it.id
        }
        val records = allRecordsForExport.map { recordForExport ->
            val timestamp = recordForExport.record.timestamp
            // The user preference decides whether the date column also carries the time of day.
            val date = if (appPreferences.recordTimeEnable)
                DateFormatUtil.format(timestamp, dateTimeFormat)
            else DateFormatUtil.format(timestamp, dateFormat)
            // collectAmoount is the linked bill money of a transfer fee. It is left blank when
            // there is no fee info or when the amount converts to exactly 0.0. fee is blank when
            // the record's fee is null.
            CsvRow(
                date = date,
                type = recordForExport.record.typeLabel,
                book = recordForExport.bookName ?: "日常账本",
                amount = MoneyFormatter.format(recordForExport.record.amount, forFile = true),
                remark = recordForExport.record.remark,
                tags = recordForExport.tags?.joinToString(",") { it.name } ?: "",
                collectAmoount = recordForExport.record.getTransferFeesInfo()
                    ?.transferFeeBillInfo
                    ?.let { MoneyFormatter.toAmount(it.linkBillMoney) }
                    ?.takeIf { it != 0.0 }
                    ?.let { MoneyFormatter.format(it, forFile = true) }
                    ?: "",
                fee = recordForExport.record.fee
                    ?.let { MoneyFormatter.format(it, forFile = true) } ?: "",
                exclude = recordForExport.record.isExcluded,
                needInvestigate = recordForExport.record.isReviewed
            ).apply {
                // -1 means the record has no category
                if (recordForExport.record.categoryId != -1L) {
                    val recordCategory = recordForExport.category
                    when {
                        // A record that has a category id but no loaded category object is
                        // exported as 其他 in both category columns.
                        recordCategory == null -> {
                            categoryParent = "其他"
                            category = "其他"
                        }

                        // System-added categories are written to the parent column only, leaving
                        // the child column blank.
                        CategoryNames.isSystemCategory(recordCategory) -> {
                            //不显示系统自动添加的分类
                            categoryParent = recordCategory.fullName
                            category = ""
                        }

                        else -> {
                            // The key is the parent's id, matching the id keys of the map; a
                            // miss falls back to 其他.
                            categoryParent = (categories[recordCategory
                                .parentCatId])
                                ?.fullName ?: "其他"
                            category = recordCategory.fullName
                        }
                    }
                }
                when {
                    // Transfers fill both asset columns; a missing asset name is written as 已删除.
                    recordForExport.record.isTransfer -> {
                        assetFrom = recordForExport.assetFromName ?: "已删除"
                        assetTo = recordForExport.assetToName ?: "已删除"
                    }

                    // Type 4 records and usesAssetFrom records write only the source asset, blank
                    // if it has no name; all other records use the record's single asset.
                    recordForExport.record.type == 4 || recordForExport.record.usesAssetFrom ->
                        assetFrom = recordForExport.assetFromName ?: ""

                    else -> assetFrom = recordForExport.assetName ?: ""
                }
            }
        }
        //把CSV数据写入文件
        val charset = if (isUtf8) Charsets.UTF_8 else Charset.forName("GBK")
        // These three marker bytes are written first and only for UTF-8; writeBytes replaces any
        // file content, and the appends below follow them.
        if (isUtf8) {
            file.writeBytes(byteArrayOf(0xEF.toByte(), 0xBB.toByte(), 0xBF.toByte()))
        }
        // Header tokens are split on CsvSeparators.COMMA, trimmed, rejoined with plain commas and
        // ended with a newline.
        file.appendText(
            text = CsvHeaders().header.split(CsvSeparators.COMMA).joinToString(
                separator = ",",
                postfix = ""
            ) { it.trim() } + "\n",
            charset = charset
        )
        // Each row's toString supplies its line. Rows are joined with newlines, so the file has no
        // trailing newline, and an empty record list leaves only the header.
        file.appendText(text = records.joinToString(
            separator = "\n"
        ) { it.toString() }, charset = charset)
        return@withContext file
    }
}

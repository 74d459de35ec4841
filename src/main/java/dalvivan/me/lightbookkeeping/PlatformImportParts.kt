package dalvivan.me.lightbookkeeping

import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import dalvivan.me.base.core.YiYuApp
import java.io.File
import org.apache.commons.csv.CSVRecord

/** The helpers that the import from other apps calls. */
object ImportHelpers {
    fun logDebugWithDefaultTag(tag: String? = null, appendDesc: String) =
        CommonUtils.logDebugWithDefaultTag(tag, appendDesc, if (tag == null) 1 else 0)

    fun getStringById(resId: Int): String = ResUtils.getStringById(resId)

    /** Copies the shared file into the app's cache, under its own name; null when it can't be read. */
    fun copyUriToCache(uri: Uri): File? = try {
        val app = YiYuApp.getInstance()
        val file = File(app.cacheDir, uri.lastPathSegment?.substringAfterLast('/')?.ifBlank { null } ?: "import")
        app.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    } catch (e: Exception) {
        CommonUtils.logDebug(null, "copy $uri: $e", 1)
        null
    }
}

/** The page mode that a screen sets when it opens. */
object PageConfig {
    var pageMode = 0

    fun setMode(mode: Int) {
        pageMode = mode
    }
}

/** Dates of the app's own CSV files ("yyyy-MM-dd HH:mm") in the import's form; other text stays. */
object DateConverter {
    /** An error's message for the user. */
    fun toErrorMessage(error: Throwable): String = error.message ?: error.toString()

    /** The day of date in this time zone. */
    fun toLocalDate(date: java.util.Date): java.time.LocalDate =
        date.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate()

    /** The first millisecond of date in this time zone (mask: unused). */
    fun toTimestamp(date: java.time.LocalDate, mask: Int = 0): Long =
        date.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()

    @JvmStatic
    fun convertDate(date: String): String = try {
        DateFormats.getInstance().slashMinuteFormat.format(CommonUtils.parseExact(DateFormats.getInstance().dashMinuteFormat, date))
    } catch (e: Exception) {
        date
    }
}

/** One app in the "which app made this file" list. */
class PlatformItem(@JvmField val icon: Int, @JvmField val name: String)

/** The import screen's page: a plain frame under the title. */
class ImportFromPlatformActivityBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** A click on an app of the list closes it and hands on that app's platform (the list's order is the enum's). */
class PlatformChooseClickListener(
    private val dialog: MaterialDialog,
    private val choose: (ImportPlatformType) -> Unit,
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        dialog.dismiss()
        choose(ImportPlatformType.values()[position])
    }
}

/** A bill file's "yyyy-MM-dd HH:mm(:ss)" time in the import's form; other text stays. */
private fun billDate(raw: String): String = try {
    DateFormats.getInstance().slashMinuteFormat.format(CommonUtils.parseExact(DateFormats.getInstance().dashMinuteFormat, raw))
} catch (e: Exception) {
    raw
}

/**
 * Alipay's bill file: a preamble, then the row 交易时间,交易分类,交易对方,对方账号,商品说明,收/支,金额,...
 * Each expense or income row below it becomes an item of the Alipay asset.
 */
class AliBillParser(private val viewModel: ErrorViewModel) : (List<CSVRecord>, MutableList<TemplateImportItem>) -> Unit {
    override fun invoke(records: List<CSVRecord>, assembleData: MutableList<TemplateImportItem>) {
        val header = records.indexOfFirst { it.get(0) == "交易时间" }
        AppUtils.logInfo("IMPORT_RECORD", "支付宝账单数据：$records")
        for (csvRecord in records.drop(header + 1)) {
            if (csvRecord.size() < 7) continue
            val type = csvRecord.get(5)
            if (!ErrorViewModel.isExpenseOrIncome(viewModel, type)) continue
            val amount = csvRecord.get(6).replace(",", "").toDoubleOrNull() ?: continue
            val remark = csvRecord.get(2) + "-" + csvRecord.get(4)
            assembleData.add(TemplateImportItem(billDate(csvRecord.get(0)), type, csvRecord.get(1), amount, remark, "支付宝", 0, 64))
        }
    }
}

/**
 * 微记账's CSV file, read by its header row: the time, type (支出/收入), category, amount, remark and
 * account columns, found by their names.
 */
class WeiJzImportAction(private val viewModel: ErrorViewModel) : (List<CSVRecord>, MutableList<TemplateImportItem>) -> Unit {
    override fun invoke(records: List<CSVRecord>, assembleData: MutableList<TemplateImportItem>) {
        for (csvRecord in records) {
            AppUtils.logInfo("IMPORT_RECORD", "微记账数据：$csvRecord")
            val row = csvRecord.toMap()
            fun column(vararg names: String) = names.firstNotNullOfOrNull { row[it] }
            val type = column("类型", "收支类型", "收支") ?: continue
            if (!ErrorViewModel.isExpenseOrIncome(viewModel, type)) continue
            val amount = column("金额")?.replace(",", "")?.toDoubleOrNull() ?: continue
            val date = billDate(column("时间", "日期", "记账时间") ?: continue)
            assembleData.add(TemplateImportItem(date, type, column("分类", "类别") ?: "", Math.abs(amount),
                column("备注") ?: "", column("账户", "资产"), 0, 64))
        }
    }
}

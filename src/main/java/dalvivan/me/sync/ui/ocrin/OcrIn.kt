/*
 * Turns a screenshot of an Alipay or WeChat bill list into records. A platform button stores the
 * platform and opens the image picker; the first picked image is copied into the cache and
 * size-checked, and recognize reads it on the IO dispatcher and hands the parsed bills to a
 * callback that appends them to bills and redraws the list. readBills and parseTime in the
 * companion turn OCR lines into OcrBillItem values by grouping lines into rows by their top edge.
 * The bills list is the shared state: each pick adds to it, showBills draws it, and importBills
 * sends each entry without timeMatches to BillViewModel once no date is abnormal, removing every
 * entry whose save returns code 200.
 */
package dalvivan.me.sync.ui.ocrin

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Tag
import androidx.activity.result.ActivityResultLauncher
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.BillViewModel
import dalvivan.me.lightbookkeeping.DateFormats
import dalvivan.me.lightbookkeeping.OcrBillItem
import dalvivan.me.lightbookkeeping.OcrCallback
import dalvivan.me.lightbookkeeping.OcrPlatform
import dalvivan.me.lightbookkeeping.OcrRecognizer
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.RecognizedLines
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.formatAmount
import dalvivan.me.lightbookkeeping.getCategories
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import android.content.Intent

/** The screenshot import page's views. */
class OcrInBinding(
    private val rootView: LinearLayout,
    @JvmField val alipayButton: Button,
    @JvmField val wechatButton: Button,
    @JvmField val billList: LinearLayout,
    @JvmField val importButton: Button
) : ViewBinding {
    /**
     * The root is the LinearLayout that inflateBinding inflates and adds to the content container.
     */
    override fun getRoot(): View = rootView
}

/**
 * Screenshot import (截图导入): a bill-list screenshot of Alipay or WeChat is read by OCR
 * (OcrRecognizer), its rows become bills with the platform's default asset, and the import saves
 * those that are not recorded yet as records.
 */
class OcrIn : BaseActivity5<OcrInBinding>() {
    /**
     * Injected through Koin; importBills uses it to add each bill as a record.
     */
    private val viewModel: BillViewModel by inject()
    /**
     * Grows across picks because each recognized batch is appended, not swapped in; entries leave
     * only when their import succeeds. Its order is the on-screen order and the 1-based number in
     * the abnormal-date tip.
     */
    private val bills = ArrayList<OcrBillItem>()
    /**
     * Written by pick before the picker opens and read by onImagesPicked when the result comes
     * back, since the picker's result carries no platform.
     */
    private var platform = OcrPlatform.PLATFORM_ALI

    /** The bill whose tags the tag picker is choosing. */
    @JvmField
    var selectedTags: OcrBillItem? = null

    /** Opens the tag picker; the tags it hands back ("KT") become the tags of selectedTags. */
    @JvmField
    var tagLauncher: ActivityResultLauncher<Intent>? = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        // API 33 and later use the typed overload; older releases fall back to the untyped one. If
        // selectedTags is null, the picked tags are dropped.
        selectedTags?.tags = if (Build.VERSION.SDK_INT >= 33) data.getParcelableArrayListExtra("KT", Tag::class.java)
        else @Suppress("DEPRECATION") data.getParcelableArrayListExtra("KT")
    }

    /**
     * GetMultipleContents returns a list of Uris; an empty list (nothing picked) stops at the
     * firstOrNull check in onImagesPicked.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris -> onImagesPicked(uris) }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar(getString(R.string.ocr_in_title))
        binding.alipayButton.setOnClickListener { pick(OcrPlatform.PLATFORM_ALI) }
        binding.wechatButton.setOnClickListener { pick(OcrPlatform.PLATFORM_WX) }
        binding.importButton.setOnClickListener { importBills() }
    }

    /**
     * Setting the field must come before launch, because the picker callback reads it.
     */
    private fun pick(platform: OcrPlatform) {
        this.platform = platform
        imagePicker.launch("image/*")
    }

    /** Only the first picked image is read, once copied into the cache, and only below 3 MB. */
    private fun onImagesPicked(uris: List<Uri>) {
        val uri = uris.firstOrNull() ?: return
        // The time in the name gives each pick its own cache file, which recognize deletes after
        // reading.
        val file = File(cacheDir, "ocr_in_" + System.currentTimeMillis())
        try {
            // A null stream makes the !! throw, so it ends in the catch below like any failed
            // copy.
            contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            // Removes a partly written copy before the failure toast.
            file.delete()
            ToastUtils.show(this, getString(R.string.ocr_in_failed))
            return
        }
        // 3145728 is 3 × 1024 × 1024 bytes; because of >=, an image of exactly that size is
        // refused too.
        if (file.length() >= 3145728L) {
            file.delete()
            ToastUtils.show(this, getString(R.string.ocr_image_size_too_large))
            return
        }
        // recognize hides this loading state again after reading, whether reading worked or not.
        showLoading()
        // Results are appended to bills, then the whole list is redrawn.
        val callback = OcrCallback { read ->
            bills.addAll(read)
            showBills()
        }
        // Each branch supplies that platform's default asset from the preferences.
        when (platform) {
            OcrPlatform.PLATFORM_ALI -> recognizeAlipay(file, callback)
            OcrPlatform.PLATFORM_WX -> recognizeWechat(file, callback)
        }
    }

    /**
     * An asset id of -1 is turned into a null account id in recognize.
     */
    fun recognizeAlipay(file: File, callback: OcrCallback) = recognize(file, appPreferences().ocrAssetAlipay, callback)

    fun recognizeWechat(file: File, callback: OcrCallback) = recognize(file, appPreferences().ocrAssetWx, callback)

    /** Reads the screenshot; in compare mode, bills that stand as records already are marked. */
    private fun recognize(file: File, assetId: Long, callback: OcrCallback) {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            val read = withContext(Dispatchers.IO) {
                val lines = try {
                    // Any exception here becomes null, which the main thread shows as the failure
                    // toast.
                    OcrRecognizer.recognize(file)
                } catch (e: Exception) {
                    null
                } finally {
                    // The cache copy is removed on both success and failure.
                    file.delete()
                }
                // The compare-mode pass runs here, still on the IO dispatcher, before the list
                // reaches the UI.
                lines?.let { readBills(it, assetId.takeIf { id -> id != -1L }) }
                    ?.also { if (appPreferences().ocrCompareMode) OcrRecognizer.markTimeMatches(it) }
            }
            // Back on the main thread after withContext returns.
            showLoading(false)
            // null means only that recognition threw; an empty list (no row matched) still reaches
            // the callback and adds nothing.
            if (read == null) ToastUtils.show(this@OcrIn, getString(R.string.ocr_in_failed)) else callback.onResult(read)
        }
    }

    /**
     * The views are rebuilt from scratch on every call, so removals and appends both show
     * correctly.
     */
    private fun showBills() {
        binding.billList.removeAllViews()
        for (bill in bills) {
            val row = TextView(this)
            // An abnormal bill holds time 0 from readBills, so "?" appears instead of that
            // placeholder date.
            val time = if (bill.dateAbnormal) "?" else DateFormats.getInstance().dateTimeFormat.format(Date(bill.timeMillis))
            // Only type 1 is shown as income; every other type gets a minus sign.
            val amount = (if (bill.type == 1) "+" else "-") + bill.amount.formatAmount()
            // listOfNotNull drops a null remark, and drops the recorded label unless timeMatches
            // is set; the remaining parts are joined by two spaces.
            row.text = listOfNotNull(bill.remark, time, amount, getString(R.string.ocr_in_recorded).takeIf { bill.timeMatches })
                .joinToString("  ")
            binding.billList.addView(row)
        }
    }

    /**
     * Saves the bills not recorded yet, each in the current book with the first category of its
     * type and the platform's asset; a bill whose date could not be read stops the import with a
     * tip that names it.
     */
    private fun importBills() {
        // Checks all bills, including ones that will be skipped as already recorded.
        val abnormal = bills.firstOrNull { it.dateAbnormal }
        if (abnormal != null) {
            MaterialDialog(this).show {
                title(R.string.tip)
                // The number is 1-based: if the third bill is the abnormal one, the tip names 3.
                message(text = getString(R.string.ocr_import_bill_date_abnormal, bills.indexOf(abnormal) + 1))
                positiveButton(R.string.confirm)
            }
            return
        }
        lifecycleScope.launch {
            val db = YiYuDatabase.getInstance()
            // Loads the current book's categories and all assets off the main thread, once for the
            // whole import.
            val (categories, assets) = withContext(Dispatchers.IO) {
                db.recordCategoryDao.getCategories(AppSettings.getCurrentBookId2().toLong()) to db.assetDao.all
            }
            // Bills marked by timeMatches are skipped and stay in the list; each remaining bill
            // gets its own request, and results arrive independently.
            for (bill in bills.filter { !it.timeMatches }) {
                // The category is the first of the bill's type, or null if there is none. The
                // asset is the one whose id equals accountId, so a null accountId gives no asset
                // name. The time is passed as formatted text.
                viewModel.addBillFromUrl(
                    bill.type, null, categories.firstOrNull { it.type == bill.type }?.name, bill.amount, 0.0,
                    assets.firstOrNull { it.id.toLong() == bill.accountId }?.name, null, 0.0, bill.remark,
                    DateFormats.getInstance().dateTimeFormat.format(Date(bill.timeMillis)), 0, 0, bill.tags?.map { it.name }
                ).observe(this@OcrIn) { result ->
                    if (result.code != 200) {
                        // A failed bill stays in the list and on screen, so a later import tries
                        // it again.
                        ToastUtils.show(this@OcrIn, result.message)
                        return@observe
                    }
                    // Removing the saved bill keeps a second import from adding it twice.
                    bills.remove(bill)
                    showBills()
                }
            }
        }
    }

    /**
     * Each findViewById carries !!, so a missing view id fails at once when the binding is built.
     */
    override fun inflateBinding(): OcrInBinding {
        val view = layoutInflater.inflate(R.layout.ocr_in_activity, contentContainer, false) as LinearLayout
        contentContainer.addView(view)
        return OcrInBinding(
            view, view.findViewById(R.id.ocrInAlipay)!!, view.findViewById(R.id.ocrInWechat)!!,
            view.findViewById(R.id.ocrInBills)!!, view.findViewById(R.id.ocrInImport)!!
        )
    }

    companion object {
        /** Read by the image-pick callback before it runs; it holds nothing. */
        @JvmField
        var ocrFlag = false

        /**
         * An optional sign, an optional half- or full-width yuan sign, digits with thousands
         * commas, and at most two decimals; "+ ¥1,234.50" matches, while "12.345" does not.
         */
        private val AMOUNT = Regex("^([+-])?\\s*[¥￥]?\\s*(\\d[\\d,]*(?:\\.\\d{1,2})?)$")
        /**
         * A day word followed by H:MM; parseTime moves back one day for 昨天.
         */
        private val DAY_TIME = Regex("^(今天|昨天)\\s*(\\d{1,2}):(\\d{2})$")
        /**
         * An optional four-digit year ending in -, 年 or /, then month and day separated by -, 月 or
         * /, an optional 日, then H:MM.
         */
        private val DATE_TIME = Regex("^(?:(\\d{4})[-年/])?(\\d{1,2})[-月/](\\d{1,2})日?\\s*(\\d{1,2}):(\\d{2})$")

        /**
         * The bills of a bill list's text lines: lines whose tops lie within half a line's height
         * form a row; a row with a payee and an amount (+ income, else expense) opens a bill, and
         * the next row holding a time gives its time. A bill without a readable time is abnormal.
         */
        @JvmStatic
        fun readBills(lines: RecognizedLines, assetId: Long?): List<OcrBillItem> {
            val rows = ArrayList<MutableList<RecognizedLines.Line>>()
            // Sorting by top, then left, lets each line only ever join the last row or start a new
            // one.
            for (line in lines.lines.sortedWith(compareBy({ it.box.top }, { it.box.left }))) {
                val row = rows.lastOrNull()
                // Compares against the row's first line: with top 100 and height 40, a line at top
                // 115 joins (15 < 20) and one at top 125 starts a new row.
                if (row != null && line.box.top - row[0].box.top < row[0].box.height / 2) row.add(line) else rows.add(mutableListOf(line))
            }
            val bills = ArrayList<OcrBillItem>()
            var pending: OcrBillItem? = null
            // Emits the pending bill with the given time; a null time stores 0 and sets the
            // abnormal flag.
            fun close(time: Long?) {
                pending?.let { bills.add(OcrBillItem(it.remark, it.type, it.amount, assetId, time ?: 0L, time == null)) }
                pending = null
            }
            for (row in rows) {
                // Cells are read left to right, trimmed, with blank ones dropped.
                val cells = row.sortedBy { it.box.left }.map { it.text.orEmpty().trim() }.filter { it.isNotEmpty() }
                val amount = cells.firstNotNullOfOrNull { AMOUNT.matchEntire(it) }
                // The payee is the first cell that is neither an amount nor a readable time.
                val payee = cells.firstOrNull { AMOUNT.matchEntire(it) == null && parseTime(it) == null }
                val time = cells.firstNotNullOfOrNull { parseTime(it) }
                // A new amount-and-payee row closes any earlier bill that is still waiting,
                // leaving it abnormal; a time on this same row is not used.
                if (amount != null && payee != null) {
                    close(null)
                    // Only "+" means income (1); "-" or no sign gives expense (0).
                    val type = if (amount.groupValues[1] == "+") 1 else 0
                    // Commas are stripped before parsing, so "1,234.50" becomes 1234.5.
                    pending = OcrBillItem(payee, type, amount.groupValues[2].replace(",", "").toDouble(), assetId, 0L, true)
                } else if (time != null && pending != null) {
                    close(time)
                }
            }
            // A bill still waiting at the end never found its time and is kept as abnormal.
            close(null)
            return bills
        }

        /** "今天 12:30", "昨天 08:05", "03-15 12:30", "3月15日 12:30", "2024-03-15 12:30"; no year is this year. */
        private fun parseTime(text: String): Long? {
            // Starts from the current moment, so "today" and the missing year both come from the
            // device clock.
            val c = Calendar.getInstance()
            // Non-lenient, so a value such as "02-30 12:00" or 25:00 throws when timeInMillis is
            // computed, instead of rolling over.
            c.isLenient = false
            DAY_TIME.matchEntire(text)?.let { m ->
                if (m.groupValues[1] == "昨天") c.add(Calendar.DAY_OF_MONTH, -1)
                // Keeps the current (or previous) day and sets the hour and minute with seconds at
                // 0.
                c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), m.groupValues[2].toInt(), m.groupValues[3].toInt(), 0)
            } ?: DATE_TIME.matchEntire(text)?.let { m ->
                val year = m.groupValues[1].ifEmpty { null }?.toInt() ?: c.get(Calendar.YEAR)
                // Calendar months start at 0: "3月15日 12:30" sets month index 2, day 15, in the
                // current year.
                c.set(year, m.groupValues[2].toInt() - 1, m.groupValues[3].toInt(), m.groupValues[4].toInt(), m.groupValues[5].toInt(), 0)
            } ?: return null
            // Clears milliseconds so the same text always gives the same value.
            c.set(Calendar.MILLISECOND, 0)
            return try {
                // Reading timeInMillis is the point where the non-lenient check runs.
                c.timeInMillis
            } catch (e: IllegalArgumentException) {
                // An impossible date counts as no time, so readBills may take that cell as a
                // payee.
                null
            }
        }
    }
}

/*
 * Lists one tag's records in the current book as plain text lines. initViews takes the Tag that
 * start put in the intent, titles the page and builds a scrolling column. On the lifecycle scope
 * it runs queryRows on the IO threads and adds one padded TextView per row, or the empty-list text
 * when there are none. queryRows joins record to tag_record and to record_category, newest first,
 * and formats each row into a line.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Tag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A tag's records in the current book, newest first: date, category, remark and amount (income +, expense -). */
class TagBillsActivity : BaseActivity() {

    override fun initViews(savedInstanceState: Bundle?) {
        // Without the Tag extra that start puts under KEY_TAG, the page closes at once.
        val tag = intent.getParcelableExtra<Tag>(KEY_TAG) ?: return finish()
        setActivityTitle(tag.name + " - " + getString(R.string.tag_view_bills))
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        getContentParent().addView(ScrollView(this).apply { addView(list) })
        lifecycleScope.launch {
            // The query runs on the IO threads. The views are added after withContext resumes back
            // on the main thread.
            val rows = withContext(Dispatchers.IO) { queryRows(tag.id) }
            val pad = dpToPx(this@TagBillsActivity, 16)
            if (rows.isEmpty()) list.addView(TextView(this@TagBillsActivity).apply { setText(R.string.record_list_empty); setPadding(pad, pad, pad, pad) })
            for (row in rows) list.addView(TextView(this@TagBillsActivity).apply { text = row; setPadding(pad, pad / 2, pad, pad / 2) })
        }
    }

    private fun queryRows(tagId: String): List<String> {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return GlobalContext.get().get<YiYuDatabase>().openHelper.readableDatabase.query(
            "SELECT r.record_time, ifNull(c.name, ''), r.remark, r.money, r.type, r.sub_type FROM record r " +
                "JOIN tag_record t ON t.record_id = r.record_id LEFT JOIN record_category c ON c.id = r.record_cat_id " +
                "WHERE t.tag_id = ? AND r.account_book_id = ? ORDER BY r.record_time DESC",
            arrayOf<Any?>(tagId, VipHolder.currentBookId())
        ).use { c ->
            generateSequence {
                if (!c.moveToNext()) return@generateSequence null
                // Income is checked first. Type 1 or sub_type 1 gives "+", then type 0 or sub_type
                // 0 gives "-", and any other pair gives no sign. For example, type 2 with sub_type
                // 0 gives "-".
                val sign = if (c.getInt(4) == 1 || c.getInt(5) == 1) "+" else if (c.getInt(4) == 0 || c.getInt(5) == 0) "-" else ""
                // Empty parts are dropped before the two-space join, such as the '' that ifNull
                // gives for a record without a category. Such a record shows its date, remark and
                // signed amount.
                listOf(day.format(Date(c.getLong(0))), c.getString(1), c.getString(2), sign + MoneyFormatter.formatNumber(c.getDouble(3)))
                    .filter { it.isNotEmpty() }.joinToString("  ")
            }.toList()
        }
    }

    companion object {
        const val KEY_TAG = "KEY_TAG"

        fun start(context: Context, tag: Tag) {
            context.startActivity(Intent(context, TagBillsActivity::class.java).putExtra(KEY_TAG, tag))
        }
    }
}

/*
 * Shows income, expense, balance and record count for one tag within the current book. The tag
 * arrives in the intent under TagBillsActivity.KEY_TAG, which start() puts and initViews reads.
 * queryRows runs two SQL aggregates off the main thread: one over all of the tag's records, and
 * one grouped by year and month, newest first. The result is turned into text lines, and each line
 * becomes a padded TextView in a vertical list inside a ScrollView. The first line, the total, is
 * drawn larger.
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

/** A tag's totals in the current book: income, expense, balance and records, then the same month by month. */
class TagStatActivity : BaseActivity() {

    override fun initViews(savedInstanceState: Bundle?) {
        // Without a tag extra the activity finishes at once and builds no views.
        val tag = intent.getParcelableExtra<Tag>(TagBillsActivity.KEY_TAG) ?: return finish()
        setActivityTitle(tag.name + " - " + getString(R.string.tag_stat))
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        getContentParent().addView(ScrollView(this).apply { addView(list) })
        lifecycleScope.launch {
            // The query runs on the IO dispatcher; lifecycleScope resumes on the main thread, so
            // addView below runs on the UI thread.
            val rows = withContext(Dispatchers.IO) { queryRows(tag.id) }
            val pad = dpToPx(this@TagStatActivity, 16)
            rows.forEachIndexed { i, row ->
                list.addView(TextView(this@TagStatActivity).apply {
                    text = row
                    setPadding(pad, pad / 2, pad, pad / 2)
                    // Index 0 is always the total line, because queryRows puts it first.
                    if (i == 0) textSize = 16f
                })
            }
        }
    }

    private fun queryRows(tagId: String): List<String> {
        // A record adds to income when type or sub_type is 1, and to expense when either is 0.
        // ifNull turns the NULL sum of zero rows into 0, so a tag with no records gives 0, 0 and a
        // count of 0.
        val sums = "ifNull(sum(CASE WHEN r.type = 1 OR r.sub_type = 1 THEN r.money ELSE 0 END), 0), " +
            "ifNull(sum(CASE WHEN r.type = 0 OR r.sub_type = 0 THEN r.money ELSE 0 END), 0), count(*)"
        // The two placeholders are bound in order from args: tag id first, then the current book
        // id.
        val from = " FROM record r JOIN tag_record t ON t.record_id = r.record_id WHERE t.tag_id = ? AND r.account_book_id = ?"
        val args = arrayOf<Any?>(tagId, VipHolder.currentBookId())
        val db = GlobalContext.get().get<YiYuDatabase>().openHelper.readableDatabase
        // Balance is income minus expense; for example, income 120.5 and expense 80 gives 40.5.
        fun line(head: String, income: Double, expense: Double, count: Int) =
            "$head  ${getString(R.string.tag_total_income)} ${MoneyFormatter.formatNumber(income)}  " +
                "${getString(R.string.tag_total_expense)} ${MoneyFormatter.formatNumber(expense)}  " +
                "${getString(R.string.tag_stat_balance)} ${MoneyFormatter.formatNumber(income - expense)}  " +
                "${getString(R.string.tag_total_records)} $count"
        // An aggregate without GROUP BY always returns exactly one row, so moveToFirst succeeds
        // even when nothing matches.
        val total = db.query("SELECT $sums$from", args).use { c ->
            c.moveToFirst()
            line(getString(R.string.tag_stat), c.getDouble(0), c.getDouble(1), c.getInt(2))
        }
        // The same args fit here, because the grouped query adds no placeholders; columns 0 and 1
        // are year and month, and the sums shift to 2 to 4.
        val months = db.query("SELECT r.year, r.month, $sums$from GROUP BY r.year, r.month ORDER BY r.year DESC, r.month DESC", args).use { c ->
            generateSequence {
                // The month is padded to two digits, so month 4 prints as "04". The sequence ends
                // when moveToNext returns false, and toList runs inside use, before the cursor
                // closes.
                if (c.moveToNext()) line("%d-%02d".format(c.getInt(0), c.getInt(1)), c.getDouble(2), c.getDouble(3), c.getInt(4)) else null
            }.toList()
        }
        return listOf(total) + months
    }

    companion object {
        fun start(context: Context, tag: Tag) {
            context.startActivity(Intent(context, TagStatActivity::class.java).putExtra(TagBillsActivity.KEY_TAG, tag))
        }
    }
}

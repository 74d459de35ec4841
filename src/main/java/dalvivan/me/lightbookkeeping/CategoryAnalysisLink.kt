package dalvivan.me.lightbookkeeping

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.alibaba.android.arouter.launcher.ARouter
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.helper.record.filter.AnalyzeFilter

/**
 * The record's category analysed over the record's month (/anz/CAAct, with the extras that
 * IntentRouter.openCategoryAnalysis gives it): a chooser first asks for the category alone (0) or
 * with its sub-categories (1).
 */
fun openCategoryAnalysis(activity: Activity, info: RecordWithProperty) {
    val category = info.category ?: return
    val record = info.record
    MaterialDialog(activity).show {
        listItems(res = R.array.i14_category_analysis_scope) { _, which, _ ->
            val month = DateRangeHelper.monthRange(record.year, record.month, null)
            val filter = AnalyzeFilter(month.start, month.end, "%04d-%02d".format(record.year, record.month),
                arrayListOf(category.accountBookId), 1)
            ARouter.getInstance().build("/anz/CAAct")
                .withInt("KEY_RECORD_TYPE", category.type)
                .withInt("KEY_RECORD_SUB_TYPE", -1)
                .withLong("KEY_CATEGORY", category.id.toLong())
                .withString("KTI", null)
                .withLong("KEY_ASSET_ID", -1L)
                .withBoolean("ALSO_CONTAINS_CHILD_CATEGORIES", which != 0)
                .withString("PAGE_TITLE", category.name)
                .withParcelable("KEY_ANALYZE_FILTER", filter)
                .navigation(activity)
        }
    }
}

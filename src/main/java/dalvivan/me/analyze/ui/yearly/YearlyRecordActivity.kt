/*
 * Shows one year's bookkeeping summary for a set of account books: a list of month-by-month income
 * and expense, plus totals for the year. restoreState reads the year from the launching intent,
 * sets up the title, filter and review buttons, and passes the year and book ids to the view
 * model. initView observes the view model's month summaries and redraws the list, title and totals
 * each time they change. The year picker and the filter-book result both update the shared year or
 * bookIds and push the pair back to the view model, which causes a new emission.
 */
package dalvivan.me.analyze.ui.yearly

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import java.io.Serializable
import dalvivan.me.base.database.forlist.MonthSummaryInYear
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.AttrIds2
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity
import dalvivan.me.lightbookkeeping.CalendarUtils
import dalvivan.me.lightbookkeeping.CommonUtils
import dalvivan.me.lightbookkeeping.CoroutineUtils
import dalvivan.me.lightbookkeeping.LayoutYearlyRecordBinding as LayoutYearlyBinding
import dalvivan.me.lightbookkeeping.ListUtils
import dalvivan.me.lightbookkeeping.PageItem
import dalvivan.me.lightbookkeeping.Pair2
import dalvivan.me.lightbookkeeping.ActivityYearlyRecordBinding
import com.alibaba.android.arouter.launcher.ARouter
import dalvivan.me.lightbookkeeping.StringResIds
import dalvivan.me.lightbookkeeping.ToastUtil
import dalvivan.me.lightbookkeeping.YearPickerDialog
import dalvivan.me.lightbookkeeping.YearlyMonthClickListener
import dalvivan.me.lightbookkeeping.YearlyRecordViewModel
import dalvivan.me.lightbookkeeping.YearlySummaryAdapter
import org.koin.android.ext.android.inject

@Route(path = "/anz/YRAct")
class YearlyRecordActivity : BaseViewBindingActivity<ActivityYearlyRecordBinding>() {

  /**
   * Stays -1 until restoreState reads it from the intent, falling back to the current calendar
   * year.
   */
  private var recordYear = -1
  /**
   * Starts with only the current book. The list is changed in place by the filter result, and the
   * same instance is sent to the view model and to the review page.
   */
  val bookIds: ArrayList<Int> = arrayListOf(AppSettings.getCurrentBookId2())

  private val items2 = listOf(PageItem.DEFAULT)
  override val items get() = items2

  override fun createBinding() = ActivityYearlyRecordBinding.inflate(layoutInflater)

  private val selfPageVB get() = binding
  /**
   * Created on the first filter launch, then grows by one entry for each launch.
   */
  private var resultLaunchers: ArrayList<androidx.activity.result.ActivityResultLauncher<Intent>>? = null

  private fun getLayoutYearly() = selfPageVB.layoutYearlyRecord

  /**
   * Koin resolves the view model lazily, the first time viewModel is read.
   */
  private val viewModelLazy = inject<YearlyRecordViewModel>()
  private val viewModel get() = viewModelLazy.value
  override fun initImmersionBar() {
    ImmersionBar.with(this).apply {
      statusBarColorInt(CommonUtils.getAttrColor(this@YearlyRecordActivity, AttrIds2.colorTopViewTitleBg))
      navigationBarColorInt(CommonUtils.getAttrColor(this@YearlyRecordActivity, AttrIds2.colorPageRootBgPrimary))
      autoDarkModeEnable(true)
      init()
    }
  }

  override fun initView() {
    // Runs on every emission. It builds a new adapter and empty view each time instead of updating
    // the existing adapter.
    viewModel.monthSummaries.observe(this, object : Observer<List<MonthSummaryInYear>?> {
      override fun onChanged(data: List<MonthSummaryInYear>?) {
        // NO.01: 构建数据列表
        val monthSummariesInYear = data?.let { ListUtils.copyToArrayList(it) } ?: ArrayList()

        // 调试LOG
        CommonUtils.logDebug(null, "MONTHLY OVERVIEW OF THE YEAR: $monthSummariesInYear")

        // NO.02: 处理页面标题
        val resId: Int = StringResIds.yearly_record
        // The title reads recordYear when the data arrives, so it follows the year picker once the
        // new summaries come in.
        selfPageVB.tvYearlyRecordTitle.text = getString(resId, recordYear)

        // NO.03: 处理数据列表
        val monthlySummaryAdapter = YearlySummaryAdapter(monthSummariesInYear)
        val emptyView = dalvivan.me.lightbookkeeping.AssetTabViews.createEmptyView(this@YearlyRecordActivity, 0, StringResIds.yearly_record_empty)
        monthlySummaryAdapter.setEmptyView(emptyView)
        selfPageVB.recyclerViewCommon.adapter = monthlySummaryAdapter
        monthlySummaryAdapter.setOnItemClickListener(YearlyMonthClickListener(monthlySummaryAdapter, this@YearlyRecordActivity))

        // NO.04: 处理总收支
        var total1 = 0.0
        // Sums over the copied list. For example, incomes of 100 and 50 with an expense of 30 show
        // a balance of 120. An empty or null list shows zero for all three totals.
        var total2 = 0.0
        monthSummariesInYear.forEach {
          total1 += it.monthIncome
          total2 += it.monthExpense
        }
        val layoutYearly: LayoutYearlyBinding = getLayoutYearly()
        layoutYearly.tvTotalIncome.text = CoroutineUtils.formatMoney(total1)
        layoutYearly.tvTotalExpense.text = CoroutineUtils.formatMoney(total2)
        layoutYearly.tvTotalBalance.text = CoroutineUtils.formatMoney(total1 - total2)
      }
    })
  }

  override fun restoreState(bundle: Bundle?) {
    selfPageVB.ivTitleBack.setOnClickListener { finish() }
    val actualNowYear = CalendarUtils.year()
    // Read once per restore. A caller can pass a year later than the current one, which the review
    // button checks for.
    recordYear = intent.getIntExtra("KEY_RECORD_YEAR", actualNowYear)
    selfPageVB.ivFilterBook.run {
      // The book filter button is hidden when only a single book exists.
      CommonUtils.visible(this, !AppSettings.isSingleBook())
      setOnClickListener {
        val extras: Array<Pair2<String, Any?>> = arrayOf(Pair2("KEY_BOOK_ID", bookIds))
        val launcher = filterLauncher
        val filterIntent = Intent()
        filterIntent.action = "example.app.yiyu.action.FilterBook"
        filterIntent.addCategory("example.app.yiyu.category.FilterBook")
        for (extra in extras) {
          // Only the first matching branch applies, so the order of the type checks matters. A
          // value of any other type, including null, is not added to the intent.
          when (val value = extra.second) {
            is Int -> filterIntent.putExtra(extra.first, value)
            is String -> filterIntent.putExtra(extra.first, value)
            is Double -> filterIntent.putExtra(extra.first, value)
            is Float -> filterIntent.putExtra(extra.first, value)
            is Long -> filterIntent.putExtra(extra.first, value)
            is Char -> filterIntent.putExtra(extra.first, value)
            is Boolean -> filterIntent.putExtra(extra.first, value)
            is Parcelable -> filterIntent.putExtras(Bundle().apply { putParcelable(extra.first, value) })
            is Serializable -> filterIntent.putExtras(Bundle().apply { putSerializable(extra.first, value) })
            is ArrayList<*> -> {
              @Suppress("UNCHECKED_CAST")
              filterIntent.putExtras(Bundle().apply { putParcelableArrayList(extra.first, value as ArrayList<Parcelable>) })
            }
          }
        }
        // filterLauncher is a property initialized at construction, so it is normally set by the
        // time the click runs. The startActivity fallback gets no result back.
        if (launcher != null) {
          if (resultLaunchers == null) {
            resultLaunchers = ArrayList()
          }
          launcher.launch(filterIntent, null)
          resultLaunchers?.add(launcher)
        } else {
          startActivity(filterIntent)
        }
      }
    }
    // Sends the first query. The observer set in initView draws the result.
    viewModel.setYearAndBookIds(Pair2(recordYear, bookIds))
    selfPageVB.tvYearlyRecordTitle.setOnClickListener {
      YearPickerDialog(this).apply {
        selectedYear = recordYear
        // The picker does not offer next year.
        includeNextYear = false
        // Only the year changes here; the selected books are kept.
        setOnYearSelected { year: Int ->
          recordYear = year
          viewModel.setYearAndBookIds(Pair2(recordYear, bookIds))
        }
      }.show()
    }
    selfPageVB.tvReviewYear.setOnClickListener {
      // actualNowYear was captured during restoreState, not at click time.
      if (recordYear > actualNowYear) {
        ToastUtil.showActivityToast(this@YearlyRecordActivity, getString(StringResIds.yearly_record_review_over, actualNowYear))
        return@setOnClickListener
      }
      ARouter.getInstance()
        .build("/anz/ARAct")
        .withInt("KEY_RECORD_YEAR", recordYear)
        .withIntegerArrayList("KEY_BOOK_ID", bookIds)
        .navigation()
    }
  }

  // 记录过滤帐本界面
  private val filterLauncher = registerActivityResult { result: ActivityResult ->
    val resultCode = result.resultCode
    val data = result.data
    // A cancelled or empty result leaves the year and books unchanged.
    if (resultCode != Activity.RESULT_OK || data == null) {
      return@registerActivityResult
    }
    val integerArrayListExtra = data.getIntegerArrayListExtra("KEY_BOOK_ID")
    if (integerArrayListExtra != null) {
      // ArrayList equality compares elements in order, so the same ids in the same order skip a
      // reload.
      if (bookIds == integerArrayListExtra) {
        return@registerActivityResult
      }
      // Clearing and refilling the list in place keeps every holder of the bookIds reference in
      // sync.
      bookIds.clear()
      bookIds.addAll(integerArrayListExtra)
      viewModel.setYearAndBookIds(Pair2(recordYear, bookIds))
    }
  }
}

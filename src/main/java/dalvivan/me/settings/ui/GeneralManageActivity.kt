/*
 * Builds the settings entry screen. It shows this month's income, expense and surplus, an optional
 * monthly budget pie chart, and the entry points that open web pages or other activities. Figures
 * come from `GeneralManageViewModel` LiveData observed with this activity as the lifecycle owner.
 * Whether the budget block shows is read once from `AppSession` in `bindMonthSummary`, and later
 * `LiveEventBus` events on "KEY_BUS_BUDGET_SETTLE" switch it. Those events use `budgetSet` to tell
 * whether the chart has already been drawn. Every view lookup goes through `findCachedView`, which
 * keeps found views in a lazily created map.
 */
package dalvivan.me.settings.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.jeremyliao.liveeventbus.LiveEventBus
import dalvivan.me.base.common.AmountFormat
import dalvivan.me.base.common.DateHelper
import dalvivan.me.base.core.AppSession
import dalvivan.me.base.database.forlist.BudgetMonthly
import dalvivan.me.base.database.forlist.CurrentMonthInfo
import dalvivan.me.lightbookkeeping.BaseTopViewActivity
import androidx.viewbinding.ViewBinding
import dalvivan.me.base.view.SingleStripItem
import dalvivan.me.lightbookkeeping.AppInfo
import dalvivan.me.lightbookkeeping.ColorHelper
import dalvivan.me.lightbookkeeping.ColorRes
import dalvivan.me.lightbookkeeping.IdRes
import dalvivan.me.lightbookkeeping.ItemModel
import dalvivan.me.lightbookkeeping.ItemSource
import dalvivan.me.lightbookkeeping.LayoutRes
import dalvivan.me.lightbookkeeping.MenuCatalog
import dalvivan.me.lightbookkeeping.PieChartHelper
import dalvivan.me.lightbookkeeping.StringRes
import dalvivan.me.lightbookkeeping.ViewHelper
import dalvivan.me.lightbookkeeping.WebNavigator
import dalvivan.me.settings.ui.corefunc.GeneralSettingsActivity
import dalvivan.me.settings.ui.lab.LaboratoryActivity
import dalvivan.me.settings.ui.settings.AppSettingsActivity
import org.koin.android.ext.android.inject

/**
 * 设置入口页：本月收支、月度预算图表与各管理入口
 */
@Route(path = "/settings/ui/SettingsActivity")
class GeneralManageActivity(
    private val coreLayoutResId: Int = LayoutRes.settings_general_core,
    private val layoutResId: Int = LayoutRes.general_manage_activity
) : BaseTopViewActivity<ViewBinding, ViewBinding>() {

  /**
   * Maps a view id to the view `findViewById` returned for it. It stays null until the first
   * `findCachedView` call creates it, and it lives as long as the activity.
   */
  private var viewCache: HashMap<Int, View>? = null
  /**
   * Built once when the activity is constructed, from the general menu catalog; `getMenuItems`
   * hands back this same list every time.
   */
  private val menuItems: List<ItemModel> = ItemSource.build(MenuCatalog.generalMenu())
  private val viewModel: GeneralManageViewModel by inject()
  /**
   * Becomes true after the `monthlyBudget` observer has drawn the chart once. From then on a "show
   * budget" bus event only needs to unhide the layout instead of calling `loadBudget` again.
   */
  private var budgetSet: Boolean = false

  override fun getMenuItems(): List<ItemModel> {
    return menuItems
  }

  override fun getLayoutId(): Int = layoutResId

  /**
   * Sets the month title right away, then fills the income, expense and surplus fields each time
   * `currentMonthInfo` emits, and finally sets up the budget block.
   */
  override fun bindMonthSummary() {
    (findCachedView(IdRes.tvRecordInMonth) as TextView)
        .setText(getString(StringRes.month_value, DateHelper.currentYearMonth()))
    viewModel.currentMonthInfo.observe(this, Observer<CurrentMonthInfo> {
      // The surplus can be negative. For example, income 5000 and expense 3200 give 1800, while
      // income 1000 and expense 1500 give -500, and it is formatted as is.
      val remain = it.income - it.expense
      (findCachedView(IdRes.tvIncome) as TextView)
          .setText(AmountFormat.formatAmount(it.income, false))
      (findCachedView(IdRes.tvExpense) as TextView)
          .setText(AmountFormat.formatAmount(it.expense, false))
      (findCachedView(IdRes.tvSurplus) as TextView)
          .setText(AmountFormat.formatAmount(remain, false))
    })

    // The flag is read only here. Later changes to the budget setting reach this screen through
    // `observeBudgetSettle`.
    if (AppSession.shared.isBudgetEnabled) {
      loadBudget()
    } else {
      hideBudgetLayout()
    }
    // Subscribed even when the budget starts hidden, so turning the budget on later can still load
    // and show it.
    observeBudgetSettle()
  }

  private fun hideBudgetLayout() {
    val layoutBudget = findCachedView(IdRes.layoutBudget)
    ViewHelper.hide(layoutBudget)
  }

  /**
   * Unhides the budget block and sets its title. It then registers an observer that restyles and
   * redraws the whole chart and the three amount fields on every `monthlyBudget` emission.
   */
  private fun loadBudget() {
    showBudgetLayout()
    (findCachedView(IdRes.tvBudgetMonthTitle) as TextView)
        .setText(getString(StringRes.budget_monthly_total, DateHelper.currentYearMonth()))
    viewModel.monthlyBudget.observe(this,
        Observer<BudgetMonthly> { budget ->
          val pieChart = findCachedView(
              IdRes.pieChartBudget) as PieChart
          PieChartHelper.styleChart(pieChart, this@GeneralManageActivity)
          val entries = arrayListOf<PieEntry>()
          // With no budget, the chart gets placeholder slices (0 remaining, 100 spent) so the ring
          // is drawn entirely as spent. The text turns gray, the centre shows "not set" and all
          // three amounts show zero.
          if (budget == null) {
            applyBudgetColors(false)
            pieChart.setCenterText(getString(StringRes.not_settle))

            entries.add(PieEntry(0.0F, getString(StringRes.budget_pie_chart_remain)))
            entries.add(PieEntry(100.0F, getString(StringRes.budget_pie_chart_expense)))
            (findCachedView(IdRes.tvRemainBudget) as TextView)
                .text = getString(StringRes.number_zero)
            (findCachedView(IdRes.tvMonthBudget) as TextView)
                .text = getString(StringRes.number_zero)
            (findCachedView(IdRes.tvMonthExpense) as TextView)
                .text = getString(StringRes.number_zero)
          } else {
            applyBudgetColors(true)
            val budgetAmount: Double = budget.budget.amount
            // `remain` goes negative when spending exceeds the budget. Budget 2000 with 500 used
            // gives remain 1500 and a centre percentage of 100 * (1500 / 2000) = 75. With 2500
            // used, remain is -500, the centre shows "0" and the remaining slice is clamped to 0F.
            // The `tvRemainBudget` field still shows the unclamped -500.
            val remain: Double = budgetAmount - budget.totalUsedMoney

            if (remain < 0.0) {
              pieChart.setCenterText(getString(StringRes.budget_pie_chart_surplus, "0"))
            } else {
              pieChart.setCenterText(
                  getString(StringRes.budget_pie_chart_surplus,
                      AmountFormat.formatAmount(100 * (remain / budgetAmount), true)))
            }
            entries.add(PieEntry(if (remain < 0.0) 0.0F else remain.toFloat(),
                getString(StringRes.budget_pie_chart_remain)))
            entries.add(PieEntry(budget.totalUsedMoney.toFloat(),
                getString(StringRes.budget_pie_chart_expense)))

            (findCachedView(IdRes.tvRemainBudget) as TextView)
                .text = AmountFormat.formatMoney(remain)
            (findCachedView(IdRes.tvMonthBudget) as TextView)
                .text = AmountFormat.formatMoney(budgetAmount)
            (findCachedView(IdRes.tvMonthExpense) as TextView)
                .text = AmountFormat.formatMoney(budget.totalUsedMoney)
          }
          // Data is applied before animating. The duration uses integer arithmetic, 1200 / 5 * 3 =
          // 240 * 3 = 720 ms on each axis, and `invalidate` forces a redraw.
          PieChartHelper.setPieData(pieChart, this@GeneralManageActivity, entries)
          (findCachedView(IdRes.pieChartBudget) as PieChart)
              .animateXY(1200 / 5 * 3,
                  1200 / 5 * 3)
          (findCachedView(IdRes.pieChartBudget) as PieChart)
              .invalidate()

          (findCachedView(IdRes.tvViewBudget) as TextView)
              .setOnClickListener(View.OnClickListener { WebNavigator.shared.openViewBudget() })

          // Set only after a full draw, so a later show event can skip reloading.
          budgetSet = true
        })
  }

  /**
   * Listens for budget on/off events bound to this activity's lifecycle. True either unhides an
   * already drawn block or calls `loadBudget` the first time; false hides the block without
   * touching the chart data.
   */
  private fun observeBudgetSettle() {
    LiveEventBus
        .get<Boolean>(
            "KEY_BUS_BUDGET_SETTLE",
            Boolean::class.java)
        .observe(this,
            Observer { showBudget ->
              if (showBudget) {
                if (budgetSet) {
                  showBudgetLayout()
                } else {
                  loadBudget()
                }
              } else {
                hideBudgetLayout()
              }
            })
  }

  private fun showBudgetLayout() {
    val layoutBudget = findCachedView(IdRes.layoutBudget)
    ViewHelper.show(layoutBudget)
  }

  /**
   * Called before the amounts are written on each emission. True gives the theme's medium and dim
   * colours to the centre text and the four budget text views; false turns all five gray to mark
   * that no budget is set.
   */
  private fun applyBudgetColors(isNormal: Boolean) {
    if (isNormal) {
      (findCachedView(IdRes.pieChartBudget) as PieChart)
          .setCenterTextColor(
              ColorHelper.getColor(this, ColorRes.colorDarkMediumToWhite))
      (findCachedView(IdRes.remainBudget) as TextView)
          .setTextColor(
              ColorHelper.getColor(this, ColorRes.colorDarkMediumToWhite))
      (findCachedView(IdRes.tvRemainBudget) as TextView)
          .setTextColor(
              ColorHelper.getColor(this, ColorRes.colorDarkMediumToWhite))
      (findCachedView(IdRes.tvMonthBudget) as TextView)
          .setTextColor(
              ColorHelper.getColor(this, ColorRes.colorDarkMinToWhiteDim))
      (findCachedView(IdRes.tvMonthExpense) as TextView)
          .setTextColor(
              ColorHelper.getColor(this, ColorRes.colorDarkMinToWhiteDim))
    } else {
      (findCachedView(IdRes.pieChartBudget) as PieChart)
          .setCenterTextColor(
              ColorHelper.getColor(this, ColorRes.colorGray))
      (findCachedView(IdRes.remainBudget) as TextView)
          .setTextColor(ColorHelper.getColor(this, ColorRes.colorGray))
      (findCachedView(IdRes.tvRemainBudget) as TextView)
          .setTextColor(ColorHelper.getColor(this, ColorRes.colorGray))
      (findCachedView(IdRes.tvMonthBudget) as TextView)
          .setTextColor(ColorHelper.getColor(this, ColorRes.colorGray))
      (findCachedView(IdRes.tvMonthExpense) as TextView)
          .setTextColor(ColorHelper.getColor(this, ColorRes.colorGray))
    }
  }

  override fun getCoreLayoutId(): Int = coreLayoutResId

  /**
   * Sets the title and version text, then wires the entry points. The eight web-backed entries and
   * the year-month bill layout use the stateless listener objects below. The "more general
   * settings" entry and the three strip items start local activities through anonymous listeners
   * that reference this activity.
   */
  override fun onCreateContent(savedInstanceState: Bundle?) {
    titleRes = StringRes.general_manage
    (findCachedView(IdRes.tvVersion) as TextView)
        .setText(getString(StringRes.about_version, AppInfo.versionName(this)))

    (findCachedView(IdRes.tvSettingsRecordCategory) as TextView)
        .setOnClickListener(RecordCategoryClick)
    (findCachedView(IdRes.tvSettingsRecordBackup) as TextView)
        .setOnClickListener(RecordBackupClick)
    (findCachedView(IdRes.tvSettingsTemplate) as TextView)
        .setOnClickListener(TemplateClick)
    (findCachedView(IdRes.tvSettingsAssetManage) as TextView)
        .setOnClickListener(AssetManageClick)
    (findCachedView(IdRes.tvSettingsImportExport) as TextView)
        .setOnClickListener(ImportExportClick)
    (findCachedView(IdRes.tvSettingsReimburse) as TextView)
        .setOnClickListener(ReimburseClick)
    (findCachedView(IdRes.tvSettingsAdvanceIncome) as TextView)
        .setOnClickListener(AdvanceIncomeClick)
    (findCachedView(IdRes.tvMoreGeneralSettings) as TextView)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View) {
                this@GeneralManageActivity.startActivity(
                    Intent(this@GeneralManageActivity, GeneralSettingsActivity::class.java))
              }
            }
        )

    val layoutYearMonthBill = findCachedView(IdRes.layoutYearMonthBill)
    layoutYearMonthBill.setOnClickListener(YearMonthBillClick)

    (findCachedView(IdRes.stripItemIndependentFunction) as SingleStripItem)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View) {
                this@GeneralManageActivity.startActivity(
                    Intent(this@GeneralManageActivity, IndependentFunctionActivity::class.java))
              }
            }
        )

    (findCachedView(IdRes.stripItem2Laboratory) as SingleStripItem)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View) {
                this@GeneralManageActivity.startActivity(
                    Intent(this@GeneralManageActivity, LaboratoryActivity::class.java))
              }
            }
        )

    (findCachedView(IdRes.stripItem2Settings) as SingleStripItem)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View) {
                this@GeneralManageActivity.startActivity(
                    Intent(this@GeneralManageActivity, AppSettingsActivity::class.java))
              }
            }
        )
  }

  /**
   * Each of these listeners is a single shared instance that holds no reference to the activity.
   * It only forwards the click to `WebNavigator.shared`, so it can be reused without keeping the
   * screen alive.
   */
  private object YearMonthBillClick : View.OnClickListener {
    override fun onClick(v: View) {
      WebNavigator.shared.openYearMonthBill()
    }
  }

  private object ReimburseClick : View.OnClickListener {
    override fun onClick(v: View) {
      WebNavigator.shared.openReimburse()
    }
  }

  private object AdvanceIncomeClick : View.OnClickListener {
    override fun onClick(v: View) {
      WebNavigator.shared.openAdvanceIncome()
    }
  }

  private object AssetManageClick : View.OnClickListener {
    override fun onClick(v: View) {
      WebNavigator.shared.openAssetManage()
    }
  }

  private object ImportExportClick : View.OnClickListener {
    override fun onClick(v: View) {
      WebNavigator.shared.openImportExport()
    }
  }

  private object TemplateClick : View.OnClickListener {
    override fun onClick(v: View) {
      WebNavigator.shared.openTemplate()
    }
  }

  private object RecordCategoryClick : View.OnClickListener {
    override fun onClick(v: View) {
      WebNavigator.shared.openRecordCategory()
    }
  }

  private object RecordBackupClick : View.OnClickListener {
    override fun onClick(v: View) {
      WebNavigator.shared.openRecordBackup()
    }
  }

  /**
   * Memoizes `findViewById`. The first request for an id searches the hierarchy and stores the
   * result, and later requests return the stored view. The map is created on first use.
   */
  override fun findCachedView(id: Int): View {
    if (viewCache == null) {
      viewCache = hashMapOf()
    }
    viewCache?.let {
      val cacheView = it[id]
      // On a miss, whatever `findViewById` returns is stored under the id before being returned.
      return if (cacheView == null) {
        val view = findViewById<View>(id)
        it[id] = view
        view
      } else {
        cacheView
      }
    } ?: run {
      // Reached only when the map is null at the `let` check, and then returns an uncached lookup.
      return findViewById(id)
    }
  }
}

/*
 * Shows a debt management screen with a header total above a two-tab pager of debt lists. The
 * launching intent's KEY_ASSET_SUB_TYPE extra (default 100) picks the page title and which summary
 * total the header shows, and it is passed to the add screen and to both list fragments.
 * createBinding supplies the pager binding and inflateBinding the header binding, and later code
 * casts the generic bindings back to those concrete types. The tab strip and the pager follow each
 * other through two listeners, and the pager's listener is removed in onDestroy.
 */
package dalvivan.me.bookkeeping.ui.debt

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import dalvivan.me.bookkeeping.ui.debt.add.AddDebtActivity
import dalvivan.me.lightbookkeeping.AppHelpers
import dalvivan.me.lightbookkeeping.AssetRefreshType
import dalvivan.me.lightbookkeeping.BaseTopViewActivity
import dalvivan.me.lightbookkeeping.CommonTabViewPagerBinding
import dalvivan.me.lightbookkeeping.CoordinateMode
import com.flyco.tablayout.listener.CustomTabEntity
import dalvivan.me.lightbookkeeping.DebtListFragment
import dalvivan.me.lightbookkeeping.DebtSummaryViewModel
import dalvivan.me.lightbookkeeping.FragmentListAdapter
import com.flyco.tablayout.listener.OnTabSelectListener
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.SyncState
import dalvivan.me.lightbookkeeping.TabTitleItem
import dalvivan.me.lightbookkeeping.TextViewBinding
import dalvivan.me.lightbookkeeping.logInfo
import dalvivan.me.lightbookkeeping.setVisible
import dalvivan.me.lightbookkeeping.toCurrencyFormat
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.alibaba.android.arouter.launcher.ARouter

class DebtActivity : BaseTopViewActivity<ViewBinding, ViewBinding>() {

    override fun getCoordinateMode(): CoordinateMode = CoordinateMode.COORDINATE_MANUAL
    /**
     * Typed only as ViewBinding; the casts to CommonTabViewPagerBinding below hold because
     * createBinding returns that type.
     */
    private val selfPageVB: ViewBinding get() = binding
    /**
     * Cast to TextViewBinding when used, which matches what inflateBinding returns.
     */
    private val selfTopViewVB: ViewBinding? get() = topViewBinding

    val assetRefreshTypes: List<AssetRefreshType>
        get() = tabTypes

    /**
     * Exposed through assetRefreshTypes, so this screen reports only the DEBT refresh type.
     */
    private val tabTypes = listOf(AssetRefreshType.DEBT)

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // When the pager changes page, the tab strip moves to match; onTabSelect handles the other
        // direction.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            (selfPageVB as CommonTabViewPagerBinding).tabLayout.currentTab = position
        }
    }

    companion object {
        private const val KEY_DEBT_STATE: String = "KEY_DEBT_STATE"
        private const val KEY_DEBT_TYPE: String = "KEY_DEBT_TYPE"

        const val DEFAULT_ID: Int = 0
    }


    override fun createBinding(): ViewBinding {
        // Attached straight into pageContainer, unlike the header view, which is inflated detached
        // and then added by hand.
        return CommonTabViewPagerBinding.inflate(layoutInflater, pageContainer, true)
    }

    val aspectRatio: String = "1:0.224"

    private val viewModel: DebtSummaryViewModel by viewModel()

    override fun inflateBinding(): ViewBinding {
        val layoutInflater = layoutInflater
        val viewGroup = centerContainer
        val view = layoutInflater.inflate(R.layout.debt_top_view_component, viewGroup, false)
        viewGroup.addView(view)
        // id always holds the last ID looked up, so the exception names the missing view; for
        // example, if tvTotalBorrowing is absent, the message names tvTotalBorrowing.
        var id = R.id.totalBorrowing
        val totalBorrowing = view.findViewById<TextView>(id)
        if (totalBorrowing != null) {
            id = R.id.tvTotalBorrowing
            val tvTotalBorrowing = view.findViewById<TextView>(id)
            if (tvTotalBorrowing != null) {
                return TextViewBinding(view as ConstraintLayout, totalBorrowing, tvTotalBorrowing)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(id)}"
        )
    }

    override fun initView() {
        // 100 is both the default and the value that selects the debt_in title, the totalDebtIn
        // header and is forwarded unchanged to AddDebtActivity and both fragments.
        val extraType = intent.getIntExtra("KEY_ASSET_SUB_TYPE", 100)
        setPageTitle(if (extraType == 100) R.string.debt_in_manage else R.string.debt_out_manage)

        val addIcon = R.drawable.ic_add
        val addAction = {
            startActivity(Intent(this, AddDebtActivity::class.java).putExtra("KEY_ASSET_SUB_TYPE", extraType))
        }
        // The fab is shown only when the icon is not -1, and the same check guards setting its
        // image and click action.
        fab?.setVisible(-1 != addIcon)
        if (-1 != addIcon) {
            fab?.setImageResource(addIcon)
            fab?.setOnClickListener { addAction() }
        }

        // Null summaries are skipped; otherwise the summary is logged and the header shows
        // totalDebtIn when the subtype is 100, or totalDebtOut for any other value, currency
        // formatted.
        viewModel.debtSummary.observe(this, { summary ->
            summary ?: return@observe
            logInfo(null, "DEBT OVERVIEW: $summary")
            with((selfTopViewVB as TextViewBinding).messageText) {
                text = if (extraType == 100) {
                    summary.totalDebtIn.toCurrencyFormat()
                } else {
                    summary.totalDebtOut.toCurrencyFormat()
                }
            }


        })
        with((selfPageVB as CommonTabViewPagerBinding).viewPager) {
            // one page per tab: state 0 for active debts, state 1 for finished ones
            adapter = FragmentListAdapter(this@DebtActivity, arrayListOf<Fragment>(
                DebtListFragment().apply {
                    // The fragment reads these arguments under the private KEY_DEBT_TYPE and
                    // KEY_DEBT_STATE keys, so both fragments get the same type and differ only in
                    // state.
                    arguments = Bundle().apply {
                        putInt(KEY_DEBT_TYPE, extraType)
                        putInt(KEY_DEBT_STATE, 0)
                    }
                },
                DebtListFragment().apply {
                    arguments = Bundle().apply {
                        putInt(KEY_DEBT_TYPE, extraType)
                        putInt(KEY_DEBT_STATE, 1)
                    }
                })
            )
            isUserInputEnabled = true
            // Registered here and unregistered in onDestroy, so the callback, which reaches this
            // activity's binding, is not left on the pager.
            registerOnPageChangeCallback(pageChangeCallback)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        (selfPageVB as CommonTabViewPagerBinding).viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // The help icon opens the /base/NWAct route with the debt_manage title and a guide page as
        // extras.
        setTitleRightIcon(R.drawable.ic_question_help) {
            val webTitle = getString(R.string.debt_manage)
            ARouter.getInstance().build("/base/NWAct").withString("KEY_WEB_TITLE", webTitle).withString("KEY_WEB_URL", "https://guide.example/features/asset/debt").navigation()

        }
        (selfPageVB as CommonTabViewPagerBinding).tabLayout.setTabData(arrayListOf<CustomTabEntity>(
            TabTitleItem(getString(R.string.debt_active)),
            TabTitleItem(getString(R.string.debt_finished))
        ))
        (selfPageVB as CommonTabViewPagerBinding).tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            // Tab order (active, then finished) matches the fragment order, so a tab position maps
            // directly to a pager page.
            override fun onTabSelect(position: Int) {
                (selfPageVB as CommonTabViewPagerBinding).viewPager.currentItem = position
            }

            // Reselecting the current tab does nothing.
            override fun onTabReselect(position: Int) {
            }
        })
    }

}

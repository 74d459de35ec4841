/*
 * Lists records that automatic bookkeeping recognized and held as temporary, and lets the user
 * open one to settle it as a bill. BillTempViewModel is resolved lazily from the activity's
 * dependency scope, and its billsTemp LiveData feeds the adapter through submitList. A header tip
 * shows explanatory text plus a highlighted toggle line. Tapping the header flips the
 * autoBillTempEnable setting and rebuilds the header so that line matches the new state. The
 * top-right menu opens the supported-apps page.
 */
package dalvivan.me.bookkeeping.ui.auto.accessibility

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.lightbookkeeping.AutoBillTempBinding
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.BillRecord
import dalvivan.me.lightbookkeeping.BillTempViewModel
import dalvivan.me.lightbookkeeping.ColorRes3
import dalvivan.me.lightbookkeeping.ColorResolver
import dalvivan.me.lightbookkeeping.CommonRecyclerViewBinding
import dalvivan.me.lightbookkeeping.DependencyScopes
import dalvivan.me.lightbookkeeping.DimenIds
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.LayoutRes3
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.TempBillAdapter
import dalvivan.me.lightbookkeeping.ViewFactory
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.autoBillTempModule
import dalvivan.me.lightbookkeeping.bindToRecyclerView

class AutoBillTempActivity : BaseActivity5<AutoBillTempBinding>() {

    private var adapter: BillRecord? = null
    /**
     * Module list exposed to the base activity; autoBillTempModule is the one declared for this
     * screen.
     */
    override val items: List<Module> = listOf(autoBillTempModule)
    /**
     * Resolved on first access, which happens when initView starts observing billsTemp, and then
     * reused.
     */
    private val billTempViewModel: BillTempViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyScopes.scopeOf(this).get(BillTempViewModel::class, null, null)
    }

    override fun observeBusEvents() {
        // Each NEW_BILL_SAVED event, observed with this activity as lifecycle owner, clears the
        // adapter field; the list adapter built in initView is a separate local.
        LiveEventBus.get<Any>("NEW_BILL_SAVED").observe(this) { adapter = null }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar(title = "自动记账 - 暂存识别记录")
        setRightMenu(DrawableIds.menu_vertical_dot) {
            startActivity(Intent(this, AutoAddBillSupportAppsActivity::class.java))
        }
        val commonRvLayout = binding.layoutPageList.commonRecyclerViewLayout
        val padding = ColorResolver.dimenPx(this, DimenIds.yi_yu_global_page_padding)
        commonRvLayout.setPadding(padding, padding, padding, padding)
        binding.layoutPageList.recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        // With item animations off, list updates from submitList redraw without animation.
        binding.layoutPageList.recyclerView.itemAnimator = null
        // The adapter starts empty; rows arrive only from the billsTemp observation at the end of
        // initView.
        val adapter = TempBillAdapter(ArrayList(), LayoutRes3.auto_bill_temp_list_item, 1)
        val tipView = buildTipView(this)
        adapter.bindToRecyclerView(
            headerView = tipView,
            recyclerView = binding.layoutPageList.recyclerView
        )
        // 点击说明文字切换暂存功能
        adapter.headerLayout?.setOnClickListener {
            // The setting is flipped first, then the header is rebuilt, because buildTipView fixes
            // the toggle text at build time.
            settings.autoBillTempEnable = !settings.autoBillTempEnable
            adapter.setHeaderView(buildTipView(this))
        }
        // The tapped bill is copied before being handed to BillSettleActivity, so the edit does
        // not act on the adapter's own item. Positions with no item are ignored.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItemOrNull(position)?.let { bill ->
                BillSettleActivity.startActivity(this@AutoBillTempActivity, BillEditData(bill.copy()))
            }
        }
        // Each new billsTemp value replaces the adapter's list while this activity is an active
        // lifecycle owner.
        billTempViewModel.billsTemp.observe(this, adapter::submitList)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the adapter field after the base class teardown has run.
        adapter = null
    }

    companion object {

        @JvmField
        val defaultFlag = 0

        private fun buildTipView(activity: AutoBillTempActivity): View {
            // The close prompt is shown while temporary storage is enabled; the open prompt is
            // shown otherwise.
            val toggleText = if (activity.settings.autoBillTempEnable) "关闭自动记账暂存功能" else "开启自动记账暂存功能"
            val builder = SpannableStringBuilder(
                "自动记账已识别并设置为暂存的记录\n" +
                        "你可以在这里将识别记录保存为账单\n\n" +
                        "关闭自动记账暂存功能后，自动记账面板将不再显示暂存按钮\n\n\n"
            )
            val span = ForegroundColorSpan(ColorResolver.resolve(activity, ColorRes3.colorAccentPrimary))
            // start is the length of the fixed text, so the color covers only the appended toggle
            // text. For example, with 60 fixed characters and a 10-character toggle, the span runs
            // from 60 to 70.
            val start = builder.length
            if (start != -1) {
                builder.append(toggleText)
                // Exclusive bounds mean text later inserted at either edge would not take the
                // accent color.
                builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return ViewFactory.getTextView(activity, builder)
        }

    }

    override fun inflateBinding(): AutoBillTempBinding {
        val inflater = layoutInflater
        val group = contentContainer
        val view = inflater.inflate(LayoutRes3.auto_bill_temp_activity, group, false)
        group.addView(view)
        val layoutPageList = ViewIds.layoutPageList
        val pageListView: View? = ViewFinder.findChildViewById(view, layoutPageList)
        // Fails at once with the expected ID's resource name when the page-list child is absent.
        if (pageListView == null) {
            val resourceName = view.resources.getResourceName(layoutPageList)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val pageListBinding = CommonRecyclerViewBinding.bind(pageListView)
        // The layout's top-level view must be a ConstraintLayout for this cast to succeed.
        return AutoBillTempBinding(view as ConstraintLayout, pageListBinding)
    }
}

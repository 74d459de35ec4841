/*
 * Shows a screen that lists auto-mapping entries in a recycler view. initView builds the title
 * bar, menu and list adapter, then subscribes the adapter to the view model's mapList before
 * asking the view model to load, so the first result reaches the list. Item deletes, search, menu
 * and add actions are routed to listener objects that get this activity and a numeric code.
 */
package dalvivan.me.bookkeeping.ui.auto.accessibility

import android.os.Bundle
import androidx.lifecycle.Observer
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.lightbookkeeping.ActivityActionListener
import dalvivan.me.lightbookkeeping.ActivityClickListener
import dalvivan.me.lightbookkeeping.ActivityMenuListener
import dalvivan.me.lightbookkeeping.ActivityTagManageBinding
import dalvivan.me.lightbookkeeping.AutoMapAdapter
import dalvivan.me.lightbookkeeping.AutoMapChildClickListener
import dalvivan.me.lightbookkeeping.AutoMapUpdater
import dalvivan.me.lightbookkeeping.AutoAddBillAutoMapViewModel
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.DependencyScopes
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.LayoutIds
import dalvivan.me.lightbookkeeping.StringIds
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.autoMapModule
import dalvivan.me.lightbookkeeping.bindToRecyclerView
import dalvivan.me.lightbookkeeping.createTipView
import org.koin.core.module.Module

class AutoAddBillAutoMapActivity : BaseActivity5<ActivityTagManageBinding>() {
    override val items: List<Module> = listOf(autoMapModule)

    /**
     * Resolved on first access from the dependency scope tied to this activity. That first access
     * happens in initView.
     */
    val viewModel: AutoAddBillAutoMapViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyScopes.scopeOf(this).get(AutoAddBillAutoMapViewModel::class, null, null)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val b = binding
        setupTitleBar(title = "自动记账 - 自动映射")
        setRightText(StringIds.search) { ActivityActionListener(this, 11).onClick(it) }
        addMenuItem(DrawableIds.menu_vertical_dot, ActivityMenuListener(this, 8))
        b.content.recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        // Turns off item animations on the list.
        b.content.recyclerView.itemAnimator = null
        val adapter = AutoMapAdapter(mutableListOf(), LayoutIds.auto_bill_auto_map_list_item, REQUEST_CODE)
        // Clicks on the delete icon inside a row reach the child-click listener set below only
        // because the icon's id is registered here.
        adapter.addChildClickViewIds(ViewIds.ivDelete)
        val emptyView = createTipView(
            this,
            "首次匹配分类、账户时\n保存账单后将同时自动保存映射关系", android.view.Gravity.CENTER, 14
        )
        adapter.bindToRecyclerView(recyclerView = b.content.recyclerView)
        adapter.setEmptyView(emptyView)
        adapter.setOnItemChildClickListener(AutoMapChildClickListener(adapter, this))

        // The activity is the lifecycle owner, so adapter updates follow its lifecycle.
        viewModel.mapList.observe(this, Observer(AutoMapUpdater(adapter, this, 4)))

        // Loading comes after observe, so the loaded list is delivered to an observer that is
        // already registered.
        viewModel.load(null)

        b.addButton.setOnClickListener(ActivityClickListener(this, 7))
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun inflateBinding(): ActivityTagManageBinding {
        // Passing true attaches the inflated layout to contentContainer.
        return ActivityTagManageBinding.inflate(layoutInflater, contentContainer, true)
    }
}

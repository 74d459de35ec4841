package dalvivan.me.bookkeeping.ui.auto.accessibility

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.lightbookkeeping.ActivityActionListener
import dalvivan.me.lightbookkeeping.ActivityClickListener
import dalvivan.me.lightbookkeeping.ActivityMenuListener
import dalvivan.me.lightbookkeeping.ActivityTagManageBinding
import dalvivan.me.lightbookkeeping.AutoMapAdapter
import dalvivan.me.lightbookkeeping.AutoMapChildClickListener
import dalvivan.me.lightbookkeeping.AutoMapSearchListener
import dalvivan.me.lightbookkeeping.AutoMapUpdater
import dalvivan.me.lightbookkeeping.AutoMapViewModel
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.ClassMappers
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.Function0
import dalvivan.me.lightbookkeeping.KoinHolder
import dalvivan.me.lightbookkeeping.LayoutIds
import dalvivan.me.lightbookkeeping.LazyKt
import dalvivan.me.lightbookkeeping.LazyMode
import dalvivan.me.lightbookkeeping.LazyValue
import dalvivan.me.lightbookkeeping.ListFactory
import dalvivan.me.lightbookkeeping.ListItem
import dalvivan.me.lightbookkeeping.ListItemKind
import dalvivan.me.lightbookkeeping.StringIds
import dalvivan.me.lightbookkeeping.ViewFactory
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.ViewUtils

class AutoAddBillAutoMapActivity : BaseActivity() {
    @JvmField
    val mapItems: List<ListItem> = ListFactory.createList(ListItemKind.DEFAULT)

    // View model resolved lazily from the Koin scope of this activity
    @JvmField
    val viewModelLazy: Any = LazyKt.lazy(LazyMode.SYNCHRONIZED, object : Function0<Any?> {
        override fun invoke(): Any? {
            return KoinHolder.getScope(this@AutoAddBillAutoMapActivity)
                .get(ClassMappers.getKClass(AutoMapViewModel::class.java), null, null)
        }
    })

    /**
     * Resolved on first access. The lazy is synchronized, so concurrent first reads still get one
     * view model instance.
     */
    val viewModel: AutoMapViewModel
        get() = (viewModelLazy as LazyValue).value as AutoMapViewModel

    override fun getItems(): List<ListItem> {
        return mapItems
    }

    override fun initView(savedInstanceState: Bundle?) {
        val b = binding as ActivityTagManageBinding
        setupTitleBar(title = "自动记账 - 自动映射")
        addTitleBarAction(StringIds.search, listener = ActivityActionListener(this, 11))
        addMenuItem(DrawableIds.menu_vertical_dot, ActivityMenuListener(this, 8))
        b.contentLayout.recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        // No item animations run when rows change.
        b.contentLayout.recyclerView.itemAnimator = null
        // Starts empty; rows arrive only through the mapList observer, and the tip view shows
        // until then.
        val adapter = AutoMapAdapter(mutableListOf(), LayoutIds.auto_bill_auto_map_list_item, REQUEST_CODE)
        // Only clicks on ivDelete reach the child click listener set below.
        adapter.addChildClickViewIds(ViewIds.ivDelete)
        val emptyView = ViewFactory.createTipView(
            this,
            tipString = "首次匹配分类、账户时\n保存账单后将同时自动保存映射关系"
        )
        ViewUtils.attachAdapter(adapter, emptyView, recyclerView = b.contentLayout.recyclerView)
        adapter.setOnItemChildClickListener(AutoMapChildClickListener(adapter, this))

        // Bound to this activity's lifecycle, so list updates reach the adapter only while it is
        // active and stop once it is destroyed.
        viewModel.mapList.observe(this, Observer(AutoMapUpdater(adapter, this, 4)))

        // Runs after the observer is attached, so the loaded list is delivered through the
        // observer above.
        viewModel.load(null)

        b.contentLayout.toolbar.searchListener = AutoMapSearchListener(this, 1)

        b.addButton.setOnClickListener(ActivityClickListener(this, 7))
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun createBinding(): ViewBinding {
        // Passing true attaches the inflated root to the content parent directly.
        return ActivityTagManageBinding.inflate(layoutInflater, getContentParent(), true)
    }
}

/*
 * Shows a page listing the apps that automatic bookkeeping can read, built on a shared page-list
 * layout. inflateBinding inflates the page into contentContainer and binds its nested list.
 * initView then pads that list, gives it a layout manager, and attaches an adapter over the
 * configured app items with an explanatory footer below them.
 */
package dalvivan.me.bookkeeping.ui.auto.accessibility

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.lightbookkeeping.AutoAddBillSupportAppsBinding
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.ColorResolver
import dalvivan.me.lightbookkeeping.CommonRecyclerViewBinding
import dalvivan.me.lightbookkeeping.DimenIds
import dalvivan.me.lightbookkeeping.LayoutRes3
import dalvivan.me.lightbookkeeping.ViewFactory
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.bindToRecyclerView

class AutoAddBillSupportAppsActivity : BaseActivity5<AutoAddBillSupportAppsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar(title = "自动记账App")
        val commonRvLayout = binding.layoutPageList.commonRecyclerViewLayout
        // The same page padding is applied on all four sides of the list's container.
        val padding = ColorResolver.dimenPx(this, DimenIds.yi_yu_global_page_padding)
        commonRvLayout.setPadding(padding, padding, padding, padding)
        binding.layoutPageList.recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        // The adapter receives a new mutable list built from the configured items, not the list
        // returned by getItems itself.
        val adapter = SupportAppsAdapter(this, AutoBillConfig.apps.getItems().toMutableList())
        val recyclerView = binding.layoutPageList.recyclerView
        // The footer sits after the app rows. It notes that only enabled apps are recognized, and
        // that turning all of them off amounts to disabling automatic bookkeeping.
        adapter.bindToRecyclerView(
            footerView = ViewFactory.getEmptyText(
                binding.layoutPageList.recyclerView,
                "仅识别开启的自动记账App\n若关闭所有，则相当于禁用自动记账"
            ),
            recyclerView = recyclerView
        )
    }

    override fun inflateBinding(): AutoAddBillSupportAppsBinding {
        val inflater = layoutInflater
        val group = contentContainer
        val view = inflater.inflate(LayoutRes3.auto_bill_support_apps_activity, group, false)
        // inflate was called with attachToRoot false, so the view appears on screen only because
        // of this addView.
        group.addView(view)
        val layoutPageList = ViewIds.layoutPageList
        val pageListView: View? = ViewFinder.findChildViewById(view, layoutPageList)
        // A missing page-list child fails at once, with the resource name of the expected ID,
        // instead of as a later null dereference.
        if (pageListView == null) {
            val resourceName = view.resources.getResourceName(layoutPageList)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val pageListBinding = CommonRecyclerViewBinding.bind(pageListView)
        // The cast requires the layout's top-level view to be a LinearLayout, or it throws
        // ClassCastException.
        return AutoAddBillSupportAppsBinding(view as LinearLayout, pageListBinding)
    }
}

/*
 * Returns the constructor's layout id, by default the budget category detail layout, from
 * getLayoutId for BaseActivity.
 */
package dalvivan.me.budget.ui.budget

import dalvivan.me.base.ui.BaseActivity
import dalvivan.me.lightbookkeeping.LayoutIds

class BudgetCategoryDetailActivity(private val layoutId: Int = LayoutIds.budget_category_detail_activity) : BaseActivity() {
    override fun getLayoutId() = layoutId
}

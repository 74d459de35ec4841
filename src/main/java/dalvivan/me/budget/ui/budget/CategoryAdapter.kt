/*
 * Fills a list with category budgets, one BudgetWithProperty per row laid out by
 * budget_item_category_budget; BaseQuickAdapter holds the list and calls convert for each row it
 * binds.
 */
package dalvivan.me.budget.ui.budget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dalvivan.me.base.core.formatMoney
import dalvivan.me.base.database.forlist.BudgetWithProperty
import dalvivan.me.lightbookkeeping.R

/** The category budgets: the category's name, its budget and what is used of it. */
class CategoryAdapter(data: MutableList<BudgetWithProperty>) :
    BaseQuickAdapter<BudgetWithProperty, BaseViewHolder>(R.layout.budget_item_category_budget, data) {

    /**
     * Every text is set on every bind, so a recycled row keeps nothing from the item it showed
     * before.
     */
    override fun convert(holder: BaseViewHolder, item: BudgetWithProperty) {
        holder.setText(R.id.tvCategoryName, item.category.name)
        holder.setText(R.id.tvCategoryBudget, item.budget.amount.formatMoney(showSymbol = true))
        holder.setText(R.id.tvCategoryUsed, item.usedMoney.formatMoney(showSymbol = true))
    }
}

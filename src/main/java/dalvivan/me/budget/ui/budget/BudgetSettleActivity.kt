/*
 * Runs the budget settings screen, where the user sets or changes the monthly total budget and
 * adds, edits or deletes per-category budgets. Each edit opens a dialog. Valid input goes to the
 * shared BudgetViewModel, and the screen reacts to the view model's LiveData: the monthly budget
 * card, the category list adapter, the save and delete results, and a count that triggers a prompt
 * to delete subcategories. Creating a category budget takes a category from a separate picker
 * activity. Its result comes back through onActivityResult into the selectedCategory and
 * categoryEditText fields, which the open dialog reads.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package dalvivan.me.budget.ui.budget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import dalvivan.me.lightbookkeeping.CommonUtils
import dalvivan.me.base.core.formatMoney
import dalvivan.me.base.database.entities.Budget
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.budgetColor
import dalvivan.me.base.database.entities.budgetRemain
import dalvivan.me.base.database.forlist.BudgetWithProperty
import dalvivan.me.base.ui.BaseActivity
import dalvivan.me.base.view.progress.CircularProgressView
import com.afollestad.materialdialogs.MaterialDialog
import dalvivan.me.lightbookkeeping.ItemModel
import dalvivan.me.lightbookkeeping.LogUtils
import dalvivan.me.lightbookkeeping.Navigator
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.bind
import com.afollestad.materialdialogs.customview.customView
import dalvivan.me.lightbookkeeping.disableInput
import com.afollestad.materialdialogs.customview.getCustomView
import dalvivan.me.lightbookkeeping.getDefaultMenuItem
import org.koin.android.ext.android.getKoin
import dalvivan.me.lightbookkeeping.hide
import dalvivan.me.lightbookkeeping.hideIcon
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.callbacks.onDismiss
import dalvivan.me.lightbookkeeping.show
import dalvivan.me.lightbookkeeping.showError
import dalvivan.me.lightbookkeeping.text

/**
 * 预算设置
 */
@Route(path = "/bkp/BSAct")
class BudgetSettleActivity(
    private val layoutId: Int = R.layout.budget_settle_activity
) : BaseActivity() {

    /**
     * The same single-entry list is returned by getMenuItems on every call.
     */
    private val menuItems: List<ItemModel> = listOf(getDefaultMenuItem())

    /**
     * Resolved once from Koin's root scope on first access. The lazy is unsynchronised, so this
     * relies on being touched only from UI callbacks.
     */
    private val viewModel: BudgetViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().scopeRegistry.rootScope.get<BudgetViewModel>(BudgetViewModel::class, null, null)
    }

    /**
     * Holds the category budget editor so the saveResult observer can close it after a successful
     * save. The monthly editor is never stored here.
     */
    private var dialog: MaterialDialog? = null
    /**
     * Kept so a category picked in the selector activity can be written into the open editor.
     */
    private var categoryEditText: AppCompatEditText? = null
    /**
     * The category that the next category budget save uses. It is set by the edit path or the
     * picker result, and cleared when the editor is dismissed or a save succeeds.
     */
    private var selectedCategory: RecordCategory? = null

    private var categoryAdapter: CategoryAdapter? = null
    /**
     * Updated by the monthlyBudget observer and read by the total budget click and long-click
     * handlers. It is null while no monthly budget exists.
     */
    private var budget: Budget? = null // 月总预算

    private var viewCache: HashMap<Int, View?>? = null

    private fun showMonthlyBudgetEditor(budget: Budget?) {
        val oo = MaterialDialog(this)
        if (budget == null) oo.title(R.string.budget_create_monthly)
        else oo.title(R.string.budget_edit_monthly)
        // With auto-dismiss off, the dialog stays open on bad input, and only the input callback
        // below closes it.
        oo.noAutoDismiss()

        oo.input(
            hintRes = R.string.budget_monthly_hint,
            prefill = budget?.amount?.let { CommonUtils.formatAmount(it, true) } ?: "",
            maxLength = 8,
            inputType = InputType.TYPE_CLASS_NUMBER
        ) { _, text ->
            val doubleNumber = text.toString().toDoubleOrNull()
            // Text that doesn't parse shows the amount error and keeps the dialog open. For
            // example, "" gives null, while "1500" gives 1500.0.
            if (doubleNumber != null) {
                // A zero amount is refused, and the dialog stays open so the user can correct it.
                if (doubleNumber == 0.0) {
                    show(this, getString(R.string.budget_monthly_amount_must_over_zero))
                    return@input
                }
                // With no existing budget, a new monthly budget is created. An existing one is
                // changed in place and saved only if the amount differs, so re-entering 1500 for a
                // 1500 budget just closes the dialog.
                val newBudget = budget
                if (newBudget == null) viewModel.saveBudget(
                    Budget.createMonthlyBudget(doubleNumber)
                )
                else if (doubleNumber != newBudget.amount) {
                    newBudget.amount = doubleNumber
                    viewModel.saveBudget(newBudget)
                }
                oo.dismiss()
            } else show(this, getString(R.string.budget_amount_error))
        }
        oo.show()
    }

    private fun confirmDeleteBudget(budget: Budget, isMonthlyBudget: Boolean = false) {
        if (isMonthlyBudget) {
            // The monthly budget can only be deleted once the category list is empty. The check
            // runs only after the category adapter has been created by the first list emission.
            categoryAdapter?.let {
                // the monthly budget can't be removed while category budgets exist
                if (it.data.isNotEmpty()) {
                    show(this, getString(R.string.budget_monthly_delete_error))
                    return
                }
            }
        }

        MaterialDialog(this).run {
            lifecycleOwner(lifecycleOwner)
            title(R.string.tip)
            if (isMonthlyBudget) {
                message(R.string.budget_monthly_delete_confirm)
            } else message(R.string.budget_category_delete_confirm)
            negativeButton(R.string.cancel)
            positiveButton(R.string.delete) {
                // The result arrives through deleteResult in observeViewModel, which shows the
                // success or error message.
                viewModel.deleteBudget(budget)
            }
            show()
        }
    }

    private fun showCategoryBudgetEditor(property: BudgetWithProperty? = null) {
        val oo = MaterialDialog(this)
        if (property == null) oo.title(R.string.budget_create_category)
        else oo.title(R.string.budget_edit_category)
        // The custom layout supplies the category field and the amount field read below.
        oo.customView(R.layout.budget_add_category_budget)
        oo.noAutoDismiss()

        oo.negativeButton(R.string.cancel) { oo.dismiss() }
        oo.show()

        // The views are looked up after show(). The positive button, added later, reads the amount
        // text at click time.
        val customView = oo.getCustomView()
        val aetCategory = customView.findViewById<AppCompatEditText>(R.id.aetCategory)!!
        categoryEditText = aetCategory
        // The category field takes no typing, so its value only comes from an existing budget or
        // the picker result.
        aetCategory.disableInput()
        val aetBudget = customView.findViewById<AppCompatEditText>(R.id.aetBudget)!!

        // When editing, the category is fixed: the field gets no click listener, and
        // selectedCategory is preset so the save check passes.
        if (property != null) {
            val category = property.category
            categoryEditText?.setText(category.name)
            aetBudget.setText(CommonUtils.formatAmount(property.budget.amount, true))
            selectedCategory = category
        } else {
            categoryEditText?.setOnClickListener { openCategoryPicker() }
        }

        oo.positiveButton(
            if (property == null) R.string.create
            else R.string.save
        ) { saveCategoryBudgetAmount(aetBudget.text(), property) }

        // Clearing selectedCategory stops a category picked for a cancelled dialog from carrying
        // over into the next create.
        oo.onDismiss {
            selectedCategory = null
        }
        dialog = oo
    }

    private fun openCategoryPicker() {
        Navigator.openCategorySelector(this, recordType = 0, multiSelect = false)
    }

    /**
     * The save request goes out without closing the dialog. The saveResult observer dismisses it
     * on success and leaves it open on failure.
     */
    private fun saveCategoryBudgetAmount(s: String, property: BudgetWithProperty?) {
        if (selectedCategory == null) {
            show(this, getString(R.string.budget_must_set_category))
            return
        }

        // Blank input and any amount that parses to zero are rejected here. Text that is not a number
        // falls through to the amount error below.
        if (s.isBlank() || s.toDoubleOrNull()?.let { it == 0.0 } == true) {
            show(this, getString(R.string.budget_amount_not_be_non))
            return
        }

        // "250" with no property creates a new budget for the selected category's id. With a
        // property, the existing budget's amount is overwritten and saved with the extra true
        // flag.
        s.toDoubleOrNull()?.let {
            if (property == null) {
                selectedCategory?.let { cat ->
                    val budget = Budget.createCategoryBudget(it, cat.id)
                    viewModel.saveBudget(budget)
                }
            } else {
                property.budget.run {
                    amount = it
                    viewModel.saveBudget(this, true)
                }
            }
        } ?: show(this, getString(R.string.budget_amount_error))
    }

    /**
     * The dialog can't be cancelled and has only a delete button, so the user can leave it only by
     * confirming the deletion.
     */
    private fun deleteSubcategories(activity: BudgetSettleActivity) {
        MaterialDialog(activity).run {
            cancelable(false)
            canceledOnTouchOutside(false)
            title(R.string.tip)
            message(R.string.budget_delete_pre_subcategory_confirm)
            positiveButton(R.string.delete) {
                viewModel.deleteSubcategories()
            }
            show()
        }
    }

    private inner class DeleteSubcategoryObserver(private val activity: BudgetSettleActivity) :
        Observer<Int> {
        /**
         * Null and zero counts are ignored, while any other count, such as 3, opens the deletion
         * prompt.
         */
        override fun onChanged(deleteCount: Int?) {
            if (deleteCount == null) return
            if (deleteCount != 0) {
                deleteSubcategories(activity)
            }
        }
    }

    private inner class CategoryBudgetListObserver(private val activity: BudgetSettleActivity) :
        Observer<List<BudgetWithProperty>> {
        /**
         * The first non-null list builds the adapter from a mutable copy and binds it to the
         * RecyclerView with an empty placeholder. Later lists only replace the adapter's data.
         */
        override fun onChanged(newDataList: List<BudgetWithProperty>?) {
            if (newDataList == null) return
            LogUtils.d(msg = "分类预算：$newDataList")
            val adapter = categoryAdapter
            if (adapter == null) {
                val listAdapter = CategoryAdapter(newDataList.toMutableList())
                val emptyView = CommonUtils.emptyView(
                    activity,
                    R.drawable.file_empty_placeholder,
                    getString(R.string.budget_list_empty)
                )
                listAdapter.bind(
                    emptyView = emptyView,
                    recyclerView = getCachedView(R.id.recyclerViewCatBudget) as RecyclerView
                )
                // Both handlers look up the item from the adapter's current data at click time, so
                // they follow later setNewData calls.
                listAdapter.setOnItemClickListener { _, _, position ->
                    val item = listAdapter.data[position]
                    showCategoryBudgetEditor(item)
                }
                listAdapter.setOnItemLongClickListener { _, _, position ->
                    val item = listAdapter.data[position]
                    // A category budget is deleted without the monthly guard, because
                    // isMonthlyBudget defaults to false.
                    confirmDeleteBudget(item.budget)
                    // Returning true consumes the long press so it does not also fire the click.
                    true
                }
                categoryAdapter = listAdapter
            } else adapter.setNewData(newDataList)
        }
    }

    override fun getMenuItems(): List<ItemModel> = menuItems

    override fun getLayoutId(): Int = layoutId

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorWhiteToDarkMax)
            .navigationBarColor(R.color.colorWhiteToDarkMax)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun observeViewModel() {
        viewModel.run {
            // On success, the current category dialog is closed and selectedCategory is reset. On
            // failure, the dialog stays open and the message from the result is shown.
            saveResult.observe(this@BudgetSettleActivity, {
                if (it.isSuccess()) {
                    show(this@BudgetSettleActivity, getString(R.string.save_success))
                    dialog?.dismiss()
                    selectedCategory = null
                } else this@BudgetSettleActivity.showError(
                    getString(R.string.save_failed_with_message, it.message)
                )
            })
            deleteResult.observe(this@BudgetSettleActivity, {
                if (it.isSuccess()) {
                    show(this@BudgetSettleActivity, getString(R.string.delete_success))
                } else this@BudgetSettleActivity.showError(
                    getString(R.string.delete_failed_with_message, it.message)
                )
            })
        }
    }

    override fun bindEvents() {
        // The layout and the amount text share the same tap action (edit) and long-press action
        // (delete). A long press does nothing until a monthly budget exists.
        getCachedView(R.id.layoutTotalBudget).setOnClickListener {
            showMonthlyBudgetEditor(budget)
        }
        getCachedView(R.id.tvTotalBudget).setOnClickListener {
            showMonthlyBudgetEditor(budget)
        }
        getCachedView(R.id.tvTotalBudget).setOnLongClickListener {
            budget?.let { confirmDeleteBudget(it, true) }
            true
        }
        getCachedView(R.id.layoutTotalBudget).setOnLongClickListener {
            budget?.let { confirmDeleteBudget(it, true) }
            true
        }
        viewModel.run {
            // A non-zero count from the view model leads to the subcategory deletion prompt. See
            // DeleteSubcategoryObserver.
            pendingSubcategoryDeletion.observe(
                this@BudgetSettleActivity, DeleteSubcategoryObserver(this@BudgetSettleActivity)
            )
            monthlyBudget.observe(this@BudgetSettleActivity, {
                LogUtils.d(msg = "月总预算：$it")
                val budget = it?.budget
                this@BudgetSettleActivity.budget = budget
                // With no monthly budget, the text shrinks to a 12sp prompt without its icon and
                // the summary layout is hidden.
                if (budget == null) {
                    (getCachedView(R.id.tvTotalBudget) as TextView).run {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                        text = getString(R.string.click_to_set)
                        hideIcon()
                    }
                    getCachedView(R.id.layoutTotalBudget).hide()
                } else {
                    (getCachedView(R.id.tvTotalBudget) as TextView).run {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 32F)
                        text = budget.amount.formatMoney(showSymbol = true)
                    }
                    getCachedView(R.id.layoutTotalBudget).show()
                    (getCachedView(R.id.tvMonthlyTotalBudget) as TextView).run {
                        text = getString(
                            R.string.budget_amount_total,
                            budget.amount.formatMoney(showSymbol = true)
                        )
                    }
                    // The remaining percentage returned by budgetRemain drives both the ring's
                    // fill and its colour from budgetColor.
                    val budgetRemainPercentage = (getCachedView(R.id.tvBudgetSurplus) as TextView)
                        .budgetRemain(it.totalUsedMoney, budget.amount)
                    (getCachedView(R.id.progressBarRatio) as CircularProgressView).run {
                        setPercent(budgetRemainPercentage)
                        setProgressColor(
                            budgetColor(this@BudgetSettleActivity, budgetRemainPercentage)
                        )
                    }
                }
            })
            categoryBudgets.observe(
                this@BudgetSettleActivity, CategoryBudgetListObserver(this@BudgetSettleActivity)
            )
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        getCachedView(R.id.ivTitleBack).setOnClickListener { finish() }
        getCachedView(R.id.ivQuestionHelp).setOnClickListener {
            Navigator.openWebPage(getString(R.string.budget), "https://help.example/budget")
        }
        getCachedView(R.id.fabAddBudgetCat).setOnClickListener {
            // Passing null opens the editor in create mode, with the category picker enabled.
            showCategoryBudgetEditor(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result with data and request code 12 is used. Other results leave the
        // current selection unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.let {
                    if (requestCode == 12) {
                        it.getParcelableExtra<RecordCategory>("KEY_CATEGORY")
                            ?.let { category ->
                                selectedCategory = category
                                // The picked category is shown in the editor if one has been
                                // opened, and the next save uses it.
                                categoryEditText?.setText(category.name)
                            }
                    }
                }
            }
        }
    }

    /**
     * The local copy shadows the field so the null checks smart-cast, which is why the shadowing
     * warning is suppressed.
     */
    @Suppress("NAME_SHADOWING")
    fun getCachedView(id: Int): View {
        var viewCache = viewCache
        if (viewCache == null) {
            viewCache = HashMap()
            this.viewCache = viewCache
        }
        // Views are found once and then served from the map. An id missing from the layout stores
        // null, so it is looked up again on each call, and the final !! throws a
        // NullPointerException.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view!!
    }
}

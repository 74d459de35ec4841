/*
 * Shows the monthly total budget and the per-category budgets for one year and month, and lets the
 * user set them through dialogs. lazyInit reads the starting year and month from the arguments,
 * wires the click handlers and runs the first query through updateDate, then observes the summary
 * and category lists. onViewReady observes the view model's loading, save, delete and unit results
 * to show toasts and switch buttons. selectedCategory, categoryEdit and addBudgetDialog are shared
 * by the add-category dialog, the picker result and saveBudget, so a category must be picked
 * before a new category budget is accepted.
 */
package dalvivan.me.lightbookkeeping

import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.input
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.CalendarUtils.twoDigits
import dalvivan.me.base.database.entities.Budget
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.forlist.BudgetWithProperty
import org.koin.android.ext.android.inject
import java.util.Date

/**
 * 预算管理页面
 */
class BudgetFragment : LazyInitFragment<BudgetSettleFragmentBinding>() {

    val viewModel: BudgetViewModel by inject()

    /**
     * Stays -1 until lazyInit or updateDate sets it.
     */
    var selectedYear = -1
    var selectedMonth = -1
    /**
     * Set by the picker result and cleared after a successful unitResult; while it is null,
     * saveBudget refuses a new category budget.
     */
    var selectedCategory: RecordCategory? = null
    @JvmField var budget: Budget? = null
    /**
     * Kept so the unitResult observer can close the add dialog after a successful save.
     */
    var addBudgetDialog: MaterialDialog? = null
    /**
     * Points at the add dialog's category field so the picker result can write the chosen name
     * into it.
     */
    var categoryEdit: AppCompatEditText? = null

    /**
     * The sort button passes its data to updateBudgetSort; nothing happens while the adapter or
     * its data is null.
     */
    @JvmField var categoryState: BudgetCategoryAdapter? = null

    /** The add dialog's category, from the category picker (KEY_CATEGORY). */
    val pickCategory = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra<RecordCategory>("KEY_CATEGORY")?.let {
            selectedCategory = it
            categoryEdit?.setText(it.name)
        }
    }

    override val modules: List<Module> = listOf(BudgetListItem)

    /** The page's binding while its view lives. */
    val binding: BudgetSettleFragmentBinding get() = _binding!!


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BudgetSettleFragmentBinding {
        return BudgetSettleFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * A null budget means create; otherwise the dialog edits that budget, and its amount is
     * prefilled through trimZero(true). noAutoDismiss and cancelable(false) keep the dialog open,
     * and the dialog itself is handed to SaveBudgetCallback.
     */
    fun showBudgetDialog(budget: Budget?) {
        val dialog = MaterialDialog(requireActivity())

        if (budget == null) {
            dialog.title(R.string.budget_create_monthly)
        } else {
            dialog.title(R.string.budget_edit_monthly)
        }

        dialog.noAutoDismiss()
        dialog.cancelable(false)

        dialog.input(
            hintRes = R.string.budget_monthly_hint,
            prefill = budget?.amount?.trimZero(true) ?: "",
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
            maxLength = 12,
            callback = SaveBudgetCallback(dialog, this, budget)
        )
        dialog.show()
    }

    /**
     * Builds a bottom sheet holding a category field and an amount field; Create goes to
     * CreateBudgetCallback with the amount field.
     */
    private fun showAddCategoryBudgetDialog() {
        val dialog = MaterialDialog(requireActivity(), BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.title(R.string.budget_create_category)
        dialog.customView(R.layout.budget_add_category_budget, horizontalPadding = true)
        // 点击按钮后不自动关闭，保存成功后再关闭
        dialog.noAutoDismiss()
        dialog.negativeButton(R.string.cancel, click = CancelDialogCallback(dialog))
        dialog.show()

        val customView = dialog.getCustomView()
        // The !! throws if the inflated layout lacks either id.
        val categoryView = customView.findViewById<AppCompatEditText>(R.id.aetCategory)!!
        categoryEdit = categoryView
        // Editing is turned off, so the category can only be set through the click listener and
        // the picker result.
        categoryView.disableEditing()
        val budgetEdit = customView.findViewById<AppCompatEditText>(R.id.aetBudget)!!
        budgetEdit.filters = arrayOf<InputFilter>(MoneyInputFilter())
        categoryEdit?.setOnClickListener(CategoryClickListener(this))
        dialog.positiveButton(R.string.create, click = CreateBudgetCallback(budgetEdit, this))
        // The dismiss callback receives this fragment so it can act on the fields shared with the
        // dialog.
        dialog.onDismiss(AddBudgetDismissCallback(this))
        addBudgetDialog = dialog
    }

    override fun onViewReady() {

        viewModel.loading.observe(this) { show -> mContext.showLoading(show) }

        // After a successful save, the sort button is swapped back for the add button.
        viewModel.saveState.observe(this) { result ->
            if (result.success) {
                toastApp(getString(R.string.save_success))
                binding.fabSortBudgetCat.makeGone()
                binding.fabAddBudgetCat.makeVisible()
            } else toastApp(getString(R.string.save_failed_with_message, result.message))
        }

        viewModel.deleteState.observe(this) { result ->
            if (result.success) {
                toastApp(getString(R.string.delete_success))
            } else {
                showError(getString(R.string.delete_failed_with_message, result.message))
            }
        }

        // A successful save closes the add dialog and clears selectedCategory, so the next dialog
        // starts with no category.
        viewModel.unitResult.observe(this) { result ->
            if (result.success) {
                toastApp(getString(R.string.save_success))
                addBudgetDialog?.dismiss()
                selectedCategory = null
            } else showError(getString(R.string.save_failed_with_message, result.message))
        }
    }

    /**
     * Stores the month, updates the date label and sends a new query, so every pick in the date
     * dialog reloads the lists.
     */
    fun updateDate(year: Int, month: Int) {
        selectedYear = year
        selectedMonth = month
        binding.tvBudgetViewDate.text =
            getString(R.string.date_year_month, selectedYear, twoDigits(selectedMonth))

        viewModel.query(RecordQuery(selectedYear, selectedMonth))
    }

    override fun lazyInit() {

        // Without arguments, the page shows an error and returns before any handler or observer is
        // set.
        val bundle = arguments ?: run {
            showError(getString(R.string.error_page_load))
            return
        }
        // The cast throws if the key is missing or does not hold an Int.
        selectedYear = bundle.get("KEY_RECORD_YEAR") as Int
        selectedMonth = bundle.get("KEY_RECORD_MONTH") as Int

        binding.ivTitleBack.setOnClickListener { requireActivity().finish() }

        binding.ivQuestionHelp.setOnClickListener {
            val title = getString(R.string.budget)
            ARouter.getInstance().build("/base/NWAct")
                .withString("KEY_WEB_TITLE", title)
                .withString("KEY_WEB_URL", "https://guide.example/features/budget")
                .navigation()
        }

        binding.fabAddBudgetCat.setOnClickListener { showAddCategoryBudgetDialog() }

        binding.fabSortBudgetCat.setOnClickListener {
            categoryState?.data?.let { viewModel.updateBudgetSort(it) }
        }

        // The picker opens on the current selection, and a new choice goes through updateDate.
        binding.tvBudgetViewDate.setOnClickListener {
            val dialog = YearMonthPickerDialog(requireActivity())
            dialog.selectedYear = selectedYear
            dialog.selectedMonth = selectedMonth
            dialog.setOnSelected { year, month -> updateDate(year, month) }
            dialog.show()
        }

        // Sends the first query for the month taken from the arguments.
        updateDate(selectedYear, selectedMonth)

        // The icon passes 0 and the whole card passes 1, so the same listener class can tell the
        // two taps apart.
        binding.layoutTotalBudget.ivTotalBudget.setOnClickListener(TotalBudgetClickListener(0, this))
        binding.layoutTotalBudget.root.setOnClickListener(TotalBudgetClickListener(1, this))

        binding.layoutTotalBudget.root.setOnLongClickListener(TotalBudgetLongClickListener(this))

        viewModel.budgetSummary.observe(this, MonthlyBudgetObserver<Any>(this))

        viewModel.budgetsWithProperty.observe(this, CategoryBudgetObserver<Any>(this))
    }

    /**
     * Checks run in this order: a category must exist, then the text must parse, then the amount
     * must be positive. For example, "0" parses but is rejected as not positive. A null
     * budgetWithCat creates a new budget for selectedCategory and passes null as the amount;
     * otherwise the existing budget is passed with the new amount.
     */
    fun saveBudget(extras: String, budgetWithCat: BudgetWithProperty?) {
        if (budgetWithCat == null && selectedCategory == null) {
            toastApp(getString(R.string.budget_must_set_category))
            return
        }

        val amount = extras.calMoneyAmount()
        if (amount == null) {
            requireActivity().toastMoneyInputError()
            return
        } else if (amount <= 0) {
            toastApp(getString(R.string.budget_amount_not_be_non))
            return
        }

        if (budgetWithCat == null) {
            // selectedCategory is non-null here, because the first check returns when both it and
            // budgetWithCat are null.
            val budget = Budget.createCategoryBudget(amount, selectedCategory!!.id)
            viewModel.saveBudgetInfo(budget, null)
        } else {
            val budget = budgetWithCat.budget
            viewModel.saveBudgetInfo(budget, amount)
        }
    }
}

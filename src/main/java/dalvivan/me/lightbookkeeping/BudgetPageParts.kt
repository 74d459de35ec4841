package dalvivan.me.lightbookkeeping

import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Budget
import org.koin.dsl.module
import java.math.BigDecimal
import org.koin.core.module.Module

/** What the budget page loads into Koin: its view model over the budget repository. */
val BudgetListItem: Module = module {
    factory {
        val budgetDao = get<YiYuDatabase>().getBudgetDao()
        BudgetViewModel(BudgetRepositoryImpl(budgetDao), budgetDao)
    }
}

fun Fragment.toastApp(message: CharSequence) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

/** The amount as the input shows it: no trailing zeros, 3000.0 as "3000". */
fun Double.trimZero(plain: Boolean): String =
    BigDecimal(toString()).stripTrailingZeros().let { if (plain) it.toPlainString() else it.toString() }

/** The typed money, or null when it is no number. */
fun String.calMoneyAmount(): Double? = trim().toDoubleOrNull()

fun EditText.disableEditing() = disableInput()

/** Money input: two decimals at most. */
fun MoneyInputFilter() = DecimalDigitsInputFilter(12, 2, 0)

/** The monthly budget's input: a new monthly budget, or the shown one with the typed amount. */
class SaveBudgetCallback(private val dialog: MaterialDialog, private val fragment: BudgetFragment, private val budget: Budget?) :
    (MaterialDialog, CharSequence) -> Unit {
    override fun invoke(d: MaterialDialog, text: CharSequence) {
        val amount = text.toString().calMoneyAmount()
        if (amount == null || amount <= 0) {
            fragment.toastApp(fragment.getString(R.string.budget_amount_not_be_non))
            return
        }
        if (budget == null) fragment.viewModel.saveBudgetInfo(Budget.createMonthlyBudget(amount), null)
        else fragment.viewModel.saveBudgetInfo(budget, amount)
        dialog.dismiss()
    }
}

class CancelDialogCallback(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(d: MaterialDialog) = dialog.dismiss()
}

class CreateBudgetCallback(private val budgetEdit: AppCompatEditText, private val fragment: BudgetFragment) : (MaterialDialog) -> Unit {
    override fun invoke(d: MaterialDialog) = fragment.saveBudget(budgetEdit.text.toString(), null)
}

class AddBudgetDismissCallback(private val fragment: BudgetFragment) : (MaterialDialog) -> Unit {
    override fun invoke(d: MaterialDialog) {
        fragment.addBudgetDialog = null
        fragment.categoryEdit = null
        fragment.selectedCategory = null
    }
}

/** The category field of the add dialog opens the expense category picker. */
class CategoryClickListener(private val fragment: BudgetFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.pickCategory.launch(
        android.content.Intent(fragment.requireContext(), dalvivan.me.bookkeeping.ui.category.CategoryPickerActivity::class.java)
            .putExtra("KEY_RECORD_TYPE", 0))
}

/** The total budget card: a tap sets or edits the month's budget. */
class TotalBudgetClickListener(private val which: Int, private val fragment: BudgetFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.showBudgetDialog(fragment.budget)
}

/** A long press on the total budget deletes it, once no category budget is left. */
class TotalBudgetLongClickListener(private val fragment: BudgetFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val budget = fragment.budget ?: return true
        if (!fragment.categoryState?.data.isNullOrEmpty()) {
            fragment.showError(fragment.getString(R.string.budget_monthly_delete_error))
            return true
        }
        MaterialDialog(fragment.requireContext()).show {
            title(R.string.tip)
            message(R.string.budget_monthly_delete_confirm)
            negativeButton(R.string.cancel)
            positiveButton(R.string.delete) { fragment.viewModel.deleteBudget(budget) }
        }
        return true
    }
}

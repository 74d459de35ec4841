package dalvivan.me.budget.ui.budget

import com.afollestad.materialdialogs.MaterialDialog
import dalvivan.me.base.database.forlist.BudgetWithProperty
import dalvivan.me.base.view.progress.CircularProgressView
import dalvivan.me.lightbookkeeping.ResultBoolean

fun <T> ResultBoolean<T>.isSuccess(): Boolean = success

fun MaterialDialog.canceledOnTouchOutside(cancelable: Boolean): MaterialDialog = cancelOnTouchOutside(cancelable)

fun CircularProgressView.setPercent(value: Float) {
    percent = value
}

fun CategoryAdapter.setNewData(list: List<BudgetWithProperty>) = setList(list)

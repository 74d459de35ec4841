package dalvivan.me.lightbookkeeping

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import dalvivan.me.base.database.entities.Asset
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.koin.core.module.Module

/** The Koin modules that the debt screens load while they are shown. */
object SyncType {
    /** DebtViewModel, built anew for each screen: the module the debt detail and list load. */
    @JvmField
    val RECORD_STORE: Module = RecordStoreModule.RECORD_STORE

    /** BankCardViewModel, for the bank card screens. */
    @JvmField
    val BANK_CARD: Module = bankCardModule
}

/** The kinds of entry the debt add page offers. */
interface DebtTypeEntry

enum class RecordDebtType : DebtTypeEntry {
    TYPE_AMEND
}

/** Reports a failed debt operation through the view model's result. */
class DebtCompletionHandler(private val viewModel: DebtViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.resultLiveData.value = errorResult(error)
    }
}

/** The theme colour attr as a tint list, for button backgrounds. */
fun getBackgroundTintAttr(context: Context, attr: Int): ColorStateList =
    ColorStateList.valueOf(obtainAttrColor(context, attr))

fun Context.toastMoneyInputTooHuge() = UiUtilsKt.toastMoneyInputTooHuge(this)

/** Attaches a watcher to this field; init sets its callbacks. */
fun EditText.textWatcher(init: TextWatcherBuilder.() -> Unit): TextWatcherBuilder =
    TextWatcherBuilder(this).apply(init)

fun TextWatcherBuilder.afterTextChanged(action: (Editable?) -> Unit) {
    afterTextChanged = { action(it); Unit }
}

/** The name shown for an asset in lists and pickers. */
fun Asset.getDisplayName(): String = name

/** Clicks, at most one per 500 ms, handled on the main thread. */
fun <T : Any> Observable<T>.subscribeClick(action: (T) -> Unit): Disposable = throttleSubscribe(action)

fun Fragment.showMessage(message: CharSequence?) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

package dalvivan.me.lightbookkeeping

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.BankCard
import dalvivan.me.settings.ui.independent.bankcard.AddBankCardActivity
import dalvivan.me.settings.ui.independent.bankcard.BankCardBackupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The bank card screens' Koin module: the view model over the database's bank card DAO. */
@JvmField
val bankCardModule = module {
    viewModel { BankCardViewModel(get<YiYuDatabase>().getBankCardDao()) }
}

fun Context.getColorFromAttr(attr: Int): Int = obtainAttrColor(this, attr)

fun getDimenIntPixels(context: Context, dimenRes: Int): Int = UiUtils.getDimenIntPixels(context, dimenRes)

fun Context.showSuccessToast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

/** The cards as the adapter's own list, which dragging reorders in place. */
fun List<BankCard>.toItems(): MutableList<BankCard> = toMutableList()

fun makeGone(view: View) = view.makeGone()

/** Runs block with the loading flag up; a failure goes to onError. */
fun BankCardViewModel.execute(block: suspend () -> Unit, onError: suspend (Throwable) -> Unit, autoBackup: Boolean) =
    go(block, onError, autoBackup)

/** An empty-list view of a screen: the image above the text. */
fun Context.createEmptyView(drawable: Int, text: Int): View = AssetTabViews.createEmptyView(this, drawable, text)

/** Saves the cards in the order given: each card's sort becomes its place in the list, from 1. */
class SaveBankCardsAction(
    private val viewModel: BankCardViewModel,
    private val cards: List<BankCard>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        cards.forEachIndexed { index, card -> card.sort = index + 1 }
        withContext(Dispatchers.IO) { viewModel.bankCardDao.updateAll(cards) }
        viewModel.updateResult.value = successResultWithDefault()
    }
}

/** After a card is dropped in a new place, the save button shows. */
class DragCallback(private val activity: BankCardBackupActivity) : () -> Unit {
    override fun invoke() {
        (activity.viewBinding as CommonRecyclerViewWithFabBinding).fabCommon.makeVisible()
    }
}

/** The card's menu: 0 edits the card, 1 deletes it after a confirmation. */
class BankCardActionCallback(
    private val activity: BankCardBackupActivity,
    private val card: BankCard,
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        if (index == 0) {
            activity.startActivity(
                Intent(activity, AddBankCardActivity::class.java).putExtra("KEY_BANK_CARD", card)
            )
        } else {
            MaterialDialog(activity).show {
                message(R.string.bank_card_delete_tip)
                negativeButton(R.string.cancel)
                positiveButton(R.string.confirm) {
                    val model = activity.viewModel
                    model.execute({ DeleteBankCardContinuation(model, card).run() }, BankCardSortErrorCoroutine(model), true)
                }
            }
        }
    }
}

/** Saves one card, new or edited, then reports success to addResult. */
class SaveBankCardBlock(
    private val viewModel: BankCardViewModel,
    private val bankCard: BankCard,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() = SaveBankCardCoroutine(viewModel, bankCard)()
}

/** A failed card save, reported to addResult. */
class SaveBankCardErrorContinuation(
    private val viewModel: BankCardViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) = saveBankCardError(viewModel, error)
}

/** The chosen card type: kept on the screen and shown in the type field. */
class OnBankCardTypeSelected(private val activity: AddBankCardActivity) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        activity.cardType = index
        AddBankCardActivity.getBinding(activity).aetBankCardType.setText(text)
    }
}

/** The colours offered for a bank card. */
object ColorPalette2 {
    @JvmField
    val BANK_CARD_PALETTE = intArrayOf(
        0xFFE53935.toInt(), 0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFFB8C00.toInt(), 0xFF8E24AA.toInt(), 0xFF546E7A.toInt()
    )
}

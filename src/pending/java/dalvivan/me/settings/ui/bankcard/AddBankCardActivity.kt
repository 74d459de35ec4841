/*
 * Collects bank card fields from text inputs and saves them through BankCardRepository, either as
 * a new BankCard or by updating one passed in under the intent extra "KEY_BANK_CARD". The card
 * type is picked from a list dialog rather than typed: the chosen index is kept in cardType and
 * the item text is shown in the field. The title-bar OK icon triggers the save, which first checks
 * name and number. The result arrives later through the repository's saveResult LiveData, which
 * closes the screen on success or shows the error message on failure.
 */
package dalvivan.me.settings.ui.bankcard

import android.os.Bundle
import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import java.util.Date
import dalvivan.me.base.database.entities.BankCard
import dalvivan.me.base.database.entities.cardTypeName
import dalvivan.me.base.ui.BaseTopViewListActivity
import dalvivan.me.lightbookkeeping.ActionDialog
import dalvivan.me.lightbookkeeping.ArrayRes
import dalvivan.me.lightbookkeeping.DataModule
import dalvivan.me.lightbookkeeping.DialogUtils
import dalvivan.me.lightbookkeeping.IconRes
import dalvivan.me.lightbookkeeping.IdRes
import dalvivan.me.lightbookkeeping.ItemModel
import dalvivan.me.lightbookkeeping.ItemSource
import dalvivan.me.lightbookkeeping.LayoutRes
import dalvivan.me.lightbookkeeping.Result
import dalvivan.me.lightbookkeeping.StringRes
import dalvivan.me.lightbookkeeping.StringUtils
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.trimmedText
import org.koin.android.ext.android.inject

/**
 * 添加银行卡信息
 */
class AddBankCardActivity(private val layoutResId: Int = LayoutRes.bank_card_add_activity) : BaseTopViewListActivity() {

    /**
     * Non-null only when editing, and saveBankCard uses it to decide whether to update this
     * instance or build a new card.
     */
    private var bankCard: BankCard? = null
    /**
     * Index into the bank_card_type array; it stays 0 when no card is passed in and the user never
     * opens the dialog.
     */
    private var cardType: Int = 0
    private val items: List<ItemModel> = ItemSource.createItems(DataModule.create())
    private val viewModel: BankCardRepository by inject()
    /**
     * Assigned in initContent; readIntentData's safe call skips filling it if that method runs
     * first.
     */
    private var cardTypeEdit: AppCompatEditText? = null

    override fun getListItems(): List<ItemModel> {
        return items
    }

    override fun getLayoutId(): Int {
        return layoutResId
    }

    override fun observeSaveResult() {
        // Uses this activity as the lifecycle owner, so results are delivered only while it is
        // active.
        viewModel.saveResult.observe(this, Observer<Result<Unit>> {
            if (it.isSuccess()) {
                ToastUtils.showToast(this, getString(StringRes.save_success))
                finish()
            } else {
                ToastUtils.showToastWithDuration(this, getString(StringRes.save_failed_with_message, it.message))
            }
        })
    }

    override fun readIntentData() {
        // Null when the extra is absent, which leaves the screen in create mode with empty fields.
        val data = intent.getParcelableExtra<BankCard>("KEY_BANK_CARD")
        bankCard = data
        data?.let {
            cardType = it.cardType
            cardTypeEdit?.setText(it.cardType.cardTypeName())
            findViewById<AppCompatEditText>(IdRes.aetBankCardOwner).setText(it.cardOwner)
            findViewById<AppCompatEditText>(IdRes.aetBankCardName).setText(it.cardName)
            findViewById<AppCompatEditText>(IdRes.aetBankCardNo).setText(it.cardNo)
            findViewById<AppCompatEditText>(IdRes.aetBankCardRemark).setText(it.remark)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setTitleRes(StringRes.bank_card_add)
        addMenuItem(IconRes.ic_ok) { saveBankCard() }

        cardTypeEdit = findViewById(IdRes.aetBankCardType)
        // TYPE_NULL blocks keyboard entry, so the value can only come from the dialog opened on
        // click.
        cardTypeEdit?.inputType = InputType.TYPE_NULL
        cardTypeEdit?.setOnClickListener { _ ->
            showCardTypeDialog()
        }
    }

    private fun showCardTypeDialog() {
        val dialog = ActionDialog(this)
        dialog.lifecycleOwner(getLifecycleOwner())
        DialogUtils.listItems(dialog, ArrayRes.bank_card_type) { _, index, text ->
            cardTypeEdit?.setText(text.toString())
            // Stores the list position, so picking the third entry saves cardType 2.
            cardType = index
        }
        dialog.show()
    }

    /**
     * Name and card number are required and are checked in that order, so only the first empty one
     * is reported; owner and remark may be empty.
     */
    private fun saveBankCard() {
        val name = findViewById<AppCompatEditText>(IdRes.aetBankCardName).trimmedText()
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showToast(this, getString(StringRes.bank_card_add_name_empty))
            return
        }

        val cardNo = findViewById<AppCompatEditText>(IdRes.aetBankCardNo).trimmedText()
        if (StringUtils.isEmpty(cardNo)) {
            ToastUtils.showToast(this, getString(StringRes.bank_card_add_number_empty))
            return
        }
        // Copying the mutable property into a local val lets the null check smart-cast it.
        val card = bankCard
        if (card == null) {
            val cardOwner = findViewById<AppCompatEditText>(IdRes.aetBankCardOwner).trimmedText()
            val remark = findViewById<AppCompatEditText>(IdRes.aetBankCardRemark).trimmedText()
            // A new card gets lastBackupTime set to the current epoch milliseconds.
            viewModel.save(BankCard(cardType = cardType, cardName = name, cardNo = cardNo, cardOwner = cardOwner, remark = remark, lastBackupTime = Date().time))
        } else {
            // Editing mutates the passed-in object in place and keeps its existing lastBackupTime.
            card.cardType = cardType
            card.cardName = name
            card.cardNo = cardNo
            card.cardOwner = findViewById<AppCompatEditText>(IdRes.aetBankCardOwner).trimmedText()
            card.remark = findViewById<AppCompatEditText>(IdRes.aetBankCardRemark).trimmedText()
            viewModel.save(card)
        }
    }
}

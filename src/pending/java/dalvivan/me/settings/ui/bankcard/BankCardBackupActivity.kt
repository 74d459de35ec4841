/*
 * Shows the user's saved bank cards, lets them copy a card number, and offers edit or delete for a
 * card. Cards come from the injected BankCardRepository's cardList LiveData. The first emission
 * builds and wires the list adapter, and later emissions only swap its data. A long press opens an
 * edit/delete menu. Edit starts AddBankCardActivity with the card attached. Delete asks for
 * confirmation and calls the repository. Its outcome comes back through deleteResult, which shows
 * a toast.
 */
package dalvivan.me.settings.ui.bankcard

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItems
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import java.io.Serializable
import kotlinx.android.synthetic.main.bank_card_backup_activity.*
import dalvivan.me.base.common.getEmptyView
import dalvivan.me.base.database.entities.BankCard
import dalvivan.me.base.ui.BaseTitleActivity
import dalvivan.me.lightbookkeeping.DataModule
import dalvivan.me.lightbookkeeping.ItemModel
import dalvivan.me.lightbookkeeping.copyToClipboard
import dalvivan.me.lightbookkeeping.setupAdapter
import dalvivan.me.lightbookkeeping.toast
import dalvivan.me.lightbookkeeping.toastLong
import dalvivan.me.settings.R
import org.koin.android.ext.android.inject

/**
 * Extra key that carries the selected card to AddBankCardActivity when editing; the receiving
 * screen must read the same key.
 */
private const val KEY_BANK_CARD = "KEY_BANK_CARD"

@Route(path = "/settings/ui/BankCardBackupActivity")
class BankCardBackupActivity(
    private val layoutResId: Int = R.layout.bank_card_backup_activity
) : BaseTitleActivity() {
    private val menuItems: List<ItemModel> = listOf(DataModule.bankCardMenuItems())
    private val viewModel: BankCardRepository by inject()
    /**
     * Stays null until the first card list arrives, so the observer can tell whether it still has
     * to create and wire the adapter.
     */
    private var cardAdapter: BriefBankCardListAdapter? = null

    override fun getLayoutId(): Int = layoutResId

    override fun getItemSource(): List<ItemModel> = menuItems

    override fun initStatusBar() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorWhiteDimToDarkMax)
            navigationBarColor(R.color.colorWhiteDimToDarkMax)
            autoDarkModeEnable(true)
        }.init()
    }

    override fun observeCardList() {
        // Building the adapter only once keeps the empty view and the click listeners from being
        // attached again on every emission. Later lists go through setNewData instead.
        viewModel.cardList.observe(this) { cardList ->
            if (cardAdapter == null) {
                cardAdapter = BriefBankCardListAdapter(cardList.toMutableList()).apply {
                    setupAdapter(
                        emptyView = this@BankCardBackupActivity.getEmptyView(
                            R.drawable.asset_empty_placeholder,
                            getString(R.string.bank_card_list_empty)
                        ),
                        recyclerView = recyclerViewBankCard
                    )
                    // data[pos] reads the adapter's current list, so after setNewData the tap
                    // copies the number of the card now shown at that row.
                    setOnItemClickListener { _, _, pos: Int ->
                        copyToClipboard(
                            data[pos].cardNo,
                            getString(R.string.bank_card_copied)
                        )
                    }

                    // Returning true reports the long press as handled.
                    setOnItemLongClickListener { _, _, pos: Int ->
                        requestOperateCard(data[pos])
                        true
                    }
                }
            } else {
                cardAdapter?.setNewData(cardList)
            }
        }
    }

    override fun observeDeleteResult() {
        viewModel.deleteResult.observe(this) {
            // On failure the result's message is formatted into the longer toast, so the user sees
            // the reason for the failure.
            if (it.isSuccess) {
                toast(getString(R.string.delete_success))
            } else {
                toastLong(getString(R.string.delete_failed_with_message, it.message))
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.settings_bank_card_backup))
        setToolbarColor(R.color.colorWhiteDimToDarkMax)
        // The add icon opens AddBankCardActivity with no extras, which sets it apart from the edit
        // path that sends the card under KEY_BANK_CARD.
        addRightIcon(R.drawable.ic_add) {
            startActivity(Intent(this@BankCardBackupActivity, AddBankCardActivity::class.java))
        }
        setNavigationColor(R.color.colorDarkMediumToWhite)
    }

    /**
     * 确认删除对话框
     */
    private fun requestDeleteCard(card: BankCard) {
        MaterialDialog(this).apply {
            title(R.string.tip)
            message(R.string.bank_card_delete_confirm)
            negativeButton(R.string.cancel)
            // Deletion starts only on the positive button. Cancel just closes the dialog. The
            // success or failure shows up later through the deleteResult observer, not here.
            positiveButton(R.string.delete) {
                viewModel.delete(card)
            }
        }.show()
    }

    /**
     * 操作选项对话框
     */
    private fun requestOperateCard(card: BankCard) {
        MaterialDialog(this).apply {
            // Binds the dialog to a lifecycle owner so the library can dismiss it when that owner
            // is destroyed.
            lifecycleOwner(lifecycleOwner)
            // The position indexes the operate_edit_delete array, with 0 meaning edit and 1
            // meaning delete. Any other index falls through the when and does nothing.
            listItems(R.array.operate_edit_delete) { _, pos: Int, _ ->
                when (pos) {
                    0 -> {
                        val extras = arrayOf<Pair<String, Any?>>(KEY_BANK_CARD to card)
                        val intent = Intent(this@BankCardBackupActivity, AddBankCardActivity::class.java)
                        // Put each extra with the typed putter that matches its value
                        for (extra in extras) {
                            // Branches are tried in order, so a value that is both Parcelable and
                            // Serializable is stored as Parcelable. A value that matches no
                            // branch, including null, is skipped without error.
                            when (val value = extra.second) {
                                is Int -> intent.putExtra(extra.first, value)
                                is String -> intent.putExtra(extra.first, value)
                                is Double -> intent.putExtra(extra.first, value)
                                is Float -> intent.putExtra(extra.first, value)
                                is Long -> intent.putExtra(extra.first, value)
                                is Char -> intent.putExtra(extra.first, value)
                                is Boolean -> intent.putExtra(extra.first, value)
                                is Parcelable -> intent.putExtras(Bundle().apply {
                                    putParcelable(extra.first, value)
                                })
                                is Serializable -> intent.putExtras(Bundle().apply {
                                    putSerializable(extra.first, value)
                                })
                                is ArrayList<*> -> intent.putExtras(Bundle().apply {
                                    @Suppress("UNCHECKED_CAST")
                                    putParcelableArrayList(extra.first, value as ArrayList<Parcelable>)
                                })
                            }
                        }
                        // The outer receiver is named explicitly because inside apply the plain
                        // this refers to the MaterialDialog.
                        this@BankCardBackupActivity.startActivity(intent)
                    }
                    1 -> requestDeleteCard(card)
                }
            }
        }.show()
    }
}

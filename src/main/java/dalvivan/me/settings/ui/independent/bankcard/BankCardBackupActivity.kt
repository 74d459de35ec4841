/*
 * Shows the stored bank cards in a list the user can reorder by dragging, and lets them save that
 * order. On its first emission, the view model's bankCards data builds the adapter, and later
 * lists are passed to that adapter as a diff. The save button sends the adapter's current order
 * back through SaveBankCardsAction, and the update result either hides the button again or shows
 * the error. The add icon starts AddBankCardActivity with the lowest existing sort value. Delete
 * and save outcomes both arrive as ResultBoolean values observed from the same view model.
 */
package dalvivan.me.settings.ui.independent.bankcard

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import dalvivan.me.base.database.entities.BankCard
import dalvivan.me.lightbookkeeping.BankCardAdapter
import dalvivan.me.lightbookkeeping.BankCardCopyClickListener
import dalvivan.me.lightbookkeeping.BankCardDiffCallback
import dalvivan.me.lightbookkeeping.BankCardLongClickListener
import dalvivan.me.lightbookkeeping.BankCardSortErrorCoroutine
import dalvivan.me.lightbookkeeping.BankCardViewModel
import dalvivan.me.lightbookkeeping.BaseBindingActivity
import dalvivan.me.lightbookkeeping.CommonRecyclerViewWithFabBinding
import dalvivan.me.lightbookkeeping.DragCallback
import dalvivan.me.lightbookkeeping.DragFeedbackCallback
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.ResultBoolean
import dalvivan.me.lightbookkeeping.SaveBankCardsAction
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.SyncType
import dalvivan.me.lightbookkeeping.attachAnimationAdapter
import dalvivan.me.lightbookkeeping.createEmptyView
import dalvivan.me.lightbookkeeping.execute
import dalvivan.me.lightbookkeeping.getColorFromAttr
import dalvivan.me.lightbookkeeping.getDimenIntPixels
import dalvivan.me.lightbookkeeping.makeGone
import dalvivan.me.lightbookkeeping.showSuccessToast
import dalvivan.me.lightbookkeeping.toItems
import dalvivan.me.lightbookkeeping.toastLong
import org.koin.android.ext.android.inject
import java.io.Serializable

// The settings entry opens the card list by this route (the pending settings/ui/bankcard copy named it first).
@Route(path = "/settings/ui/BankCardBackupActivity")
class BankCardBackupActivity : BaseBindingActivity<ViewBinding>() {
    /**
     * Stays null until the first bankCards emission; the add and save handlers read its data and
     * act on null as if there were no cards.
     */
    private var adapter: BankCardAdapter? = null
    override val items: List<Module> = listOf(SyncType.BANK_CARD)
    val viewModel: BankCardViewModel by inject()

    /**
     * Casts the binding made by createBinding; the !! throws if this is read before the binding
     * exists.
     */
    private val selfPageVB: CommonRecyclerViewWithFabBinding
        get() = viewBinding!! as CommonRecyclerViewWithFabBinding

    /**
     * Inflates into contentContainer and attaches it there, so the returned binding is the one
     * selfPageVB casts.
     */
    override fun createBinding(): ViewBinding =
        CommonRecyclerViewWithFabBinding.inflate(layoutInflater, contentContainer, true)

    override fun initImmersionBar() {
        val bar = ImmersionBar.with(this)
        val colorPageRootBgPrimary = R.attr.colorPageRootBgPrimary
        // Status and navigation bars both take the same page background colour that restoreState
        // sets, so the bars blend with the page.
        bar.statusBarColorInt(getColorFromAttr(colorPageRootBgPrimary))
        bar.navigationBarColorInt(getColorFromAttr(colorPageRootBgPrimary))
        bar.autoDarkModeEnable(true)
        bar.init()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        setToolbarTitle(R.string.settings_independent_func_bank)
        setPageBackground(R.attr.colorPageRootBgPrimary)
        setRightIcon(R.drawable.ic_add) {
            // The lowest sort value of the cards is passed on, or -1 when there is none
            val minSortCard: Any = adapter?.data?.minByOrNull { it.sort }?.sort ?: -1
            // For cards with sorts 3, 1 and 5 this sends 1; with no cards, or no adapter yet, it
            // sends -1.
            val extras = arrayOf("KEY_BANK_CARD_MIN_SORT" to minSortCard)
            val intent = Intent(this, AddBankCardActivity::class.java)
            for ((key, value) in extras) {
                // The value here is always an Int, so only the first branch runs for this single
                // extra.
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Char -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtras(Bundle().apply { putParcelable(key, value) })
                    is Serializable -> intent.putExtras(Bundle().apply { putSerializable(key, value) })
                    is ArrayList<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        val list = value as ArrayList<Parcelable>
                        intent.putExtras(Bundle().apply { putParcelableArrayList(key, list) })
                    }
                }
            }
            startActivity(intent)
        }
        setRightTextColor(R.attr.colorTextDisplayPrimary)

        val paddingBottom = getDimenIntPixels(this, R.dimen.yi_yu_global_page_padding)
        // The bottom padding keeps the last card clear of the page edge.
        selfPageVB.recyclerViewCommonWithFab.setPadding(0, 0, 0, paddingBottom)
        // With its CoordinatorLayout behavior cleared, the button gets no layout-driven movement
        // and shows or hides only through explicit calls.
        selfPageVB.fabCommon.let { fab ->
            fab.setImageResource(R.drawable.ic_save)
            (fab.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
            makeGone(fab)
            fab.setOnClickListener {
                // Saves exactly the order the adapter holds at this moment, including drags; the
                // click does nothing before the list exists.
                val newList = adapter?.data ?: return@setOnClickListener
                val model = viewModel
                model.execute(
                    SaveBankCardsAction(model, newList, null),
                    BankCardSortErrorCoroutine(model),
                    true
                )
            }
        }
    }

    override fun onDataReady() {
        // The loading flag drives the page's loading indicator.
        viewModel.loading.observe(this) { showLoading(it, -1) }
        viewModel.deleteResult.observe(this) { result: ResultBoolean<*> ->
            if (result.success) {
                val text = getString(R.string.delete_success)
                showSuccessToast(text)
            } else {
                // The failure text includes the message carried in the result.
                val text = getString(R.string.delete_failed_with_message, result.message)
                toastLong(text)
            }
        }
        viewModel.updateResult.observe(this) { result: ResultBoolean<*> ->
            if (result.success) {
                // A successful save hides the button again; on failure it stays visible, so the
                // user can try again.
                makeGone(selfPageVB.fabCommon)
            } else {
                val text = getString(R.string.save_failed_with_message, result.message)
                toastLong(text)
            }
        }
    }

    override fun initView() {
        viewModel.bankCards.observe(this) { bankCards: List<BankCard> ->
            val cardAdapter = adapter
            if (cardAdapter == null) {
                // The first list creates the adapter and wires up drag, diff and click handling
                // once; every later list reuses this adapter.
                val newAdapter = BankCardAdapter(bankCards.toItems())
                val emptyView: View = createEmptyView(
                    drawable = R.drawable.asset_empty_placeholder,
                    text = R.string.bank_card_list_empty,
                )
                newAdapter.attachAnimationAdapter(emptyView = emptyView, recyclerView = selfPageVB.recyclerViewCommonWithFab)
                newAdapter.draggableModule.isDragEnabled = true
                val dragModule = newAdapter.draggableModule
                // When a dragged card is dropped, DragCallback is invoked with this activity.
                dragModule.setOnItemDragListener(
                    DragFeedbackCallback(afterDropBlock = DragCallback(this))
                )
                newAdapter.setDiffCallback(BankCardDiffCallback())
                newAdapter.setOnItemClickListener(BankCardCopyClickListener(newAdapter, this))
                newAdapter.setOnItemChildClickListener(BankCardLongClickListener(newAdapter, this))
                adapter = newAdapter
            } else {
                // Later lists are compared with BankCardDiffCallback and applied to the existing
                // adapter instead of building a new one.
                cardAdapter.setDiffNewData(bankCards.toItems())
            }
        }
    }
}

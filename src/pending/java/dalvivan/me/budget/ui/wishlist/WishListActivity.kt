/*
 * Lists the user's wishes and lets them add, view, realize, edit and remove wishes through
 * dialogs, and filter the list by whether a wish is realized. Data comes from the injected
 * WishViewModel. observeWishes caches each emitted list and feeds it to the adapter. The dialog
 * callbacks send changes back through updateWish, realizeWish and deleteWish, whose outcomes
 * return as toasts in observeViewModel. Filtering works only on the cached list, so it reflects
 * the latest emission.
 */
package dalvivan.me.budget.ui.wishlist

import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import java.util.Date
import dalvivan.me.base.common.CommonUtils
import dalvivan.me.base.core.MoneyFormatter
import dalvivan.me.base.database.entities.Wish
import dalvivan.me.base.helper.DateHelper
import dalvivan.me.base.ui.BaseActivity
import dalvivan.me.budget.view.WishDialogs
import dalvivan.me.budget.view.WishOptionsDialogs
import dalvivan.me.lightbookkeeping.ActionDialog
import dalvivan.me.lightbookkeeping.ItemModel
import dalvivan.me.lightbookkeeping.Logger
import dalvivan.me.lightbookkeeping.PopupAnimations
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.ViewUtils
import dalvivan.me.lightbookkeeping.WishItems
import dalvivan.me.lightbookkeeping.bindClick
import dalvivan.me.lightbookkeeping.customView
import dalvivan.me.lightbookkeeping.getCustomView
import org.koin.android.ext.android.inject
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig

/**
 * 用户的所有愿望
 */
@Route(path = "/budget/ui/WishListActivity")
class WishListActivity(private val layoutId: Int = R.layout.wish_list_activity) : BaseActivity() {
    
    /**
     * Single default menu entry, handed to the base activity through getMenuItems.
     */
    private val menuItems: List<ItemModel> = listOf(WishItems.defaultMenu())
    /**
     * Stays null until the first non-null wish list arrives; it is created once, and later lists
     * reach it through submitList.
     */
    private var adapter: WishAdapter? = null
    private val viewModel by inject<WishViewModel>()
    /**
     * Unfiltered copy of the last emitted list; the three filter methods read from it without
     * asking the view model again.
     */
    private var wishes: List<Wish> = ArrayList()
    
    override fun getLayoutRes(): Int = layoutId

    override fun getMenuItems(): List<ItemModel> = menuItems

    override fun observeViewModel() {
        // The loading flag drives the base activity's loading state, using the wait tip text.
        viewModel.loading.observe(this, Observer {
            showLoadingState(it, R.string.loading_tip_wait)
        })

        // The save, delete and realize observers share one pattern: a success toast, or an error
        // toast whose text embeds result.message.
        viewModel.saveResult.observe(this, Observer { result ->
            if (result.isSuccess) {
                ToastUtils.showSuccess(this, getString(R.string.save_success))
            } else {
                ToastUtils.showError(this, getString(R.string.save_failed_with_message, result.message))
            }
        })

        viewModel.deleteResult.observe(this, Observer { result ->
            if (result.isSuccess) {
                ToastUtils.showSuccess(this, getString(R.string.delete_success))
            } else {
                ToastUtils.showError(this, getString(R.string.delete_failed_with_message, result.message))
            }
        })

        viewModel.realizeResult.observe(this, Observer { result ->
            if (result.isSuccess) {
                ToastUtils.showSuccess(this, getString(R.string.wish_realize_success))
            } else {
                ToastUtils.showError(this, getString(R.string.wish_realize_failed, result.message))
            }
        })
    }

    override fun observeWishes() {
        // Null emissions are ignored, so the list and label keep their previous state.
        viewModel.wishes.observe(this, Observer {
            Logger.log(message = "所有愿望：$it")
            if (it != null) {
                wishes = it.toList()
                // On the first list, this builds the adapter, binds it to the recycler view with
                // an empty-state placeholder and attaches the click handler; every later list only
                // goes through submitList.
                if (null == adapter) {
                    adapter = WishAdapter(it.toList()).also {
                        ViewUtils.bindAdapter(
                            adapter = it,
                            emptyView = CommonUtils.createEmptyView(
                                context = this,
                                uiRes = R.drawable.placeholder_wish_empty,
                                title = getString(R.string.wish_placeholder_empty)),
                            recyclerView = findViewById(R.id.wishRecyclerView)
                        )
                        // The wish is read from the adapter at click time, so it matches the
                        // filtered list on screen; the offered options depend on isRealized.
                        it.setOnItemClickListener { _, _, position ->
                            val wish = it.getItem(position)
                            WishOptionsDialogs.showOptions(this, wish.isRealized) { option ->
                                when (option) {
                                    WishOption.WISH_VIEW -> viewAction(wish)
                                    WishOption.WISH_REALIZE -> realizeAction(wish)
                                    WishOption.WISH_EDIT -> editAction(wish)
                                    WishOption.WISH_REMOVE -> removeAction(wish)
                                }
                            }
                        }
                    }
                } else {
                    adapter?.submitList(it.toList())
                }
                // Each new emission shows all wishes, so any active filter is dropped and the
                // label goes back to "all".
                findViewById<TextView>(R.id.tvWishFilter).text = getString(R.string.all)
            }
        })
    }
    
    /**
     * Wires the back button, the add button and the filter popup after the base setup runs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<ImageView>(R.id.ivTitleBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.ivWishAdd).setOnClickListener {
            showAddDialog()
        }

        setupFilterButton()
    }

    /**
     * A new wish gets its id from CommonUtils.nextId and the current time in epoch milliseconds as
     * its creation date, then goes to updateWish without editMode.
     */
    private fun showAddDialog() {
        WishDialogs.showWishDialog(context = this)
        { wishContent, wishValue ->
            val wish = Wish(
                id = CommonUtils.nextId(),
                wishContent = wishContent,
                wishValue = wishValue,
                createDate = Date().time
            )
            viewModel.updateWish(wish)
        }
    }
    
    /**
     * Read-only detail dialog; show() is called before getCustomView, and the views are looked up
     * after that.
     */
    private val viewAction: (wish: Wish) -> Unit = {
        ActionDialog(this).apply {
            lifecycleOwner(hostActivity)
            customView(R.layout.wish_view_dialog, horizontalPadding = true)
            show()

            getCustomView().apply {
                val tvWishContent = findViewById<TextView>(R.id.tvWishContent)
                val tvWishValue = findViewById<TextView>(R.id.tvWishValue)
                val tvWishCreateDate = findViewById<TextView>(R.id.tvWishCreateDate)
                val tvWishRealizedDate = findViewById<TextView>(R.id.tvWishRealizedDate)
                val llWishRealizedDate = findViewById<LinearLayout>(R.id.llWishRealizedDate)

                tvWishContent.text = it.wishContent
                tvWishValue.text = MoneyFormatter.format(it.wishValue)
                tvWishCreateDate.text = DateHelper.instance.format(it.createDate)
                // The realized date is only written when the wish is realized and its date is not
                // -1L, but the row's visibility follows isRealized alone.
                if (it.isRealized && it.realizedDate != -1L) {
                    tvWishRealizedDate.text = DateHelper.instance.format(it.realizedDate)
                }
                ViewUtils.setVisible(llWishRealizedDate, it.isRealized)
            }
        }
    }
    
    /**
     * Asks for confirmation first; realizeWish runs only from the positive button, and cancel
     * changes nothing.
     */
    private val realizeAction: (wish: Wish) -> Unit = { wish ->
        ActionDialog(this).apply {
            title(R.string.tip)
            message(R.string.wish_realize_confirm)
            negativeButton(R.string.cancel)
            positiveButton(R.string.wish_menu_realize) {
                viewModel.realizeWish(wish)
            }
            show()
        }
    }
    
    /**
     * The edited fields are written onto the same Wish object that was passed in, and that object
     * is then sent to updateWish with editMode set to true.
     */
    private val editAction: (wish: Wish) -> Unit = { oldWish ->
        WishDialogs.showWishDialog(
            context = this,
            editMode = true,
            wish = oldWish) { wishContent, wishValue ->
            // 未修改不保存
            if (wishContent == oldWish.wishContent && wishValue == oldWish.wishValue) return@showWishDialog
            
            oldWish.wishContent = wishContent
            oldWish.wishValue = wishValue
            viewModel.updateWish(oldWish, editMode = true)
        }
    }
    
    /**
     * The confirmation message differs for realized and unrealized wishes; deleteWish runs only
     * from the positive button.
     */
    private val removeAction: (wish: Wish) -> Unit = { wish ->
        ActionDialog(this).apply {
            lifecycleOwner(hostActivity)
            title(R.string.tip)
            message(if (wish.isRealized) R.string.wish_realized_delete_confirm else R.string.wish_delete_confirm)
            negativeButton(R.string.cancel)
            positiveButton(R.string.delete) {
                viewModel.deleteWish(wish)
            }
            show()
        }
    }

    /**
     * Shows only wishes not yet realized; for example, cached wishes [realized, open, open]
     * display two items.
     */
    private fun filterRealizing() {
        adapter?.submitList(wishes.filter {
            !it.isRealized
        }.toList())
        findViewById<TextView>(R.id.tvWishFilter).text = getString(R.string.wish_realizing)
    }

    /**
     * Shows only realized wishes from the cached list, and the label names this filter.
     */
    private fun filterRealized() {
        adapter?.submitList(wishes.filter {
            it.isRealized
        }.toList())
        findViewById<TextView>(R.id.tvWishFilter).text = getString(R.string.wish_realized)
    }

    /**
     * Resubmits the cached list unchanged, undoing either filter without a new emission.
     */
    private fun filterAll() {
        adapter?.submitList(wishes)
        findViewById<TextView>(R.id.tvWishFilter).text = getString(R.string.all)
    }

    /**
     * A popup anchored on the filter label, positioned with bottom and end gravity; its three
     * entries call filterAll, filterRealized and filterRealizing, which each update both the list
     * and the label.
     */
    private fun setupFilterButton() {
        findViewById<TextView>(R.id.tvWishFilter).setOnClickListener { topBar ->
            QuickPopupBuilder.with(hostActivity).apply {
                OooO0OO(R.layout.wish_filter_pop)
                config(QuickPopupConfig().apply {
                    OooOoOO(PopupAnimations.create(true))
                    OooOoO(PopupAnimations.create(false))
                    OooOo0o(Gravity.BOTTOM or Gravity.END)

                    bindClick(R.id.tvWishAll) {
                        filterAll()
                    }
                    bindClick(R.id.tvWishRealized) {
                        filterRealized()
                    }
                    bindClick(R.id.tvWishNotRealize) {
                        filterRealizing()
                    }
                })
                // The popup is shown against the clicked label view.
                show(topBar).OooO0O0(hostActivity)
            }
        }
    }
    
}

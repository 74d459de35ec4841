/*
 * Shows one account book's details and wires the actions on them. The book id comes from the
 * intent. If the id is missing, the screen finishes at once; otherwise it observes the book record
 * and a separately loaded count. Click, switch and menu listeners are attached to the detail
 * items, and the view-model's info, totals, page and item LiveData streams are rendered. The bill
 * count survives recreation through the saved-instance Bundle. The start-day dialog depends on
 * book2Show having been assigned first.
 */
package dalvivan.me.bookkeeping.ui.book.detail

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.lifecycle.liveData

import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.lightbookkeeping.ActivityBookDetailBinding
import dalvivan.me.lightbookkeeping.ActivityClickListener10
import dalvivan.me.lightbookkeeping.ActivityClickListener7
import dalvivan.me.lightbookkeeping.ActivityHandler
import dalvivan.me.lightbookkeeping.ActivityLauncherA
import dalvivan.me.lightbookkeeping.AlertDialogHelper
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.BookCountObserver
import dalvivan.me.lightbookkeeping.BookDetailViewModel
import dalvivan.me.lightbookkeeping.BookInfoObserver
import dalvivan.me.lightbookkeeping.BookLoadObserver
import dalvivan.me.lightbookkeeping.ChipClickListener
import dalvivan.me.lightbookkeeping.ColorIds
import dalvivan.me.lightbookkeeping.CompositeClickListener
import dalvivan.me.lightbookkeeping.DetailClickListener
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.InputDialogHelper
import dalvivan.me.lightbookkeeping.ItemClickListener
import dalvivan.me.lightbookkeeping.ItemsObserver
import dalvivan.me.lightbookkeeping.KoinHolder
import dalvivan.me.lightbookkeeping.ListFactory
import dalvivan.me.lightbookkeeping.ListItem
import dalvivan.me.lightbookkeeping.ListItemKind
import dalvivan.me.lightbookkeeping.LoadBookDataBlock
import dalvivan.me.lightbookkeeping.StartDayConfirmListener
import dalvivan.me.lightbookkeeping.StringIds
import dalvivan.me.lightbookkeeping.SwitchChangeListener2
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.ToolbarClickListener
import dalvivan.me.lightbookkeeping.TotalsObserver
import dalvivan.me.lightbookkeeping.ViewFactory
import dalvivan.me.lightbookkeeping.VipManager
import dalvivan.me.lightbookkeeping.disableKeyboard

/**
 * page book detail
 */
class BookDetailActivity : BaseActivity<ActivityBookDetailBinding>() {

    /**
     * 是否展示
     */
    var showBookStartDayOfMonthDirect = false

    /**
     * Read by showStartDayOfMonthDialog only after an isInitialized check, so that method returns
     * silently until a book has been assigned.
     */
    lateinit var book2Show: AccountBook
    /**
     * Stays 0 on a fresh start. Restored in initViews and saved in onSaveInstanceState under the
     * same Bundle key, so both places must keep that key in sync.
     */
    var totalBillsCount: Int = DEFAULT_BILLS_COUNT

    /**
     * Built once per activity instance; getItems returns this same list on every call.
     */
    private val items: List<ListItem> = ListFactory.createList(ListItemKind.DEFAULT)
    /**
     * Resolved from the Koin scope tied to this activity on first access; SYNCHRONIZED makes
     * concurrent first reads share a single instance.
     */
    val viewModel: BookDetailViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinHolder.getScope(this).get(BookDetailViewModel::class, null, null) as BookDetailViewModel
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.aetBookTotalExpense.disableKeyboard()
        binding.aetBookTotalIncome.disableKeyboard()
        binding.aetBookTotalRecordsCount.disableKeyboard()
        binding.aetBookType.disableKeyboard()

        binding.chipEditBook.setOnClickListener(ChipClickListener(1, this))
        binding.aetBookTotalIncome.setOnClickListener(ActivityLauncherA(this, 8))
        binding.itemBookAnalyze.setOnClickListener(ActivityClickListener7(this, 6))
        binding.itemBookCategoryManage.setOnClickListener(ItemClickListener(1, this))
        binding.itemBookTemplateManage.setOnClickListener(CompositeClickListener(1, this))
        binding.itemBookTransfer.setOnClickListener(DetailClickListener(1, this))

        addMenuAction(DrawableIds.icon_delete_trash, ToolbarClickListener(0, this))
        binding.itemBookYearBill.setOnClickListener(ItemClickListener(0, this))
        binding.llDefaultBookTip.setOnClickListener(CompositeClickListener(0, this))
        // The start offset is taken as length before appending (0 for a new builder), so both
        // spans cover exactly the reset text. SPAN_EXCLUSIVE_EXCLUSIVE stops them from growing
        // over text inserted at either edge.
        binding.itemBookReset.title = SpannableStringBuilder().apply {
            val spans = arrayOf(
                ForegroundColorSpan(getColor(ColorIds.colorOrangePerfect)),
                StyleSpan(Typeface.BOLD)
            )
            val start = length
            append(getString(StringIds.book_reset))
            for (span in spans) {
                setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        binding.itemBookReset.setOnClickListener(DetailClickListener(0, this))


        // Runs only on recreation. getInt yields 0 for a missing key, the same value as
        // DEFAULT_BILLS_COUNT.
        savedInstanceState?.let {
            totalBillsCount = it.getInt("KEY_BOOK_TOTAL_BILLS_COUNT")
        }
    }

    override fun loadBookData() {
        // -1 is the fallback when the extra is absent. In that case the toast is shown, the
        // activity finishes and the method returns, so no observer is registered for an invalid
        // id.
        val bookId = intent.getLongExtra("KEY_BOOK_ID", -1)
        if (bookId == -1L) {
            ToastUtils.showToast(this, getString(StringIds.error_page_load))
            finish()
            return
        }
        // Falls back to false when the caller did not pass this extra.
        showBookStartDayOfMonthDirect =
            intent.getBooleanExtra("SHOW_BOOK_START_DAY_OF_MONTH_DIRECT", false)

        // Both the DAO stream and the coroutine-built liveData are observed with this activity as
        // lifecycle owner, so they are removed when it is destroyed.
        viewModel.database.accountBookDao().observeById(bookId).observe(this, BookLoadObserver(this, 13))
        liveData(block = LoadBookDataBlock(viewModel, bookId, null)).observe(this, BookCountObserver(this, 10))
        // Assigned as a property rather than through a setter method on the hidden-book item.
        binding.itemBookHidden.checkedChangeListener = SwitchChangeListener2(this, 5)
        binding.itemBookMonthStartDay.title =
            ViewFactory.buildTitle(this, getString(StringIds.book_start_day_of_month))
        binding.itemBookMonthStartDay.setOnClickListener(ActivityClickListener10(this, 9))
    }

    override fun inflateBinding(): ActivityBookDetailBinding {
        // attachToParent is true, so the binding's views go directly into rootLayout.
        return ActivityBookDetailBinding.inflate(layoutInflater, rootLayout, true)
    }

    override fun getItems(): List<ListItem> {
        return items
    }

    override fun observeViewModel() {
        viewModel.bookInfoLiveData.observe(this, BookInfoObserver(0, this))

        viewModel.totalsLiveData.observe(this, TotalsObserver(0, this))

        viewModel.pageLiveData.observe(this, ActivityHandler(this, 11))

        viewModel.itemsLiveData.observe(this, ItemsObserver(1, this))
    }

    /**
     * 展示月开始对话框
     */
    fun showStartDayOfMonthDialog() {
        // Guard order matters. First, no book means no dialog. Second, non-VIP users see only a
        // help dialog and return. Only after both checks is the input dialog opened, prefilled
        // with the book's current startDayOfMonth as text.
        if (!::book2Show.isInitialized) return
        if (!VipManager.isVip()) {
            AlertDialogHelper.showHelpDialog(this, false, "月起始日", "自定义每个月的起始日，例如设置月起始日为每月12日，那么6月的周期将为：06-12 ~ 07-11。", "", "https://wiki.bookkeeping.example/#/doc/pro/start-day-of-month")
            return
        }
        InputDialogHelper.showInputDialog(this, getString(StringIds.book_start_day_of_month), book2Show.startDayOfMonth.toString(), null, StartDayConfirmListener(0, this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The base state is saved first, then the count under the key that initViews reads back.
        super.onSaveInstanceState(outState)
        outState.putInt("KEY_BOOK_TOTAL_BILLS_COUNT", totalBillsCount)
    }

    companion object {
        /**
         * Starting bill count, matching what Bundle.getInt returns when the key is absent.
         */
        const val DEFAULT_BILLS_COUNT = 0
    }

}

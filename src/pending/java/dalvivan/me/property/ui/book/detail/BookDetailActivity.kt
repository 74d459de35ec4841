package dalvivan.me.property.ui.book.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.view.CompositeItem
import dalvivan.me.lightbookkeeping.AppModules
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.ArouterHelper
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.BookDetailActivityBinding
import dalvivan.me.lightbookkeeping.BookDetailRefreshAction
import dalvivan.me.lightbookkeeping.BookDetailTotalsObserver
import dalvivan.me.lightbookkeeping.BookDetailViewModel
import dalvivan.me.lightbookkeeping.BookEditedObserver
import dalvivan.me.lightbookkeeping.BookHiddenListener
import dalvivan.me.lightbookkeeping.ButtonType
import dalvivan.me.lightbookkeeping.DateHelper
import dalvivan.me.lightbookkeeping.DialogStyle
import dalvivan.me.lightbookkeeping.DialogUtils
import dalvivan.me.lightbookkeeping.MaterialDialog
import dalvivan.me.lightbookkeeping.MonthStartDayListener
import dalvivan.me.lightbookkeeping.PopupHelper
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.ResultBoolean
import dalvivan.me.lightbookkeeping.SecondConfirmListener
import dalvivan.me.lightbookkeeping.databaseModule
import dalvivan.me.lightbookkeeping.disableInput
import dalvivan.me.lightbookkeeping.finishAfterToast
import dalvivan.me.lightbookkeeping.getBookName
import dalvivan.me.lightbookkeeping.getKoin
import dalvivan.me.lightbookkeeping.isCurrentBook
import dalvivan.me.lightbookkeeping.isDefaultBook
import dalvivan.me.lightbookkeeping.loadBookCover
import dalvivan.me.lightbookkeeping.modulesOf
import dalvivan.me.lightbookkeeping.toastLong
import dalvivan.me.lightbookkeeping.toastShort
import dalvivan.me.property.ui.book.add.AddEditBookActivity

class BookDetailActivity : BaseActivity() {
    companion object {
        const val ZERO_CODE = 0
    }

    /**
     * Resolved once from the Koin root scope on first use; the lock keeps concurrent first reads
     * from resolving it twice.
     */
    val viewModelHolder: BookDetailViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<BookDetailViewModel>(BookDetailViewModel::class, null, null)
    }
    lateinit var book2Show: AccountBook
    override val items: List<AppModules?> = modulesOf(databaseModule)

    override fun onDataReady() {
        val activity = this
        viewModelHolder.loading.observe(
                activity
        ) { booleanValue: Boolean -> showLoading(booleanValue, -1) }
        viewModelHolder.deleteResult.observe(activity) { dd ->
            if (dd.isSuccess) {
                finishAfterToast(activity, getString(R.string.delete_success))
            } else {
                toastLong(activity, getString(R.string.delete_failed_with_message, dd.message))
            }
        }
        viewModelHolder.settleResult.observe(activity) { dd ->
            if (dd.isSuccess) {
                toastShort(activity, getString(R.string.settle_success))
            } else {
                toastLong(activity, getString(R.string.settle_failed, dd.message))
            }
        }
        viewModelHolder.settleResultData.observe(
                activity
        ) { dd: ResultBoolean<Int?> ->
            val settled = dd.data
            if (dd.isSuccess && settled != null) {
                // The row shows the settled value, not the one read from the intent, so it stays
                // in step after a change.
                vb!!.itemBookMonthStartDay.setDescription(settled.toString())
                toastShort(activity, getString(R.string.settle_success))
                // The global start day is only overwritten when the settled book is the one in
                // use, so settling another book leaves the app-wide month boundaries alone.
                if (isCurrentBook(book2Show)) {
                    AppSettings.setStartDayOfMonth2(settled)
                }
            } else {
                toastLong(activity, getString(R.string.settle_failed, dd.message))
            }
        }
    }

    /**
     * This throws if read before createBinding has run, because binding is force-unwrapped.
     */
    private val vb: BookDetailActivityBinding?
        get() = binding!! as BookDetailActivityBinding

    fun showBookInfo() {
        val name = getBookName(book2Show)
        setPageTitle(title = name)
        vb!!.ivBookCover.loadBookCover(book2Show.cover)
        // The type field shows the name from getBookName, while tvBookDiyName shows the raw stored
        // name.
        vb!!.aetBookType.setText(getBookName(book2Show))
        vb!!.tvBookDiyName.text = book2Show.name
    }

    override fun createBinding(): ViewBinding {
        val contentView = contentContainer()
        // The view is inflated without attaching and then added by hand, so it gets the
        // container's layout params and is added exactly once.
        val view = layoutInflater.inflate(R.layout.book_detail_activity, contentView, false)
        contentView.addView(view)
        val aetBookTotalExpense = view.findViewById<AppCompatEditText>(R.id.aetBookTotalExpense) ?: missingView(view, R.id.aetBookTotalExpense)
        val aetBookTotalIncome = view.findViewById<AppCompatEditText>(R.id.aetBookTotalIncome) ?: missingView(view, R.id.aetBookTotalIncome)
        val aetBookTotalRecordsCount = view.findViewById<AppCompatEditText>(R.id.aetBookTotalRecordsCount) ?: missingView(view, R.id.aetBookTotalRecordsCount)
        val aetBookType = view.findViewById<AppCompatEditText>(R.id.aetBookType) ?: missingView(view, R.id.aetBookType)
        val chipEditBook = view.findViewById<Chip>(R.id.chipEditBook) ?: missingView(view, R.id.chipEditBook)
        val itemBookCategoryManage = view.findViewById<CompositeItem>(R.id.itemBookCategoryManage) ?: missingView(view, R.id.itemBookCategoryManage)
        val itemBookHidden = view.findViewById<CompositeItem>(R.id.itemBookHidden) ?: missingView(view, R.id.itemBookHidden)
        val itemBookMonthStartDay = view.findViewById<CompositeItem>(R.id.itemBookMonthStartDay) ?: missingView(view, R.id.itemBookMonthStartDay)
        val ivBookCover = view.findViewById<ShapeableImageView>(R.id.ivBookCover) ?: missingView(view, R.id.ivBookCover)
        val ivBookCreateInfo = view.findViewById<ImageView>(R.id.ivBookCreateInfo) ?: missingView(view, R.id.ivBookCreateInfo)
        val tilBookTotalExpense = view.findViewById<TextInputLayout>(R.id.tilBookTotalExpense) ?: missingView(view, R.id.tilBookTotalExpense)
        val tilBookTotalIncome = view.findViewById<TextInputLayout>(R.id.tilBookTotalIncome) ?: missingView(view, R.id.tilBookTotalIncome)
        val tilBookTotalRecordsCount = view.findViewById<TextInputLayout>(R.id.tilBookTotalRecordsCount) ?: missingView(view, R.id.tilBookTotalRecordsCount)
        val tilBookType = view.findViewById<TextInputLayout>(R.id.tilBookType) ?: missingView(view, R.id.tilBookType)
        val tvBookDiyName = view.findViewById<TextView>(R.id.tvBookDiyName) ?: missingView(view, R.id.tvBookDiyName)
        // The layout's root must be a LinearLayout, or this cast throws.
        return BookDetailActivityBinding(
                view as LinearLayout, aetBookTotalExpense,
                aetBookTotalIncome, aetBookTotalRecordsCount, aetBookType,
                chipEditBook, itemBookCategoryManage, itemBookHidden,
                itemBookMonthStartDay, ivBookCover, ivBookCreateInfo,
                tilBookTotalExpense, tilBookTotalIncome, tilBookTotalRecordsCount,
                tilBookType, tvBookDiyName
        )
    }

    /**
     * This returns Nothing, so each "?:" above gives a non-null view type and a missing ID fails
     * at once with its resource name.
     */
    private fun missingView(v: View, viewId: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(viewId))
    }

    override fun initView() {
        viewModelHolder!!.repo.loadTotals(book2Show.id).observe(this, BookDetailTotalsObserver(this))
        val isSwitchHidden = vb!!.itemBookHidden.switchButton
        // The hidden flag is stored as an Int, where 1 means hidden. The switch state is set
        // before the listener is attached below, so this initial value does not reach
        // BookHiddenListener.
        if (isSwitchHidden != null) {
            isSwitchHidden.isChecked = book2Show.hidden == 1
        }
        vb!!.itemBookHidden.setOnCheckedChangeListener(BookHiddenListener(this))
        vb!!.itemBookCategoryManage.setOnClickListener { v: View? ->
            val bookId = book2Show.id
            // The route receives the book only by its id under "KEY_BOOK_ID".
            ArouterHelper.getInstance()
                    .build("/bkp/MCAct")
                    .withInt("KEY_BOOK_ID", bookId)
                    .navigation()
        }
        vb!!.itemBookMonthStartDay.setDescription(book2Show.startDayOfMonth.toString())
        vb!!.itemBookMonthStartDay.setOnClickListener(MonthStartDayListener(this))


        //监听图书修改事件
        LiveEventBus.get("KEY_BUS_BOOK_EDITED", AccountBook::class.java).observe(
                this, BookEditedObserver(this)
        )
    }

    override fun restoreState(bundle: Bundle?) {
        // This is the only place book2Show is assigned, so every later read of it (initView, the
        // observers, the click handlers) depends on the "KEY_BOOK" extra being present.
        val accountBook = intent.getParcelableExtra<AccountBook>("KEY_BOOK")
        if (accountBook == null) {
            toastLong(this, getString(R.string.error_page_load))
            // Without the extra the page cannot show anything, so it closes after telling the
            // user.
            finish()
        } else {
            book2Show = accountBook
            showBookInfo()
            // These fields only display values, so typing into them is turned off.
            disableInput(vb!!.aetBookType)
            disableInput(vb!!.aetBookTotalRecordsCount)
            disableInput(vb!!.aetBookTotalExpense)
            disableInput(vb!!.aetBookTotalIncome)
            vb!!.ivBookCreateInfo.setOnClickListener { view: View? ->
                val date = DateHelper.getInstance().format(book2Show.createDate)
                val popupHelper = PopupHelper(this)
                popupHelper.setAnchor(vb!!.ivBookCreateInfo)
                val textContent = getString(R.string.create_date, date)
                popupHelper.setContentLayout(R.layout.popup_window_default_text_layout)
                // The popup's content view is only present once a layout has been set
                val popupContent = popupHelper.contentView
                if (popupContent != null) {
                    val tvPopupText: TextView = popupContent.findViewById(R.id.tvPopupText)
                    tvPopupText.text = textContent
                }
                popupHelper.show()
            }
            addMenuAction(
                    R.drawable.icon_delete_trash,
                    { v: View ->
                        if (isDefaultBook((book2Show))) {
                            toastLong(this, getString(R.string.book_delete_default_error))
                            return@addMenuAction
                        }
                        if ((book2Show.id == AppSettings.getCurrentBookId())) {
                            toastLong(this, getString(R.string.book_delete_current_use_error))
                            return@addMenuAction
                        }
                        val dialog = MaterialDialog(this, DialogStyle.DEFAULT)
                        dialog.title(R.string.delete)
                        dialog.message(R.string.book_delete_confirm)
                        DialogUtils.checkPrompt(dialog, R.string.second_confirm, null,
                                false, SecondConfirmListener(dialog)
                        )
                        // The delete button starts disabled; the second-confirm prompt registered
                        // above with SecondConfirmListener is set up before it.
                        DialogUtils.enableButton(dialog, ButtonType.POSITIVE, false)
                        dialog.negativeButton(R.string.cancel)
                        // Deletion runs only through BookDetailRefreshAction; its outcome arrives
                        // through the deleteResult observer, which closes the page on success.
                        dialog.positiveButton(R.string.delete, null, BookDetailRefreshAction(this))
                        DialogUtils.attachTo(dialog, getSelf())
                        dialog.show()
                    }
            )
            vb!!.chipEditBook.setOnClickListener { v: View? ->
                val intent = Intent(this@BookDetailActivity, AddEditBookActivity::class.java)
                val extras = Bundle()
                extras.putParcelable("KEY_BOOK", book2Show)
                intent.putExtras(extras)
                startActivity(intent)
            }
        }
    }
}

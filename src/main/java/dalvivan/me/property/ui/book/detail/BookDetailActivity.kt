/*
 * Shows one account book passed in the launching intent under "KEY_BOOK" and lets the user view
 * its totals, hide it, manage its categories, change its month start day, edit it or delete it.
 * restoreState reads the book into book2Show, fills the header views and wires the create-date
 * popup, the delete action and the edit chip. initView, which also reads book2Show, observes the
 * book's totals, attaches the switch and item listeners and listens for book-edited events on the
 * event bus. onDataReady subscribes to the view model's LiveData so that delete and settle
 * outcomes come back as toasts, view updates or closing the screen.
 */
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
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.lightbookkeeping.AppModules
import dalvivan.me.lightbookkeeping.AppSettings
import com.alibaba.android.arouter.launcher.ARouter
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.BookDetailActivityBinding
import dalvivan.me.lightbookkeeping.BookDetailRefreshAction
import dalvivan.me.lightbookkeeping.BookDetailTotalsObserver
import dalvivan.me.lightbookkeeping.BookDetailViewModel
import dalvivan.me.lightbookkeeping.BookDetailObserver
import dalvivan.me.lightbookkeeping.BookHiddenListener
import com.afollestad.materialdialogs.WhichButton
import dalvivan.me.lightbookkeeping.DateHelper
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import dalvivan.me.lightbookkeeping.StartDayClickListener
import dalvivan.me.lightbookkeeping.PopupHelper
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.ResultBoolean
import dalvivan.me.lightbookkeeping.SecondConfirmListener
import dalvivan.me.lightbookkeeping.CommonUtils
import dalvivan.me.lightbookkeeping.ToastUtil
import dalvivan.me.base.database.entities.bookTypeName
import org.koin.android.ext.android.getKoin
import dalvivan.me.base.database.entities.isCurrentUse
import dalvivan.me.base.database.entities.isDefault as isDefaultBook
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.toastLong
import dalvivan.me.lightbookkeeping.toastShort
import dalvivan.me.property.ui.book.add.AddEditBookActivity

class BookDetailActivity : BaseActivity() {
    companion object {
        const val ZERO_CODE = 0
    }

    /**
     * Resolved from Koin on first access and then reused; the synchronized lazy guarantees one
     * instance even if first reached from two threads.
     */
    val viewModelHolder: BookDetailViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BookDetailViewModel>(BookDetailViewModel::class, null, null)
    }
    /**
     * Set only in restoreState, and only when the intent carries the extra; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var book2Show: AccountBook
    /**
     * Koin modules this screen declares; here only the database module, which the view model's DAO
     * access depends on.
     */
    override val items: List<Module> = listOf(AppModules.databaseModule)

    /**
     * All observers use the activity as lifecycle owner, so they stop delivering once it is
     * destroyed.
     */
    override fun onDataReady() {
        val activity = this
        viewModelHolder.loading.observe(
                activity
        ) { booleanValue: Boolean -> showLoading(booleanValue, -1) }
        // A successful delete closes the screen after the toast, since the book shown no longer
        // exists; a failure keeps it open and shows the returned message.
        viewModelHolder.deleteResult.observe(activity) { dd ->
            if (dd.success) {
                ToastUtil.finishActivityAfterToast(activity, getString(R.string.delete_success))
            } else {
                activity.toastLong(getString(R.string.delete_failed_with_message, dd.message))
            }
        }
        viewModelHolder.settleResult.observe(activity) { dd ->
            if (dd.success) {
                activity.toastShort(getString(R.string.settle_success))
            } else {
                activity.toastLong(getString(R.string.settle_failed, dd.message))
            }
        }
        // Unlike settleResult, this result carries the new start day, so success also refreshes
        // the start-day item in place.
        viewModelHolder.settleResultData.observe(
                activity
        ) { dd: ResultBoolean<Int?> ->
            val settled = dd.data
            // Success with a null day is treated as a failure, so the item never shows "null";
            // e.g. data 15 sets the description to "15".
            if (dd.success && settled != null) {
                vb!!.itemBookMonthStartDay.setDescription(settled.toString())
                activity.toastShort(getString(R.string.settle_success))
                // Only the book in current use pushes the day into AppSettings, keeping the global
                // setting in step with that book and leaving it untouched for any other.
                if (book2Show.isCurrentUse) {
                    AppSettings.setStartDayOfMonth2(settled)
                }
            } else {
                activity.toastLong(getString(R.string.settle_failed, dd.message))
            }
        }
    }

    /**
     * Casts the base binding on every access; throws if the binding has not been created yet or is
     * another binding type.
     */
    private val vb: BookDetailActivityBinding?
        get() = binding!! as BookDetailActivityBinding

    /**
     * The title and the type field both show bookTypeName, while tvBookDiyName shows the
     * user-given name.
     */
    fun showBookInfo() {
        val name = book2Show.bookTypeName()
        setActivityTitle(name)
        CommonUtils.loadBookCover(vb!!.ivBookCover, book2Show.cover)
        vb!!.aetBookType.setText(book2Show.bookTypeName())
        vb!!.tvBookDiyName.text = book2Show.name
    }

    /**
     * Inflates with attachToRoot false and then adds the view itself, so the returned root is the
     * layout's own top view rather than the container.
     */
    override fun createBinding(): ViewBinding {
        val contentView = contentContainer()
        val view = layoutInflater.inflate(R.layout.book_detail_activity, contentView, false)
        contentView.addView(view)
        // Each lookup falls back to missingView, so a layout lacking any of these IDs fails here
        // with the resource name instead of later with a bare null.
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
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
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
     * Returning Nothing lets the call sit on the right of the elvis operator while each value
     * stays non-null.
     */
    private fun missingView(v: View, viewId: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(viewId))
    }

    override fun initView() {
        // Totals are observed by book id, so the figures follow database changes rather than the
        // values parcelled in the intent.
        viewModelHolder!!.accountBookDao.getBookInfo(book2Show.id).observe(this, BookDetailTotalsObserver(this))
        val isSwitchHidden = vb!!.itemBookHidden.getSwitchButton()
        if (isSwitchHidden != null) {
            // Only status 1 checks the switch; any other value leaves it unchecked.
            isSwitchHidden.isChecked = book2Show.status == 1
        }
        // The listener is attached after the initial state is set, so restoring the switch from
        // the book does not fire it.
        vb!!.itemBookHidden.setOnCheckedChangeListener(BookHiddenListener(this))
        vb!!.itemBookCategoryManage.setOnClickListener { v: View? ->
            val bookId = book2Show.id
            // The target screen receives only the book id, under "KEY_BOOK_ID".
            ARouter.getInstance()
                    .build("/bkp/MCAct")
                    .withInt("KEY_BOOK_ID", bookId)
                    .navigation()
        }
        vb!!.itemBookMonthStartDay.setDescription(book2Show.startDayOfMonth.toString())
        vb!!.itemBookMonthStartDay.setOnClickListener(StartDayClickListener(this))


        //监听图书修改事件
        LiveEventBus.get("KEY_BUS_BOOK_EDITED", AccountBook::class.java).observe(
                this, BookDetailObserver<AccountBook>(this)
        )
    }

    override fun restoreState(bundle: Bundle?) {
        // Null when the extra is absent or not an AccountBook; the screen cannot work without it,
        // so it shows an error and finishes.
        val accountBook = intent.getParcelableExtra<AccountBook>("KEY_BOOK")
        if (accountBook == null) {
            toastLong(getString(R.string.error_page_load))
            finish()
        } else {
            book2Show = accountBook
            showBookInfo()
            // These fields only display values; disabling input keeps the user from typing into
            // them.
            CommonUtils.disableInput(vb!!.aetBookType)
            CommonUtils.disableInput(vb!!.aetBookTotalRecordsCount)
            CommonUtils.disableInput(vb!!.aetBookTotalExpense)
            CommonUtils.disableInput(vb!!.aetBookTotalIncome)
            vb!!.ivBookCreateInfo.setOnClickListener { view: View? ->
                val date = DateHelper.getInstance().formatDate(book2Show.createDate)
                val popupHelper = PopupHelper(this)
                popupHelper.setAnchor(vb!!.ivBookCreateInfo)
                val textContent = getString(R.string.create_date, date)
                popupHelper.inflateContentView(R.layout.popup_window_default_text_layout)
                // The popup's content view is only present once a layout has been set
                val popupContent = popupHelper.contentView
                if (popupContent != null) {
                    // Throws if the popup layout lacks tvPopupText.
                    val tvPopupText: TextView = popupContent.findViewById(R.id.tvPopupText)!!
                    tvPopupText.text = textContent
                }
                popupHelper.show()
            }
            // The default-book check runs first, so a book that is both default and current gets
            // the default-book message.
            addMenuAction(
                    R.drawable.icon_delete_trash,
                    { v: View ->
                        if (book2Show.isDefaultBook) {
                            toastLong(getString(R.string.book_delete_default_error))
                            return@addMenuAction
                        }
                        // The book currently in use cannot be deleted; the check compares against
                        // the id stored in AppSettings at click time.
                        if ((book2Show.id == AppSettings.getCurrentBookId2())) {
                            toastLong(getString(R.string.book_delete_current_use_error))
                            return@addMenuAction
                        }
                        val dialog = MaterialDialog(this, ModalDialog)
                        dialog.title(R.string.delete)
                        dialog.message(R.string.book_delete_confirm)
                        dialog.checkBoxPrompt(R.string.second_confirm, null,
                                false, SecondConfirmListener(dialog)
                        )
                        // The delete button starts disabled; the checkbox listener is the only
                        // code here that is handed the dialog.
                        dialog.setActionButtonEnabled(WhichButton.POSITIVE, false)
                        dialog.negativeButton(R.string.cancel)
                        // The confirmed delete runs through BookDetailRefreshAction, which
                        // receives this activity.
                        dialog.positiveButton(R.string.delete, null, BookDetailRefreshAction(this))
                        // Binds the dialog to a lifecycle owner so it is dismissed when that owner
                        // is destroyed.
                        dialog.lifecycleOwner(self)
                        dialog.show()
                    }
            )
            vb!!.chipEditBook.setOnClickListener { v: View? ->
                val intent = Intent(this@BookDetailActivity, AddEditBookActivity::class.java)
                val extras = Bundle()
                // Uses the same "KEY_BOOK" key that restoreState reads, so the edit screen
                // receives the book in the same form this screen did.
                extras.putParcelable("KEY_BOOK", book2Show)
                intent.putExtras(extras)
                startActivity(intent)
            }
        }
    }
}

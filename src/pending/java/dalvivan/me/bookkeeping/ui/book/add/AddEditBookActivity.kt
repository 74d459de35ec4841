/*
 * Lets the user create a new account book, or edit one passed in the intent extra "KEY_BOOK", and
 * then saves it through BookViewModel and closes the screen. initView reads the extra first, and
 * that decides the mode: with a book it fills in the name, type and cover and hides the category
 * picker; without one it wires up the category picker. The type picker, the cover picker and the
 * edit-mode fill all write into the fields bookType, cover and bookCategoryType. saveBook reads
 * those fields along with the typed name. createBinding must run before initView, because it
 * builds the views that initView uses.
 */
package dalvivan.me.bookkeeping.ui.book.add

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.lightbookkeeping.AddEditBookBinding
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.BookCategoryType
import dalvivan.me.lightbookkeeping.BookViewModel
import dalvivan.me.lightbookkeeping.ListFactory
import dalvivan.me.lightbookkeeping.ListItem
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.bookItem
import dalvivan.me.lightbookkeeping.componentScope
import dalvivan.me.lightbookkeeping.hide
import dalvivan.me.lightbookkeeping.hideKeyboard
import dalvivan.me.lightbookkeeping.inputText
import dalvivan.me.lightbookkeeping.load
import dalvivan.me.lightbookkeeping.show
import dalvivan.me.lightbookkeeping.toastCenter

class AddEditBookActivity : BaseActivity<AddEditBookBinding>() {

    /**
     * Null means add mode. It is set once in initView from the intent, and it decides which
     * controls are shown and whether saveBook can finish without saving.
     */
    var book: AccountBook? = null

    override val items: List<ListItem> = ListFactory.createItems(bookItem)

    /**
     * The view model is resolved from componentScope on first access and reused after that.
     */
    private val viewModel: BookViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        componentScope(this).get(BookViewModel::class, null, null)
    }

    /**
     * These are add-mode defaults until the user picks something; edit mode overwrites bookType
     * and cover from the book, and accountId stays 1L in this class.
     */
    private var bookType: Int = 1
    private var cover: String = "https://z3.ax1x.com/2021/06/16/2L5yUU.png"
    private var bookCategoryType = BookCategoryType.ASSOCIATE
    private var accountId = 1L

    /**
     * The screen finishes on any emission of saveResult, separately from the LiveData that
     * saveBook observes.
     */
    override fun observeData() {
        viewModel.saveResult.observe(this) {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setMenuAction(R.string.save) { saveBook() }

        // The default cover is loaded before the extra is read, so add mode shows it while edit
        // mode replaces it through setCover.
        binding.ivBookCover.load(cover)
        binding.aetBookType.setText(AccountBook.typeName(bookType))

        val intent: Intent = intent
        // API 33 and higher use the class-typed overload; older versions fall back to the untyped
        // one.
        book = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(
                "KEY_BOOK", AccountBook::class.java
            )
        } else {
            intent.getParcelableExtra("KEY_BOOK")
        }
        setToolbarTitle(if (book != null) R.string.book_edit else R.string.book_add)
        // Copying the book's values into the fields lets saveBook detect an unchanged edit.
        book?.let {
            binding.aetBookDiyName.setText(it.name)
            bookType = it.bookType
            binding.aetBookType.setText(AccountBook.typeName(bookType))
            setCover(it.cover)
        }

        binding.ivBookCover.setOnClickListener {
            launchActivityForResultB(
                PickerFragment::class.java, ActivityResultCallback(this)
            )
        }
        binding.aetBookType.hideKeyboard()
        binding.aetBookType.setOnClickListener {
            // The preselected row is found by matching the current type's name against the option
            // names, so it relies on typeName returning the same string that TypeOptions holds.
            val typeNames = AccountBook.TypeOptions.map { it.first }
            showRadioList(
                typeNames.toTypedArray(),
                typeNames.indexOf(AccountBook.typeName(bookType))
            ) { _, which ->
                bookType = AccountBook.TypeOptions[which].second
                // Choosing a type also resets the cover to that type's default and replaces any
                // cover picked earlier.
                binding.aetBookType.setText(AccountBook.typeName(bookType))
                setCover(AccountBook.typeCoverPositive(bookType))
            }
        }
        binding.btnSaveBook.setOnClickListener { saveBook() }

        // The early return leaves the category picker unwired, so bookCategoryType keeps its
        // default in edit mode.
        if (book != null) {
            // Edit mode: the category type is not changed
            binding.tilBookCategoryType.hide()
            return
        }
        // Add Mode
        binding.tilBookCategoryType.show()

        binding.aetBookCategoryType.hideKeyboard()
        binding.aetBookCategoryType.setOnClickListener {
            // values() returns the constants in ordinal order, so ordinal gives the checked row
            // and which maps back to the same constant; for example, row 0 is the first declared
            // constant.
            val categoryNames = BookCategoryType.values().map { it.displayName() }
            showRadioList(
                categoryNames.toTypedArray(), bookCategoryType.ordinal
            ) { _, which ->
                bookCategoryType = BookCategoryType.values()[which]
                binding.aetBookCategoryType.setText(bookCategoryType.displayName())
            }
        }
        // The end icon reuses the field's own click handler, so both open the same dialog.
        binding.tilBookCategoryType.setEndIconOnClickListener {
            binding.aetBookCategoryType.performClick()
        }
    }

    private fun saveBook() {
        // The name is trimmed before the blank check, so a name of "   " becomes empty and only
        // shows the toast.
        val bookDiyName = binding.aetBookDiyName.inputText().trim().toString()
        if (bookDiyName.isBlank()) {
            val string = getString(R.string.book_name_input_empty)
            toastCenter(this, string)
            return
        }
        // An edit that changes nothing closes without writing. The category is not compared
        // because edit mode cannot change it.
        if (book != null && bookType == book?.bookType && bookDiyName == book?.name && cover == book?.cover) {
            finish()
            return
        }
        // The current book, which is null in add mode, is passed with the chosen values, and the
        // screen closes when the returned LiveData emits.
        viewModel.saveBook(
            bookType, bookDiyName, cover, book, bookCategoryType, accountId
        ).observe(this) {
            finish()
        }
    }

    /**
     * Every cover change goes through here, which keeps the field and the image showing the same
     * URL.
     */
    fun setCover(url: String) {
        this.cover = url
        binding.ivBookCover.load(cover)
    }

    override fun createBinding(): AddEditBookBinding {
        val inflater = layoutInflater
        val group = contentContainer()
        // The layout is inflated with the container's layout params but not attached, and then
        // added explicitly.
        val view = inflater.inflate(R.layout.add_edit_book_activity, group, false)
        group.addView(view)
        // Every required view must exist; the first missing one is reported by its resource name
        var id = R.id.aetBookCategoryType
        val aetBookCategoryType = ViewFinder.findChildViewById<AppCompatEditText>(view, id)
        if (aetBookCategoryType != null) {
            id = R.id.aetBookDiyName
            val aetBookDiyName = ViewFinder.findChildViewById<AppCompatEditText>(view, id)
            if (aetBookDiyName != null) {
                id = R.id.aetBookType
                val aetBookType = ViewFinder.findChildViewById<AppCompatEditText>(view, id)
                if (aetBookType != null) {
                    id = R.id.btnSaveBook
                    val btnSaveBook = ViewFinder.findChildViewById<MaterialButton>(view, id)
                    if (btnSaveBook != null) {
                        id = R.id.ivBookCover
                        val ivBookCover = ViewFinder.findChildViewById<ShapeableImageView>(view, id)
                        if (ivBookCover != null) {
                            id = R.id.tilBookCategoryType
                            val tilBookCategoryType = ViewFinder.findChildViewById<TextInputLayout>(view, id)
                            if (tilBookCategoryType != null) {
                                id = R.id.tilBookDiyName
                                if (ViewFinder.findChildViewById<TextInputLayout>(view, id) != null) {
                                    id = R.id.tilBookType
                                    if (ViewFinder.findChildViewById<TextInputLayout>(view, id) != null) {
                                        id = R.id.tvBookCover
                                        if (ViewFinder.findChildViewById<DecorationLeftTextView>(view, id) != null) {
                                            // The layout root must be a SmartRefreshLayout, or
                                            // this cast throws.
                                            return AddEditBookBinding(
                                                view as SmartRefreshLayout,
                                                aetBookCategoryType,
                                                aetBookDiyName,
                                                aetBookType,
                                                btnSaveBook,
                                                ivBookCover,
                                                tilBookCategoryType
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

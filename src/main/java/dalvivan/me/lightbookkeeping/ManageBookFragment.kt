/*
 * Shows the account books in one of two modes set by the fragment arguments: the hidden books,
 * which are read only, or the visible books, which can be added to and reordered by drag, with the
 * new order saved on demand. Views are bound by hand in inflateBinding and reached through selfVB.
 * onViewReady wires the loading and save-result observers. lazyInit then reads the arguments and
 * observes the matching book list from the Koin-resolved view model. Each emitted list goes to
 * showBooks, which builds the adapter from the first list and only replaces its data after that.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.view.TitleView
import dalvivan.me.property.ui.book.add.AddEditBookActivity
import org.koin.android.ext.android.getKoin
import org.koin.core.module.Module

class ManageBookFragment : LazyInitFragment<ViewBinding>() {
    companion object {
        private const val KEY_IS_HIDDEN = "KEY_IS_HIDDEN"
        private const val KEY_FROM_HI_BOARD = "KEY_FROM_HI_BOARD"

        /**
         * Both flags are always written, so lazyInit can cast each argument straight to Boolean
         * without a missing-key case; fromHiBoard defaults to false.
         */
        fun newInstance(isHidden: Boolean, fromHiBoard: Boolean = false): ManageBookFragment {
            return ManageBookFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_IS_HIDDEN, isHidden)
                    putBoolean(KEY_FROM_HI_BOARD, fromHiBoard)
                }
            }
        }
    }

    /**
     * Set from the arguments in lazyInit before any list is observed, because showBooks reads it
     * to decide whether to add the header and drag support.
     */
    private var isHidden = false
    /**
     * Null until the first list reaches showBooks; the save-sort button reads its data, so a click
     * before then saves nothing.
     */
    private var adapter: BookListAdapter2? = null
    /**
     * Throws if _binding is null, so use it only while the view binding exists.
     */
    private val selfVB: ManageBookFragmentBinding
        get() = _binding!! as ManageBookFragmentBinding
    /**
     * Resolved from Koin on first access rather than when the fragment is constructed.
     */
    private val viewModel: AccountBookViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AccountBookViewModel::class, null, null)
    }
    private val injectModules: List<Module> = listOf(BookModules.DAO_MODULE)

    override val modules: List<Module> get() = injectModules

    // Binds the views of the manage book layout by their ids
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.manage_book_fragment, container, false)
        // id is reassigned before each lookup, so when a view is missing it still holds that
        // view's id and the exception below names the first missing view.
        var id = R.id.clContent
        val clContent = view.findViewById<CoordinatorLayout>(id)
        if (clContent != null) {
            id = R.id.fabAddBook
            val fabAddBook = view.findViewById<FloatingActionButton>(id)
            if (fabAddBook != null) {
                id = R.id.fabSaveSort
                val fabSaveSort = view.findViewById<FloatingActionButton>(id)
                if (fabSaveSort != null) {
                    id = R.id.recyclerViewBook
                    val recyclerViewBook = view.findViewById<RecyclerView>(id)
                    if (recyclerViewBook != null) {
                        id = R.id.titleBook
                        val titleBook = view.findViewById<TitleView>(id)
                        if (titleBook != null) {
                            // The root is cast to ConstraintLayout, so the layout's top element
                            // has to be one.
                            return ManageBookFragmentBinding(
                                view as ConstraintLayout,
                                clContent,
                                fabAddBook,
                                fabSaveSort,
                                recyclerViewBook,
                                titleBook
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewReady() {
        viewModel.loading.observe(this) {
            setLoading(it)
        }
        // On failure the sort-save button stays shown, so the order can be saved again; failures
        // posted by the error handler in lazyInit also arrive here.
        viewModel.saveResult.observe(this) { result ->
            if (result.success) {
                showShortToast(getString(StringRes3.save_success))
                selfVB.fabSaveSort.makeGone()
                selfVB.fabAddBook.makeVisible()
            } else {
                showShortToast(getString(StringRes3.save_failed_with_message, result.message))
            }
        }
    }

    override fun lazyInit() {
        val arguments = arguments
        if (arguments != null) {
            isHidden = arguments[KEY_IS_HIDDEN] as Boolean
            val fromHiBoard: Boolean = arguments[KEY_FROM_HI_BOARD] as Boolean
            selfVB.titleBook.setVisible(fromHiBoard)
            //不允许修改隐藏账本数据
            if (isHidden) {
                // Hidden mode gets no add button, no click handlers on either button, and observes
                // accountBookList instead of accountBooks.
                selfVB.fabAddBook.makeGone()
                viewModel.accountBookList.observe(this) { list ->
                    logInfo("账本", "已隐藏账本：$list")
                    showBooks(list.toMutableList())
                }
            } else {
                selfVB.fabAddBook.setOnClickListener {
                    startActivity(Intent(mContext, AddEditBookActivity::class.java))
                }
                viewModel.accountBooks.observe(this) { list ->
                    logInfo("账本", "可见账本列表：$list")
                    showBooks(list.toMutableList())
                }
                // Saves the adapter's current order, which drag moves change; an exception becomes
                // a failed ResultBoolean on saveResult, so the observer from onViewReady shows the
                // error toast.
                selfVB.fabSaveSort.setOnClickListener {
                    adapter?.data?.let { books ->
                        viewModel.executeWithErrorHandler({
                            viewModel.sortBookList(books)
                        }, {
                            viewModel.saveResult.value = ResultBoolean(false, it.message, null)
                        }, true)
                    }
                }
            }
        } else {
            // Without arguments no list is observed, so the page stays empty apart from this
            // toast.
            showLongToast(getString(StringRes3.error_page_load))
        }
    }

    private fun showBooks(list: MutableList<AccountBook>) {
        // The first list creates and configures the adapter; later lists only replace its data, so
        // the header, drag and click setup runs once.
        adapter?.also {
            it.setList(list)
        } ?: BookListAdapter2(list).also { adapt ->
            adapt.init(
                emptyView = emptyView(
                    mContext,
                    ImageIds.placeholder_book_empty,
                    StringRes3.book_hide_empty
                ), recyclerView = selfVB.recyclerViewBook
            )
            // Only visible mode gets a header whose clicks go to OpenHiddenBooksListener, and drag
            // reordering; both modes share the empty view and item click handling.
            if (!isHidden) {
                val header = selfVB.recyclerViewBook.createHeaderView(StringRes3.book_hidden)
                adapt.addHeaderView(header)
                adapt.headerLayout?.setOnClickListener(OpenHiddenBooksListener(this))

                adapt.draggableModule.apply {
                    isDragEnabled = true
                    setOnItemDragListener(BookDragListener(onDragEnd = SortChangedCallback(this@ManageBookFragment)))
                }
            }
            adapt.setOnItemClickListener(BookItemClickListener(adapt, this))
            adapt.setDiffCallback(AccountBookDiffCallback())
            // Stored only after setup, so every later list takes the setList path above.
            adapter = adapt
        }
    }
}

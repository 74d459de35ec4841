/*
 * Shows the categories of one record type and book as a five-column grid of text cells, queried
 * off the main thread. onCreate reads the type, book and starting category from the arguments that
 * newInstance builds. onCreateView creates the list and calls load, which keeps the selection when
 * its id is still in the loaded list and otherwise takes the first category. selectedCategory is
 * the shared state: the grid bolds the cell with its id, and a selection from load or select is
 * handed to the host through applyCategory when the host is a NewRecordActivity.
 */
package dalvivan.me.lightbookkeeping

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.forlist.TemplateWithProperty
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * One page of the new-record screen: the categories of one type (0 expense, 1 income) in the
 * chosen book, as a grid. Tapping one selects it and hands it to the page (applyCategory); the
 * first category is selected when none is given.
 */
class NewRecordCategoryFragment : Fragment() {
    @JvmField
    var selectedCategory: RecordCategory? = null

    private var recordType = 0
    private var categories: List<RecordCategory> = emptyList()
    /**
     * Set only between onCreateView and onDestroyView; its null test tells whether a view exists
     * to reload or redraw.
     */
    private var list: RecyclerView? = null

    var bookId: Int = AppSettings.getCurrentBookId2()
        set(value) {
            field = value
            // Another book has other categories, so the selection starts over.
            selectedCategory = null
            if (list != null) load()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: return
        recordType = args.getInt(KEY_TYPE, 0)
        // This assignment runs the bookId setter, which clears selectedCategory, so the category
        // argument must be read after it; list is still null here, so no load starts.
        bookId = args.getInt(KEY_BOOK_ID, bookId)
        selectedCategory = args.getParcelable(KEY_CATEGORY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = GridLayoutManager(inflater.context, 5)
        recyclerView.adapter = CategoryGridAdapter()
        list = recyclerView
        load()
        return recyclerView
    }

    override fun onDestroyView() {
        list = null
        super.onDestroyView()
    }

    /**
     * Copies type and book first, so the query uses this call's values; the coroutine belongs to
     * the view's lifecycle and ends with the view.
     */
    private fun load() {
        val type = recordType
        val book = bookId
        viewLifecycleOwner.lifecycleScope.launch {
            val loaded = withContext(Dispatchers.IO) {
                GlobalContext.get().get<YiYuDatabase>().getRecordCategoryDao().getCategoriesSync(type, book)
                    .sortedBy { it.sort }
            }
            categories = loaded
            // Example: a selection with id 7 and loaded ids 3 and 5 switches to id 3, the first by
            // sort; an empty list leaves null, and nothing is applied.
            if (selectedCategory == null || loaded.none { it.id == selectedCategory?.id }) {
                selectedCategory = loaded.firstOrNull()
            }
            list?.adapter?.notifyDataSetChanged()
            // Runs on every load, so a reload passes the kept or new selection to the host again,
            // without a template.
            selectedCategory?.let { (activity as? NewRecordActivity)?.applyCategory(it, null) }
        }
    }

    /** Selects the category (a click, or a template's) and shows it selected; the page applies it. */
    fun select(category: RecordCategory, template: TemplateWithProperty? = null) {
        // Redrawing every cell clears the bold from the old selection.
        selectedCategory = category
        list?.adapter?.notifyDataSetChanged()
        (activity as? NewRecordActivity)?.applyCategory(category, template)
    }

    private inner class CategoryGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            text.gravity = Gravity.CENTER
            // 12 dp in pixels; at density 2.0 that is 24 px above and below.
            val pad = (12 * parent.resources.displayMetrics.density).toInt()
            text.setPadding(0, pad, 0, pad)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = categories[position]
            val text = holder.itemView as TextView
            text.text = category.name
            val selected = category.id == selectedCategory?.id
            text.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            text.isSelected = selected
            // Each bind sets a new listener for this position's category, so a recycled cell never
            // selects its previous one.
            text.setOnClickListener { select(category) }
        }

        override fun getItemCount(): Int = categories.size
    }

    companion object {
        private const val KEY_TYPE = "KEY_RECORD_TYPE"
        private const val KEY_CATEGORY = "KEY_CATEGORY"
        private const val KEY_ASSIGN_TYPE = "KEY_ASSIGN_RECORD_TYPE"
        private const val KEY_BOOK_ID = "KEY_BOOK_ID"

        /** type 0 expense or 1 income; category is the edited record's (or null). */
        @JvmStatic
        fun newInstance(type: Int, category: RecordCategory?, assignRecordType: Int, bookId: Int): NewRecordCategoryFragment {
            val fragment = NewRecordCategoryFragment()
            // Example: editing an income record, type 1, gives the expense page, type 0, no
            // category, so that page starts on its first one.
            fragment.arguments = Bundle().apply {
                putInt(KEY_TYPE, type)
                // Only the edited record's own side starts on its category.
                putParcelable(KEY_CATEGORY, if (category != null && category.type == type) category else null)
                putInt(KEY_ASSIGN_TYPE, assignRecordType)
                putInt(KEY_BOOK_ID, bookId)
            }
            return fragment
        }
    }
}

/*
 * Shows one book's record categories in a grid and tracks which parent or child is selected.
 * newInstance packs record type, selected type, optional initial category and book id into
 * arguments. initView reads them, pushes the book id into the sort view model and observes the
 * categories mapped from it. Each successful load installs a fresh CategoryGridAdapter, and both
 * that reselection and applyTemplate go through applyCategoryToAdapter, which updates the adapter
 * and notifies the hosting NewRecordActivity.
 */
package dalvivan.me.lightbookkeeping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.forlist.CategoryWithTwoLevel
import dalvivan.me.base.database.forlist.TemplateWithProperty
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity

/**
 * Despite its name it is a fragment: it inflates its own binding and reads its setup from
 * arguments in initView.
 */
class CategoryViewModel : BaseBindingFragment() {

    var typeIndex: Int = 0
    private var selectedType: Int = 0
    private var recordType: Int = 0
    private val items: List<SyncState> = listOf(ServiceModule.syncState)
    private val viewModel: CategorySortViewModel by lazy {
        getKoinInstance(this).scopeRegistry.rootScope.get(CategorySortViewModel::class, null, null)
    }
    /**
     * Null until the first successful load and replaced on each later one, hence the safe calls.
     */
    private var categoryAdapter: CategoryGridAdapter? = null
    private var selectedCategory: RecordCategory? = null
    private var initialCategory: RecordCategory? = null
    private var bookId: Int = 0
    /**
     * Null when the host is not a NewRecordActivity; resolved once and then kept.
     */
    private val activity: NewRecordActivity? by lazy {
        hostActivity as? NewRecordActivity
    }

    override fun getItems(): List<SyncState> {
        return items
    }

    init {
        // A default only: initView overwrites it with the KEY_BOOK_ID argument.
        bookId = AppSettings.getCurrentBookId2()
    }

    fun applyTemplate(templateWithProperty: TemplateWithProperty) {
        // Equal ids, including both null, skip the update; a template without a category never
        // changes the selection, and nothing happens before the adapter exists.
        if (templateWithProperty.category?.id != selectedCategory?.id) {
            this.categoryAdapter?.run {
                applyCategoryToAdapter(this, templateWithProperty.category, templateWithProperty)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.new_record_catetory_fragment, parent, false)
        val recyclerViewRecordCategory = view.findViewById<RecyclerView>(R.id.recyclerViewRecordCategory)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerViewRecordCategory))
        // The layout root must be a FrameLayout, or this cast throws.
        return CategoryFragmentBinding(view as FrameLayout, recyclerViewRecordCategory)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        arguments?.run {
            // Record type, selected type and book id are cast to Int, so a missing key throws; the
            // category is optional through its safe cast.
            recordType = get("KEY_RECORD_TYPE") as Int
            selectedType = get("KEY_SELECTED_TYPE") as Int
            initialCategory = get("KEY_CATEGORY") as? RecordCategory
            bookId = get("KEY_BOOK_ID") as Int
            // Clears any earlier selection and publishes the book id that the switchMap below
            // turns into a category query.
            setSelectedBookId(bookId)

            val categoryViewModel = this@CategoryViewModel.viewModel
            val type = recordType
            // Reload the categories whenever the selected book changes
            val categoryLiveData = Transformations.switchMap(categoryViewModel.bookIdLiveData) { bookId ->
                categoryViewModel.getCategories(bookId, type)
            }
            categoryLiveData.observe(this@CategoryViewModel, Observer { categoryListRes ->
                when (categoryListRes.status) {
                    Status.SUCCESS -> {
                        categoryListRes.data?.run {
                            val recordCategoryList = this
                            // A new adapter per successful emission means selection state does not
                            // carry over from the previous list.
                            val categoryAdapter = CategoryGridAdapter(
                                    recordCategoryList,
                                    this@CategoryViewModel)
                                    .also { this@CategoryViewModel.categoryAdapter = it }

                            viewBinding.recyclerViewRecordCategory.adapter = categoryAdapter
                            if (initialCategory != null) {
                                // Reapplied after every reload, with an empty template.
                                applyCategoryToAdapter(categoryAdapter, initialCategory,
                                        TemplateWithProperty())
                            }
                        }

                    }
                    else -> {
                        // Any status other than SUCCESS shows the load error; SUCCESS with null
                        // data does nothing.
                        showErrorMessage(getString(R.string.error_page_load))
                    }
                }
            })
        } ?: run {
            // Without arguments nothing is observed and only the error is shown.
            showErrorMessage(getString(R.string.error_page_load))
        }
    }

    /**
     * Expand to category,
     * notify activity
     * */
    private fun applyCategoryToAdapter(gridAdapter: CategoryGridAdapter, category: RecordCategory?, templateWithProperty: TemplateWithProperty) {
        if (category == null) {
            return
        }
        val newExpandedLevel: CategoryWithTwoLevel?
        val newSelectedChild: RecordCategory?
        if (category.isParent()) {
            // A parent matches the level whose parent id equals its own id, with no child
            // selected.
            newExpandedLevel = gridAdapter.levelList.find { it.parent?.id == category.id }
            newSelectedChild = null
        } else {
            // A child, say id 12 with parentId 3, matches the level whose parent id is 3, then
            // child 12 inside it; either lookup may give null.
            newExpandedLevel = gridAdapter.levelList.find { it.parent?.id == category.parentId }
            newSelectedChild = newExpandedLevel?.child?.find { it.id == category.id }
        }
        logDebugWithDefaultTag("findParent: ${newExpandedLevel}")
        logDebugWithDefaultTag("findChild: ${newSelectedChild}")
        // Child found: select its level, expand that level at its index with the child selected,
        // then pass the child to the activity.
        if (newSelectedChild != null) {
            //category is a child
            selectedCategory = newSelectedChild
            gridAdapter.selectLevel(newExpandedLevel)
            gridAdapter.expandAndSelect(gridAdapter.indexOfLevel(newExpandedLevel), newSelectedChild)

            newRecordActivity?.applyCategory(newSelectedChild, templateWithProperty)


        } else if (newExpandedLevel != null) {
            //category is a parent
            selectedCategory = newExpandedLevel.parent
            gridAdapter.selectLevel(newExpandedLevel)
            // An already expanded level stays open with no child selected; otherwise the currently
            // expanded level is collapsed.
            if (newExpandedLevel.isExpanded) {
                //Just select parent
                gridAdapter.expandAndSelect(gridAdapter.indexOfLevel(newExpandedLevel), null)
            } else {
                //Fold other level, and select parent
                gridAdapter.collapseExpandedLevel()
            }

            newRecordActivity?.applyCategory(newExpandedLevel.parent, templateWithProperty)
        } else {
            //Not found
            selectedCategory = null
            // No match: the selection is cleared and the activity is not notified.
            categoryAdapter?.apply {
                selectedLevel = null
                selectedChild = null
            }
        }

    }

    private fun setSelectedBookId(bookId: Int) {
        this.bookId = bookId
        this.selectedCategory = null
        this.categoryAdapter?.apply {
            selectedLevel = null
            selectedChild = null
        }
        // Setting this value makes the switchMap in initView load categories for the new book.
        this.viewModel.bookIdLiveData.value = bookId
    }

    private val newRecordActivity: NewRecordActivity?
        get() = activity

    companion object {

        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun newInstance(recordType: Int, initialCategory: RecordCategory?, selectedType: Int, bookId: Int): CategoryViewModel {
            val fragment = CategoryViewModel()
            val args = Bundle()
            args.putInt("KEY_RECORD_TYPE", recordType)
            if (initialCategory != null) {
                // Omitted when null; initView's safe cast then reads null.
                args.putParcelable("KEY_CATEGORY", initialCategory)
            }
            // A selected type of -1 is stored as 0; any other value is kept.
            if (-1 == selectedType) {
                args.putInt("KEY_SELECTED_TYPE", 0)
            } else {
                args.putInt("KEY_SELECTED_TYPE", selectedType)
            }
            args.putInt("KEY_BOOK_ID", bookId)
            fragment.arguments = args
            return fragment
        }
    }


}

/*
 * Shows a bottom sheet where the user picks several record categories from a grid, then hands the
 * selection back when the sheet is dismissed. pick loads the categories of one book, turns them
 * into nodes, filters them by the show type stored on CategoryPickerHelper and feeds the result to
 * a CategoryTreeAdapter in a five-column grid. The expense/income buttons and the book tabs all
 * rebuild the adapter data from one shared holder of loaded nodes. The selection callback is
 * attached as a dismiss listener after the sheet is shown.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.view.lm.WrapContentGridLayoutManager
import dalvivan.me.base.view.tablayout.CommonTabLayout

object CategoryPickerMultiCoroutine {
    suspend fun pick(
        bookList: List<Pair<Long, String>>?, bookId: Long, pickType: Int, defaultShowType: Int, context: Context, @StringRes title: Int, showInService: Boolean,
        forcePick: Boolean, initMultiSelectCategory: List<RecordCategory>?,
        scope: LifecycleCoroutineScope,
        onMultiSelect: (List<RecordCategory>) -> Unit,
        onDialogDismiss: (() -> Unit)? = null
    ) {
        // A non-empty bookList overrides bookId: with bookList [(7,"A"),(9,"B")] and bookId 3,
        // book 7 is loaded.
        val thisBookId = if (bookList.isNullOrEmpty()) {
            bookId
        } else {
            bookList.first().first
        }
        // Held in a mutable reference so the tab coroutine can swap in another book's nodes and
        // the type buttons always filter the latest ones.
        val allCategories = ObjectRef<List<CategoryNode>>()
        allCategories.element = CategoryNode.fromCategories(
            CategoryPickerHelper.loadCategories(thisBookId)
        )
        // showType lives on CategoryPickerHelper and is read by filterByShowType, so it must be
        // set before the first filter below and is reassigned by the type buttons.
        CategoryPickerHelper.showType = if (pickType == -1) {
            defaultShowType
        } else {
            pickType
        }
        // The initial selection below is matched against this list, and its indexes are the
        // adapter positions passed to selectPosition.
        val flatCategories = CategoryPickerHelper.filterByShowType(allCategories.element).toMutableList()
        val adapter = CategoryTreeAdapter(12, flatCategories, false)
        val sheet = SheetDialog(context)
        sheet.setTitle(title)

        // One span range covers the whole appended hint, so the secondary colour and the 14dp size
        // apply to all of its text.
        val ss = SpannableStringBuilder()
        val spans = arrayOf<Any>(
            ForegroundColorSpan(
                ColorResolver.resolveAttrColor(
                    context,
                    R.attr.colorSecondaryLabel1
                )
            ), AbsoluteSizeSpan(DimensionUtils.dp2px(context, 14))
        )
        val start = ss.length
        ss.append(context.getString(R.string.category_picker_long_click_choose_all_child))
        for (span in spans) {
            ss.setSpan(span, start, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        sheet.setMessage(ss)
        if (showInService) {
            sheet.setOverlayWindowType()
        }
        sheet.setConfirmButton(R.string.confirm) {
            sheet.dismiss()
        }

        sheet.preventAutoDismiss = false

        sheet.expandSheet()
        // Only back-press and outside-touch cancelling are blocked; the confirm button still
        // dismisses the sheet.
        if (forcePick) {
            sheet.setCancelable(false)
            sheet.setCanceledOnTouchOutside(false)
        }
        sheet.setCustomLayout(R.layout.category_picker_layout)
        val view = sheet.contentLayout
        val tabBook = view.findViewById<CommonTabLayout>(R.id.tabBook)
        val recyclerViewCategory = view.findViewById<RecyclerView>(R.id.recyclerViewCategory)
        // Book tabs appear only with two or more books, since a single book leaves nothing to
        // choose.
        val canSelectBook = !bookList.isNullOrEmpty() && bookList.size > 1
        tabBook.setVisible(canSelectBook)
        // Each preselected category is found by id; one that is missing from the currently
        // filtered list is skipped.
        initMultiSelectCategory?.forEach { category ->
            flatCategories.firstOrNull {
                it.recordCategory.id == category.id
            }?.let {
                adapter.selectPosition(flatCategories.indexOf(it))
            }
        }
        adapter.setOnItemClickListener { position, _ ->
            adapter.toggleSelection(position)
        }
        adapter.setOnItemLongClickListener { position, _ ->
            adapter.selectWithChildren(position)
        }
        val layoutManger = WrapContentGridLayoutManager(context, 5)
        // Span sizes within the 5 columns come from the adapter through CategorySpanSizeLookup.
        layoutManger.spanSizeLookup = CategorySpanSizeLookup(adapter)
        recyclerViewCategory.layoutManager = layoutManger
        recyclerViewCategory.adapter = adapter
        // -1 lets the user switch between expense (0) and income (1)
        when (pickType) {
            0 -> sheet.setPositiveButton(R.string.type_expense)
            1 -> sheet.setPositiveButton(R.string.type_income)
            -1 -> {
                // Each button first resets showType and then re-filters the current nodes. A fixed
                // pickType of 0 or 1 gets only one button, with no click action passed.
                sheet.setNegativeButtonRes(R.string.type_expense) {
                    CategoryPickerHelper.showType = 0
                    adapter.setNewData(
                        CategoryPickerHelper.filterByShowType(allCategories.element)
                    )
                }
                sheet.setPositiveButton(R.string.type_income) {
                    CategoryPickerHelper.showType = 1
                    adapter.setNewData(
                        CategoryPickerHelper.filterByShowType(allCategories.element)
                    )
                }
            }
        }

        if (canSelectBook) {
            val tabItems = arrayListOf<TabItem>()
            // setTabData runs once per book with the growing list, so the last call holds every
            // book.
            bookList!!.forEach {
                tabItems += TabEntity(it.second)
                tabBook.setTabData(tabItems)
            }
            tabBook.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Ignores tab indexes that fall beyond bookList.
                    if (position >= bookList.size) return
                    val thisBookId = bookList[position].first
                    // Reloads the chosen book on the main dispatcher and replaces the shared
                    // nodes, so later type switches filter the new book.
                    scope.launch(Dispatchers.Main) {
                        allCategories.element = CategoryNode.fromCategories(
                            CategoryPickerHelper.loadCategories(thisBookId)
                        )
                        adapter.setNewData(
                            CategoryPickerHelper.filterByShowType(allCategories.element)
                        )
                    }
                }
            })
        }
        // The sheet is tied to a lifecycle only when its host context is a LifecycleOwner.
        val activity = sheet.hostContext as? LifecycleOwner
        activity?.let { sheet.bindLifecycle(it) }
        sheet.show()
        // Added after show(). It fires on the confirm button's dismiss as well, and onMultiSelect
        // receives whatever the adapter has selected at that moment.
        sheet.addDismissListener {
            onMultiSelect(adapter.getSelectedCategories())
            onDialogDismiss?.invoke()
        }
    }
}

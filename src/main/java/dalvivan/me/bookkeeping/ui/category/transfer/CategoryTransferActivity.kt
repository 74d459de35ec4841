/*
 * Lets the user move records from a source category, given in the intent, to a target category
 * chosen from a grid, with the view model doing the transfer. initViews shows the source and feeds
 * the view model's book id through switchMap. This loads categories of the source's record type
 * into a four-column grid, and picking another book in the filter menu reloads it. A tap on a grid
 * item goes to selectTarget, and the observed selectedTarget updates targetCategory and the target
 * header. The transfer button needs a target, and a true transferDone closes the screen.
 */
package dalvivan.me.bookkeeping.ui.category.transfer

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.switchMap
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.view.lm.WrapContentGridLayoutManager
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.CategoryTransferActivityBinding
import dalvivan.me.lightbookkeeping.CategoryTransferViewModel
import dalvivan.me.lightbookkeeping.CategoryVipAdapter
import dalvivan.me.lightbookkeeping.SyncStates
import dalvivan.me.lightbookkeeping.DrawableIds
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.StringRes2
import dalvivan.me.lightbookkeeping.setOnThrottledClickListener
import dalvivan.me.lightbookkeeping.showBookFilter
import org.koin.android.ext.android.inject

class CategoryTransferActivity : BaseActivity5<CategoryTransferActivityBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the latest selectedTarget value, including null; the transfer button does nothing
     * while it is null.
     */
    var targetCategory: RecordCategory? = null

    /**
     * Assigned in initViews from the "KEY_CATEGORY" extra; stays uninitialized when that extra is
     * absent, because initViews returns early.
     */
    lateinit var sourceCategory: RecordCategory

    var adapter: CategoryVipAdapter? = null

    override val categoryItems: List<Module> = listOf(SyncStates.CATEGORY_TRANSFER)

    val viewModel: CategoryTransferViewModel by inject()

    override fun observeViewModel() {
        viewModel.transferDone.observe(this) { done ->
            if (done == true) {
                finish()
            }
        }
        viewModel.selectedTarget.observe(this) { category ->
            targetCategory = category
            // A null selection keeps the previous icon and name on screen.
            if (category != null) {
                AmountFormatter.loadCategoryIcon(binding!!.ivTargetCategory, this, category)
                binding!!.tvTargetCategory.text = category.name
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar(StringRes2.category_record_transfer)
        // Placeholder shown in the target slot until a category is selected.
        val transfer = "--${getString(StringRes2.category_transfer_text)}->"
        binding!!.tvTargetCategory.text = transfer

        binding!!.layoutRefresh.recyclerView.layoutManager = WrapContentGridLayoutManager(this, 4)

        // If the intent has no source category, initViews stops here, so no menu, header or
        // category loading is set up.
        sourceCategory = kotlin.run {
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(
                    "KEY_CATEGORY",
                    RecordCategory::class.java,
                )
            } else @Suppress("DEPRECATION")
                intent.getParcelableExtra<RecordCategory>("KEY_CATEGORY")
        } ?: return

        // Captured and updated by the filter callback, so the next time the filter opens it starts
        // on the last chosen book rather than the source's book.
        var selectedBookId = sourceCategory.accountBookId
        addMenuIcon(DrawableIds.icon_filter_book) {
            showBookFilter(selectedBookId) { bookId ->
                selectedBookId = bookId
                viewModel.setBookId(bookId)
            }
        }

        AmountFormatter.loadCategoryIcon(binding!!.ivSourceCategory, this, sourceCategory)

        binding!!.tvSourceCategory.text = sourceCategory.name

        // categories of the source category's record type, reloaded whenever the book changes
        val categoryViewModel = viewModel
        val recordType = sourceCategory.type
        // switchMap drops the previous book's load when the id changes, and each emitted list gets
        // a fresh adapter whose clicks select the target.
        categoryViewModel
            .bookId
            .switchMap { bookId -> categoryViewModel.loadCategories(bookId, recordType) }
            .observe(this) { categories ->
                adapter = CategoryVipAdapter(categories) { category ->
                    viewModel.selectTarget(category)
                }
                binding!!.layoutRefresh.recyclerView.adapter = adapter
            }

        // Seeds the book id so the first load uses the source category's book.
        viewModel.setBookId(sourceCategory.accountBookId)

        // The category grid stays hidden until the target text is tapped; taps within 800 ms of
        // each other are throttled.
        binding!!.tvTargetCategory.setOnThrottledClickListener(800L) {
            binding!!.layoutRefresh.root.visibility = View.VISIBLE
        }
    }

    override fun setupListeners() {
        binding!!.btnTransfer.setOnClickListener {
            val target = targetCategory ?: return@setOnClickListener
            viewModel.transfer(sourceCategory, target)
        }
    }

    /**
     * Passing true attaches the inflated layout to the base activity's content container.
     */
    override fun createViewBinding(): CategoryTransferActivityBinding =
        CategoryTransferActivityBinding.inflate(layoutInflater, contentContainer(), true)
}

/*
 * Shows a book's expense and income categories in a two-page pager with a matching tab bar, each
 * page a category list built for one record type and the book id from the intent. The tab listener
 * moves the pager and the page callback moves the tab, so both stay in step. Sort and add buttons
 * pass the current tab index and the book id on. restoreState must read the book id before
 * building the pages, and register the callback before choosing the first page.
 */
package dalvivan.me.bookkeeping.ui.category.manage

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import dalvivan.me.bookkeeping.ui.category.add.AddCategoryActivity
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity
import dalvivan.me.lightbookkeeping.CategoryListFragment
import dalvivan.me.lightbookkeeping.FragmentListAdapter
import dalvivan.me.lightbookkeeping.ManageCategoryActivityBinding
import com.flyco.tablayout.listener.OnTabSelectListener
import dalvivan.me.lightbookkeeping.R

@Route(path = "/bkp/MCAct")
class ManageCategoryActivity : BaseViewBindingActivity<ManageCategoryActivityBinding>() {

    /**
     * Starting page index read from the intent: 0 is expense and 1 is income, matching the tab
     * order. It defaults to 0.
     */
    var recordType = 0
    var bookId = 1

    // Keeps the tab bar in sync with the pager
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selfPageVB.tabLayoutRecordType.currentTab = position
        }
    }

    override fun createBinding() = ManageCategoryActivityBinding.inflate(layoutInflater)
    val selfPageVB get() = binding

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback that restoreState registered.
        selfPageVB.viewPagerRecordCategory.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun restoreState(bundle: Bundle?) {
        selfPageVB.apply {
            tvSortCategory.setOnClickListener {
                val intent = Intent().setClassName(this@ManageCategoryActivity, "dalvivan.me.bookkeeping.ui.category.sort.CategorySortActivity")
                // The tab index doubles as the record type because tab 0 and tab 1 hold the type 0
                // and type 1 pages.
                intent.putExtra("KEY_RECORD_TYPE", tabLayoutRecordType.currentTab)
                intent.putExtra("KEY_BOOK_ID", bookId)
                startActivity(intent)
            }
            btnAddRecordCategory.setOnClickListener {
                val intent = Intent(this@ManageCategoryActivity, AddCategoryActivity::class.java)
                intent.putExtra("KEY_RECORD_TYPE", tabLayoutRecordType.currentTab)
                intent.putExtra("KEY_BOOK_ID", bookId)
                startActivity(intent)
            }
            ivTitleBack.setOnClickListener {
                finish()
            }

            tabLayoutRecordType.setTabData(arrayOf(
                getString(R.string.type_expense),
                getString(R.string.type_income)
            ))
            tabLayoutRecordType.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    viewPagerRecordCategory.currentItem = position
                }

                override fun onTabReselect(position: Int) {
                }

            })
        }

        // This must come before the adapter is built, since each page stores bookId in its
        // arguments when it is created; the click listeners above read it only when clicked.
        bookId = intent.getIntExtra("KEY_BOOK_ID", 1)
        selfPageVB.viewPagerRecordCategory.apply {
            adapter = FragmentListAdapter(
                this@ManageCategoryActivity, arrayListOf(
                    CategoryListFragment().apply {
                        arguments = bundleOf("KEY_RECORD_TYPE" to 0, "KEY_BOOK_ID" to bookId)
                    },
                    CategoryListFragment().apply {
                        arguments = bundleOf("KEY_RECORD_TYPE" to 1, "KEY_BOOK_ID" to bookId)
                    }
                )
            )
        }
        selfPageVB.viewPagerRecordCategory.registerOnPageChangeCallback(pageChangeCallback)

        recordType = intent.getIntExtra("KEY_RECORD_TYPE", 0)
        selfPageVB.viewPagerRecordCategory.setCurrentItem(recordType, false)
    }
}

/*
 * Lets the user pick a record category from an expense tab, an income tab or both, and returns the
 * choice to the calling activity. Callers launch it through start or open for a result under
 * REQUEST_CODE, and initData reads the record type and builds one CategoryFragment per tab.
 * returnCategory answers RESULT_OK with the category under KEY_CATEGORY and finishes. The close
 * button finishes without a result, which the caller sees as RESULT_CANCELED.
 */
package dalvivan.me.bookkeeping.ui.category

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SlidingTabLayout
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.ui.BaseActivity
import dalvivan.me.bookkeeping.ui.newrecord.CategoryFragment
import dalvivan.me.lightbookkeeping.R

@Route(path = "/bookkeeping/ui/CategoryPickerActivity")
class CategoryPickerActivity(
        private val layoutId: Int = R.layout.category_picker_activity
) : BaseActivity() {

    companion object {
        /** The request code the picker's result comes back under. */
        const val REQUEST_CODE = 12

        /** Opens the categories of type (0 expense, 1 income) for a result (KEY_CATEGORY); category: the current one. */
        fun start(activity: Activity, category: RecordCategory?, type: Int) {
            activity.startActivityForResult(Intent(activity, CategoryPickerActivity::class.java)
                .putExtra("KEY_RECORD_TYPE", type), REQUEST_CODE)
        }

        /** Opens the expense categories of bookId for a result (KEY_CATEGORY). */
        fun open(activity: Activity, dateInMillis: Long, bookId: Int) {
            activity.startActivityForResult(Intent(activity, CategoryPickerActivity::class.java)
                .putExtra("KEY_RECORD_TYPE", 0).putExtra("KEY_BOOK_ID", bookId).putExtra("KEY_DATE", dateInMillis), REQUEST_CODE)
        }
    }

    // -1: both types, 0: expense, 1: income
    private var recordType = -1
    /**
     * Read from KEY_CAN_PICK_SUBCATEGORY, default true; only the expense-only tab is given it,
     * while the other cases use CategoryFragment's default.
     */
    private var canPickSubcategory = true

    /**
     * Created only for the tabs initData builds; touching one that was not created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var expenseCategoryFragment: CategoryFragment
    private lateinit var incomeCategoryFragment: CategoryFragment

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initData() {
        // A missing extra gives -1, so both tabs appear; a value other than -1, 0 or 1 matches no
        // branch and leaves the pager empty.
        recordType = intent.getIntExtra("KEY_RECORD_TYPE", -1)
        canPickSubcategory = intent.getBooleanExtra("KEY_CAN_PICK_SUBCATEGORY", true)
        var titles = emptyArray<String>()
        val fragmentList = ArrayList<Fragment>()
        // titles and fragmentList grow in the same order, so tab i is titled for page i; for -1
        // that is expense, then income.
        when (recordType) {
            0 -> {
                titles += arrayOf(getString(R.string.type_expense))
                expenseCategoryFragment = CategoryFragment.newInstance(0, showAll = true, canPickSub = canPickSubcategory)
                fragmentList.add(expenseCategoryFragment)
            }
            1 -> {
                titles += arrayOf(getString(R.string.type_income))
                incomeCategoryFragment = CategoryFragment.newInstance(1, showAll = true)
                fragmentList.add(incomeCategoryFragment)
            }
            -1 -> {
                titles += arrayOf(getString(R.string.type_expense), getString(R.string.type_income))
                expenseCategoryFragment = CategoryFragment.newInstance(0, showAll = true)
                incomeCategoryFragment = CategoryFragment.newInstance(1, showAll = true)
                fragmentList.add(expenseCategoryFragment)
                fragmentList.add(incomeCategoryFragment)
            }
        }
        // The !! and the view lookup assume both views exist in category_picker_activity, and the
        // title array and fragment list must be the same length.
        findViewById<SlidingTabLayout>(R.id.tabLayoutCategory)!!.setViewPager(
                findViewById<ViewPager>(R.id.viewPagerCategoryChoose),
                titles,
                this,
                fragmentList
        )
    }

    fun returnCategory(category: RecordCategory) {
        Intent().apply {
            putExtra("KEY_CATEGORY", category)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }


    override fun initView(savedInstanceState: Bundle?) {
        // 关闭按钮
        findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            finish()
        }
    }
}

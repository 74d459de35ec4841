package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.content.Intent
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.property.ui.book.manage.ManageBookActivity

/** The clock, for callers that need the current time in milliseconds, and the current book. */
object ClockUtils {
    fun now(): Long = System.currentTimeMillis()

    /** Whether the add/edit category screen shows its colour tip: off (no setting in the tree turns it on). */
    const val defaultValue = false

    /** The current book, as the category picker screen reads it. */
    @JvmStatic
    fun currentBookId(): Long = AppSettings.getCurrentBookId2().toLong()

    /** The current book under the name the advance bill pages give it (their filter's first book). */
    fun currentTimeMillis(): Long = currentBookId()

    /** The current book under the name the widget worker gives it. */
    fun nowTimeMilli(): Long = currentBookId()

    /** Whether the budget balance counts the month (the budget is monthly) rather than the year. */
    fun preferMonthView(): Boolean = true
}

/** The book picker's choice: the book goes back to the caller as KEY_BOOK (RESULT_OK). */
class SelectListener(private val activity: Activity, private val caseIndex: Int) : (AccountBook) -> Unit {
    override fun invoke(book: AccountBook) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("KEY_BOOK", book))
    }
}

/** The book picker's dismissal: the picker screen closes. */
class DismissListener(private val activity: Activity, private val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

/** The book picker's manage button: opens the book management page. */
class BatchEditDetailListener(private val activity: Activity, private val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, ManageBookActivity::class.java))
    }
}

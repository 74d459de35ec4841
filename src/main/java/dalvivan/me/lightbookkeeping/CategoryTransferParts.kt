package dalvivan.me.lightbookkeeping

import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** The category transfer screen's book filter: the book picker; the tapped book's id goes to onBook. */
fun AppCompatActivity.showBookFilter(selectedBookId: Int, onBook: (Int) -> Unit) =
    DialogHelper.showBookPicker(this, 0, listOf(selectedBookId.toLong()), true, { onBook(it.id) }, {}, {})

/** A click listener that ignores a click within intervalMs of the last one it ran. */
fun View.setOnThrottledClickListener(intervalMs: Long, action: (View) -> Unit) {
    var last = -1L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last < 0 || now - last >= intervalMs) {
            last = now
            action(it)
        }
    }
}

/** A VIP plan of the charge list (CategoryVipAdapter's second kind). */
data class VipPlan(val name: String, val price: Double, val description: String)

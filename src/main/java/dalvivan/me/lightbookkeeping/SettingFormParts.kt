package dalvivan.me.lightbookkeeping

import android.os.SystemClock
import android.view.View
import com.google.gson.reflect.TypeToken

/** A text action at the end of the title bar, labelled textRes, that runs action. */
fun BaseActivity.addRightButton(textRes: Int, action: () -> Unit) {
    addMenuText(getString(textRes)).setOnClickListener { action() }
}

/** A click listener that ignores clicks that come within intervalMs of the last one it ran. */
fun View.setThrottledClick(intervalMs: Long, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= intervalMs) {
            last = now
            action(it)
        }
    }
}

/** The amount as it is stored: two decimals, rounded half up. */
fun Double.normalizeAmount(): Double = MoneyFormatter.roundMoney(this)

/** Gson's type token of a class. */
fun <T> JsonTypeToken(type: Class<T>): TypeToken<T> = TypeToken.get(type)

package dalvivan.me.lightbookkeeping

import android.view.View
import dalvivan.me.bookkeeping.view.RecordKeyboard
import dalvivan.me.bookkeeping.view.RecordKeyboard.Companion.handleKeyInput
import java.math.BigDecimal
import java.math.RoundingMode

/*
 * The record keyboard's keys that have no class of their own in the tree: each runs through the
 * keyboard's haptic step, then types its key, as the other key listeners do.
 */

/** Whether this device is a OnePlus, which gets another haptic constant; worked out once. */
object OnePlusCache {
    @JvmField
    var enabled: Boolean? = null
}

/** The value rounded half-up to two decimals, as text ("12.35"). */
fun Float.twoDeci(): String = BigDecimal(toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()

private fun RecordKeyboard.typeKey(view: View, key: String) =
    performHapticThen(view) { handleKeyInput(equationBuilder, key) }

class TwoClickListener(private val keyboard: RecordKeyboard) : View.OnClickListener {
    override fun onClick(v: View) = keyboard.typeKey(v, "2")
}

class ThreeClickListener(private val keyboard: RecordKeyboard) : View.OnClickListener {
    override fun onClick(v: View) = keyboard.typeKey(v, "3")
}

class SevenClickListener(private val keyboard: RecordKeyboard) : View.OnClickListener {
    override fun onClick(v: View) = keyboard.typeKey(v, "7")
}

class NineClickListener(private val keyboard: RecordKeyboard) : View.OnClickListener {
    override fun onClick(v: View) = keyboard.typeKey(v, "9")
}

class PlusClickListener(private val keyboard: RecordKeyboard) : View.OnClickListener {
    override fun onClick(v: View) = keyboard.typeKey(v, "+")
}

class MinusClickListener(private val keyboard: RecordKeyboard) : View.OnClickListener {
    override fun onClick(v: View) = keyboard.typeKey(v, "-")
}

/** A long press on backspace clears the whole equation back to "0". */
class OperatorFallbackLongClickListener(private val keyboard: RecordKeyboard) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        keyboard.performHapticThen(v) {
            keyboard.clearAndSet(keyboard.equationBuilder, "0")
            keyboard.onEquationChanged.invoke(keyboard.equationBuilder.toString())
        }
        return true
    }
}

/** OK (throttled): reports true through onBooleanChanged, which saves and leaves the page. */
class OkClickAction(private val keyboard: RecordKeyboard) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val ok = keyboard.okButton ?: return
        keyboard.performHapticThen(ok) { keyboard.onBooleanChanged.invoke(true) }
    }
}

/*
 * Wraps a function as an androidx Observer that forwards each value to it, with equality and
 * hashing taken from the wrapped function.
 */
package dalvivan.me.bookkeeping.ui.analyze.categorystat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(private val callback: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Two wrappers of the same function compare equal.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return functionDelegate == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

/*
 * Turns a Kotlin function into a LiveData Observer. Equality and hash code follow the wrapped
 * function, so two wrappers around the same function compare equal.
 */
package dalvivan.me.bookkeeping.ui.analyze.assets

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(
    private val callback: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, even if
     * it is not an ObserverWrapper.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

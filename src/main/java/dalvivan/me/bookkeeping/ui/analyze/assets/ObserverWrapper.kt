package dalvivan.me.bookkeeping.ui.analyze.assets

import androidx.lifecycle.Observer
import kotlin.Function as FunctionDelegate
import kotlin.jvm.internal.FunctionAdapter as FunctionDelegateHolder

/**
 * Adapts a ValueCallback to a LiveData Observer that passes each value through unchanged.
 */
class ObserverWrapper(
    private val callback: (Any?) -> Unit,
) : Observer<Any?>, FunctionDelegateHolder {

    override fun getFunctionDelegate(): FunctionDelegate<*> = callback

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    /**
     * Wrappers around equal callbacks compare equal, so anything keyed by observer treats them as
     * one observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionDelegateHolder &&
                functionDelegate == other.functionDelegate
    }

    /**
     * The hash uses the same delegate as equals, so the two stay consistent.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

package dalvivan.me.bookkeeping.ui.analyze.assets

import androidx.lifecycle.Observer
import dalvivan.me.lightbookkeeping.FunctionDelegate
import dalvivan.me.lightbookkeeping.FunctionDelegateHolder
import dalvivan.me.lightbookkeeping.ValueCallback

/**
 * Adapts a ValueCallback to a LiveData Observer that passes each value through unchanged.
 */
class ObserverWrapper(
    private val callback: ValueCallback,
) : Observer<Any?>, FunctionDelegateHolder {

    override val functionDelegate: FunctionDelegate<*>
        get() = callback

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

package dalvivan.me.bookkeeping.ui.analyze.categorystat

import androidx.lifecycle.Observer
import dalvivan.me.lightbookkeeping.FunctionDelegate
import dalvivan.me.lightbookkeeping.FunctionDelegateHolder
import dalvivan.me.lightbookkeeping.ValueCallback

class ObserverAdapter(private val callback: ValueCallback) : Observer<Any?>,
    FunctionDelegateHolder {
    override val functionDelegate: FunctionDelegate<*>
        get() = callback

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    /**
     * Equality goes by the wrapped callback. Two adapters over the same callback are equal, which
     * matters for observer lookup and removal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionDelegateHolder) {
            return false
        }
        return functionDelegate == other.functionDelegate
    }

    /**
     * The hash uses the same delegate as equals, so equal adapters hash alike.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

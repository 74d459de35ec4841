/*
 * Observer of any value that forwards each change to a wrapped DialogClickListener, which also
 * serves as its FunctionDelegate for equality and hash code.
 */
package dalvivan.me.bookkeeping.ui.tinyfunc.note

import androidx.lifecycle.Observer
import dalvivan.me.lightbookkeeping.DialogClickListener
import dalvivan.me.lightbookkeeping.FunctionDelegate
import dalvivan.me.lightbookkeeping.FunctionDelegateHolder

class NoteFunctionObserver(private val function: DialogClickListener) : Observer<Any?>, FunctionDelegateHolder {
    override val functionDelegate: FunctionDelegate<*>
        get() = function

    /**
     * Same rule as DelegatingObserver, so the two classes compare equal when they wrap an equal
     * delegate.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionDelegateHolder) {
            functionDelegate == other.functionDelegate
        } else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}

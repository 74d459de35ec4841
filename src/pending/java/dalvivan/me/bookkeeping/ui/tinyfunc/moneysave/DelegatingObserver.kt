/*
 * Observer that forwards each change to a wrapped Function1, with equality and hash code taken
 * from that function.
 */
package dalvivan.me.bookkeeping.ui.tinyfunc.moneysave

import androidx.lifecycle.Observer
import dalvivan.me.lightbookkeeping.Function1
import dalvivan.me.lightbookkeeping.FunctionDelegate
import dalvivan.me.lightbookkeeping.FunctionDelegateHolder

class DelegatingObserver<T>(private val function: Function1<T?, Unit>) : Observer<T>, FunctionDelegateHolder {
    override val functionDelegate: FunctionDelegate<*>
        get() = function

    /**
     * Any Observer that is also a FunctionDelegateHolder with an equal delegate counts as equal,
     * even from another class.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionDelegateHolder) {
            functionDelegate == other.functionDelegate
        } else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}

/*
 * Wraps a plain function as a LiveData observer, so an observer can be found again by the function
 * it was built from.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionDelegateHolder {
    override fun onChanged(value: T) {
        function(value)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionDelegateHolder && functionDelegate == other.functionDelegate

    /**
     * Hashes the same function that equals compares, so wrappers that are equal also share a hash
     * code.
     */
    override fun hashCode() = functionDelegate.hashCode()

    override val functionDelegate: Function<*>
        get() = function
}

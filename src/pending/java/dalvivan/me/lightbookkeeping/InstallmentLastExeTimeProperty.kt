/*
 * Property reference to AppPreferences.installmentLastExeTime that reads and writes the value
 * directly, casting the receiver to AppPreferences on each access.
 */
package dalvivan.me.lightbookkeeping

import kotlin.jvm.internal.MutablePropertyReference0Impl
import dalvivan.me.base.core.AppPreferences

class InstallmentLastExeTimeProperty(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    AppPreferences::class.java,
    "installmentLastExeTime",
    "getInstallmentLastExeTime()J",
    0
) {
    override fun get(): Any? = (receiver as AppPreferences).installmentLastExeTime

    /**
     * Any Number is narrowed by toLong, so 3.9 is stored as 3.
     */
    override fun set(value: Any?) {
        (receiver as AppPreferences).installmentLastExeTime = (value as Number).toLong()
    }
}

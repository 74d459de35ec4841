/*
 * Exposes AppPreferences.periodLastExeTime as a mutable property reference: get and set cast the
 * bound receiver to AppPreferences and read or write its Long value.
 */
package dalvivan.me.lightbookkeeping

import kotlin.jvm.internal.MutablePropertyReference0Impl
import dalvivan.me.base.core.AppPreferences

class PeriodLastExeTimeProperty(receiver: Any) :
    MutablePropertyReference0Impl(
        receiver,
        AppPreferences::class.java,
        "periodLastExeTime",
        "getPeriodLastExeTime()J",
        0
    ) {
    override fun get(): Any? {
        return (receiver as AppPreferences).periodLastExeTime
    }

    /**
     * Any Number is accepted and narrowed with toLong, so an Int value is stored as a Long.
     */
    override fun set(value: Any?) {
        (receiver as AppPreferences).periodLastExeTime = (value as Number).toLong()
    }

}

@file:JvmName("CreditInfoExtKt")

package dalvivan.me.base.database.forlist.extrainfo

// Kotlin-side extensions over the Java CreditInfoKt helpers, as Kotlin callers import them.

fun String?.toCreditInfo(): CreditInfo? = this?.let { CreditInfoKt.toCreditInfo(it) }

fun CreditInfo.realBillDay(): String = CreditInfoKt.realBillDay(this)

fun CreditInfo.realRepaymentDay(): String = CreditInfoKt.realRepaymentDay(this)

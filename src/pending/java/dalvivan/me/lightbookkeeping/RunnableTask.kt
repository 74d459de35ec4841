/*
 * Abstract Runnable with public mutable timeout and enabled fields, defaulting to 0 and false.
 */
package dalvivan.me.lightbookkeeping

abstract class RunnableTask @JvmOverloads constructor(@JvmField var timeoutMillis: Long = 0, @JvmField var enabled: Boolean = false) : Runnable

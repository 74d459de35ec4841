/*
 * An open subclass of OooO00o that fixes both OooOOo and OooOOo0 to return true.
 */
package kotlinx.coroutines.channels

open class Oooo0<E> : OooO00o<E>() {
    final override fun OooOOo(): Boolean = true

    final override fun OooOOo0(): Boolean = true
}

/*
 * Declares a single method that takes a Throwable and returns a Boolean.
 */
package kotlinx.coroutines

interface Oooo0 : o0000oo {
  fun OooO0OO(exception: Throwable): Boolean
}

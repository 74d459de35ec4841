/*
 * Declares one method, offer, which takes an element of type E and returns a Boolean.
 */
package kotlinx.coroutines.channels

interface Oooo000<E> {
  fun offer(value: E): Boolean
}

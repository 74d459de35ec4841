/*
 * OooOo00 forwards OooO0oO.OooOoO0() to OooO0oo.OooOo0o without using its reason argument.
 */
package kotlinx.coroutines

class Oooo000(state: o000OOo0, @JvmField val OooO0oo: OooOOOO<*>) : o00<o000OOo0>(state) {
  override fun OooOo00(reason: Throwable) {
    OooO0oo.OooOo0o(OooO0oO.OooOoO0())
  }
}

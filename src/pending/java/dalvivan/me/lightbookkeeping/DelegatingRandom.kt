/*
 * Forwards nextBoolean, nextInt, nextBytes and the other random calls to the java.util.Random that
 * subclasses supply through getRandom.
 */
package dalvivan.me.lightbookkeeping

abstract class DelegatingRandom : RandomSource() {
  override fun nextBits(bitCount: Int): Int {
    // Upper bitCount bits of a random int; 0 when bitCount is 0
    return getRandom().nextInt().run {
      // b is all ones for bitCount 1 to 32 and zero for 0. The mask is needed because ushr(32)
      // shifts by 0 on the JVM and would return the whole int. Example: bitCount 8 shifts by 24,
      // giving 0 to 255.
      val b = -bitCount shr 31
      ushr(32 - bitCount).and(b)
    }
  }

  override fun nextBoolean(): Boolean {
    return getRandom().nextBoolean()
  }

  override fun nextBytes(array: ByteArray): ByteArray {
    getRandom().let {
      it.nextBytes(array)
    }
    return array
  }

  override fun nextDouble(): Double {
    return getRandom().nextDouble()
  }

  override fun nextFloat(): Float {
    return getRandom().nextFloat()
  }

  override fun nextInt(): Int {
    return getRandom().nextInt()
  }

  override fun nextLong(): Long {
    return getRandom().nextLong()
  }

  override fun nextInt(until: Int): Int {
    return getRandom().nextInt(until)
  }

  abstract fun getRandom(): java.util.Random
}

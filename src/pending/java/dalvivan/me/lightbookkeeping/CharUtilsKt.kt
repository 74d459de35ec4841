/*
 * Checks that a radix lies in 2..36 and tests whether a character is blank under either JDK check.
 */
package dalvivan.me.lightbookkeeping

fun checkRadix(radix: Int) {
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
    }
}

fun Char.isWhitespaceOrSpace() = Character.isWhitespace(this) || Character.isSpaceChar(this)

/*
 * Validates a floating-point literal in one pass, moving the cursors s and e inward from each end.
 * The stages run in order: trim, an optional sign, then either a hexadecimal mantissa or a decimal
 * mantissa or one of the words NaN and Infinity, then an exponent or a type suffix. A stage marks
 * failure by setting s to -1; s past e means the input ended there. Hexadecimal input must carry a
 * p exponent, while decimal input may stop after its digits.
 */
package dalvivan.me.lightbookkeeping

open class NumberFormatChecker : NumberCheckerBase() {
    companion object {
        /**
         * Checks whether [string], ignoring surrounding whitespace, is a floating-point literal:
         * a decimal number with optional exponent and f/d suffix, a hexadecimal number with a
         * binary exponent, NaN or Infinity, each with an optional sign.
         */
        @JvmStatic
        fun isValidNumber(string: String): Boolean {
            var e = string.length - 1
            var s = 0
            // Any char at or below a space counts as whitespace; an empty or blank string fails
            // here.
            while (s <= e && string[s] <= ' ') s++
            if (s > e) return false
            while (e > s && string[e] <= ' ') e--

            if (string[s] == '+' || string[s] == '-') s++
            if (s > e) return false

            var isHex = false
            if (string[s] == '0') {
                val next = s + 1
                if (next > e) return true
                // OR-ing with 0x20 folds an ASCII capital to lowercase, so both 'X' and 'x' match.
                if ((string[next].code or 0x20) == 'x'.code) {
                    s += 2
                    var i = s
                    while (i <= e) {
                        val c = string[i]
                        // Subtracting and then masking to 16 bits wraps chars below each range to
                        // large values, so one unsigned compare tests 0-9 and another tests
                        // a-f/A-F; '/' gives 0xffff and stops the scan.
                        if (((c - '0') and 0xffff) >= 10 && (((c.code or 0x20) - 'a'.code) and 0xffff) >= 6) break
                        i++
                    }
                    val hasIntDigits = s != i
                    if (i <= e) {
                        val hasFractionDigits: Boolean
                        if (string[i] == '.') {
                            i++
                            var j = i
                            while (j <= e) {
                                val c = string[j]
                                if (((c - '0') and 0xffff) >= 10 && (((c.code or 0x20) - 'a'.code) and 0xffff) >= 6) break
                                j++
                            }
                            hasFractionDigits = i != j
                            i = j
                        } else {
                            hasFractionDigits = false
                        }
                        // At least one hex digit is needed on one side of the point, so "0x."
                        // fails.
                        s = if (hasIntDigits || hasFractionDigits) i else -1
                    } else {
                        s = -1
                    }
                    // Ending here fails, so "0x1" is rejected for lacking a p exponent.
                    if (s == -1 || s > e) return false
                    isHex = true
                }
            }

            if (!isHex) {
                var i = s
                while (i <= e && ((string[i] - '0') and 0xffff) < 10) i++
                val hasIntDigits = s != i
                if (i > e) {
                    s = i
                } else {
                    val hasFractionDigits: Boolean
                    if (string[i] == '.') {
                        i++
                        s = i
                        while (s <= e && ((string[s] - '0') and 0xffff) < 10) s++
                        hasFractionDigits = i != s
                    } else {
                        s = i
                        hasFractionDigits = false
                    }
                    // With no digits, only a word fits, chosen by the length that is left; "-NaN"
                    // has s = 1 and e = 3 = s + 2.
                    if (!hasIntDigits && !hasFractionDigits) {
                        val special = when (e) {
                            s + 2 -> "NaN"
                            s + 7 -> "Infinity"
                            else -> null
                        }
                        // A matched word moves s past e, so the check below returns true and no
                        // suffix is allowed.
                        s = if (special == null || string.indexOf(special, s, false) != s) -1 else e + 1
                    }
                }
                if (s == -1) return false
                if (s > e) return true
            }

            // Exponent ('p' for hexadecimal, 'e' for decimal) or a lone f/d suffix
            var k = s + 1
            val marker = string[s].code or 0x20
            if (marker != (if (isHex) 'p'.code else 'e'.code)) {
                // Without an exponent, decimal input may end in exactly one f or d, as in "1.5f";
                // hexadecimal input always fails here.
                if (isHex || marker != 'f'.code && marker != 'd'.code || k <= e) return false
            } else {
                if (k > e) return false
                if (string[k] == '+' || string[k] == '-') {
                    k = s + 2
                    if (k > e) return false
                }
                val digitsStart = k
                while (k <= e && ((string[k] - '0') and 0xffff) < 10) k++
                if (k == digitsStart) return false
                if (k <= e) {
                    // After the exponent digits only one final f or d may remain, as in "1e5d" or
                    // "0x1p3f".
                    if (k != e) return false
                    val suffix = string[k].code or 0x20
                    if (suffix != 'f'.code && suffix != 'd'.code) return false
                }
            }

            return true
        }
    }
}

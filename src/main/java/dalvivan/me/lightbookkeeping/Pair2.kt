/*
 * A serializable pair whose toString renders both values as "(first, second)", for example (1, a).
 */
package dalvivan.me.lightbookkeeping

import java.io.Serializable

data class Pair2<A, B>(val first: A, val second: B) : Serializable {
    override fun toString(): String = StringBuilder()
        .append('(')
        .append(first)
        .append(", ")
        .append(second)
        .append(')')
        .toString()
}

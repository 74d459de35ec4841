package dalvivan.me.lightbookkeeping

object ListUtils {
    @JvmStatic
    fun <T> copyToArrayList(list: Collection<T>): ArrayList<T> = ArrayList(list)

    /** A new list: the first list's items, then the second's. */
    @JvmStatic
    fun <T> merge(first: Collection<T>, second: Collection<T>): List<T> = first + second

    /** The list's first item (the list must not be empty). */
    @JvmStatic
    fun <T> first(list: List<T>): T = list.first()
}

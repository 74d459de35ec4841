package dalvivan.me.lightbookkeeping

object ListUtils {
    @JvmStatic
    fun <T> copyToArrayList(list: Collection<T>): ArrayList<T> = ArrayList(list)
}

package dalvivan.me.lightbookkeeping

import java.util.concurrent.CopyOnWriteArrayList

/** The kind of list createList makes. */
enum class ListType { DEFAULT, COPY_ON_WRITE }

/** An empty mutable list of the given kind. */
fun <T> createList(type: ListType): MutableList<T> =
    if (type == ListType.COPY_ON_WRITE) CopyOnWriteArrayList() else ArrayList()

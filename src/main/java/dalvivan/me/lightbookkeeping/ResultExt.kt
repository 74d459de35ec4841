package dalvivan.me.lightbookkeeping

/**
 * Builders of the [ResultBoolean] values that view models post: a success carries its data, a
 * failure the error's message (and the data given with it, if any).
 */
fun <T> successResult(data: T): ResultBoolean<T> = ResultBoolean(true, "", data)

fun <T> successResult(): ResultBoolean<T> = ResultBoolean(true, "", null as T)

fun <T> successResultWithDefault(): ResultBoolean<T> = ResultBoolean(true, "", null as T)

fun <T> errorResult(error: Throwable, data: T? = null): ResultBoolean<T> =
    ResultBoolean(false, error.message ?: "", data as T)

fun <T> errorResultWithDefault(error: Throwable, data: T? = null): ResultBoolean<T> =
    ResultBoolean(false, error.message ?: "", data as T)

/*
 * Copies each key/value pair into a WorkManager Data, choosing the put method by the value's
 * runtime type.
 */
package dalvivan.me.lightbookkeeping

import androidx.work.Data

/**
 * workData 扩展，用法如下：
 * workDataOf(
 *   "name" to "刘备",
 *   ...
 * )
 */
fun workDataOf(vararg pair: Pair<String, Any?>): Data {
    // Values of any other type, null included, match no branch and are dropped without error, so
    // their keys are absent from the result.
    val builder = Data.Builder()
    pair.forEach { (first, second) ->
        when (second) {
            is String -> builder.putString(first, second)
            is Boolean -> builder.putBoolean(first, second)
            is Long -> builder.putLong(first, second)
            is Int -> builder.putInt(first, second)
            is Float -> builder.putFloat(first, second)
            is Double -> builder.putDouble(first, second)
        }
    }
    return builder.build()
}

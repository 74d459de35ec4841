/*
 * Represents an outcome as Success carrying data or Failure carrying error text.
 */
package dalvivan.me.lightbookkeeping

sealed interface ApiResult<out T> {
    data class Success<T>(val code: Int = 200, val data: T) : ApiResult<T>
    data class Failure(val code: Int = 400, val error: String = "") : ApiResult<Nothing>
}

/*
 * Maps ApiResponse codes to callbacks or exceptions and builds ResultInfo values. The failure
 * builders replace a null message with UNKNOWN_ERROR.
 */
package dalvivan.me.lightbookkeeping

/**
 * Turns server replies and errors into the [ResultInfo] values that view models post
 * (200 is success, 400 the default failure).
 */
object ResultUtils {
    private const val UNKNOWN_ERROR = "An unknown error occurred"

    /** 200 goes to [onSuccess]; the known error codes throw; any other code goes to [onFailure]. */
    @JvmStatic
    suspend fun <T> handleHttpResponse(
        response: ApiResponse<T>,
        onSuccess: suspend (T) -> Unit,
        onFailure: suspend (ApiResponse<T>) -> Unit
    ) {
        // For example, code 401 throws before either callback runs. Codes 201 and 400 both reach
        // onFailure.
        when (response.code) {
            200 -> onSuccess(response.data)
            500 -> throw IllegalStateException("Server internal error!")
            600 -> throw IllegalStateException("File exception!")
            401 -> throw IllegalStateException("Permission denied!")
            402 -> throw IllegalStateException("Incorrect request parameters!")
            403 -> throw IllegalStateException("请重新登录！")
            404 -> throw IllegalStateException("Access does not exist!")
            405 -> throw IllegalStateException("Method not allow!")
            else -> onFailure(response)
        }
    }

    /**
     * data defaults to null and is cast to T without a check, so a non-null T can still hold null.
     */
    @JvmStatic
    fun <T> successWithMessage(message: String = "", data: T? = null): ResultInfo<T> =
        ResultInfo(200, message, data as T)

    /**
     * An explicit null message also becomes UNKNOWN_ERROR, not only the default one.
     */
    @JvmStatic
    fun <T> resultWithCode(code: Int = 400, message: String? = UNKNOWN_ERROR): ResultInfo<T> =
        ResultInfo(code, message ?: UNKNOWN_ERROR, null as T)

    @JvmStatic
    fun <T> errorWithMessage(message: String? = UNKNOWN_ERROR): ResultInfo<T> =
        ResultInfo(400, message ?: UNKNOWN_ERROR, null as T)

    /**
     * Same as errorWithMessage: code 400 and no data.
     */
    @JvmStatic
    fun <T> failureResultWithDefault(message: String? = UNKNOWN_ERROR): ResultInfo<T> =
        errorWithMessage(message)
}

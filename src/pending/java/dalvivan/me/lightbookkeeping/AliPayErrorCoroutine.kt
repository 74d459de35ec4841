/*
 * Reports a failed API response by posting its message and code as a Failure to the view model's
 * payResult.
 */
package dalvivan.me.lightbookkeeping

class AliPayErrorCoroutine(private val viewModel: ProViewModel) {
    suspend fun run(response: ApiResponse<*>) {
        viewModel.payResult.value =
            ApiFailure.Failure(response.message, response.code)
    }
}

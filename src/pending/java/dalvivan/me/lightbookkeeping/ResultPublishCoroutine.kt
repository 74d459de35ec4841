/*
 * Posts the response's code and message to bindResult as a failure.
 */
package dalvivan.me.lightbookkeeping

suspend fun ProfileViewModel.publishResult(result: ApiResponse<String>){
    bindResult.value = ApiResult.Failure(result.code,result.message)
}

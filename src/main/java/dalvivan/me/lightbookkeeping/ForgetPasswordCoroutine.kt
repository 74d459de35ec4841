/*
 * Calls resetPassword for the email and new password on AppDispatchers.PRIMARY, then back in the
 * caller's context lets ResultUtils.handleHttpResponse choose between posting a
 * success-with-message result or a result carrying the response's code and message to
 * resultLiveData.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.withContext

/**
 * 重置指定邮箱的密码，并把请求结果写入 resultState
 */

class ForgetPasswordCoroutine(private val viewModel: AuthViewModel,
                              private val targetEmail: String,
                              private val newPassword: String) : suspend () -> Unit {
    override suspend fun invoke() {
        val httpResult = withContext(AppDispatchers.PRIMARY) { viewModel.userAuthApi.resetPassword(targetEmail, newPassword) }

        ResultUtils.handleHttpResponse(httpResult, { viewModel.resultLiveData.value = ResultUtils.successWithMessage<String>() }, { viewModel.resultLiveData.value = ResultUtils.resultWithCode(it.code, it.message) })
    }
}

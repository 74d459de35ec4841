/*
 * Signs in with QQ user details on the IO dispatcher, then saves the returned user info on success
 * or sets signInResult to the response's code and message on failure.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignInByQqCoroutine (
  private val viewModel: AuthViewModel,
  private val qqUserInfo: QqUserInfo,
) {
  suspend operator fun invoke() {
    val result = withContext(Dispatchers.IO) {
      viewModel.userAuthApi.signInThirdParty(
        qqUserInfo.userId,
        "",
        qqUserInfo.userAvatar,
        qqUserInfo.userName
      )
    }
    ResultUtils.handleHttpResponse(
      result,
      { viewModel.saveUserInfo(it) },
      {
        viewModel.signInResult.value = ResultUtils.resultWithCode(
          it.code,
          message = it.message
        )
      },
    )
  }
}

/*
 * Handles a failed WeChat payment by clearing the stored pay parameters, then posting the error
 * message on an event bus.
 */
package dalvivan.me.lightbookkeeping

import com.jeremyliao.liveeventbus.LiveEventBus

class PayByWeChatErrorHandler(private val viewModel: ProViewModel) {
    suspend operator fun invoke(throwable: Throwable) {
        viewModel.weChatPayParams = ""
        LiveEventBus.get("WECHAT_PAY_FAILED").post(throwable.localizedMessage)
    }
}

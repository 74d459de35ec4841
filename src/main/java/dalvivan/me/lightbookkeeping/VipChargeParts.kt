package dalvivan.me.lightbookkeeping

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.afollestad.materialdialogs.MaterialDialog
import dalvivan.me.settings.ui.user.vip.VipChargeActivity

/** The server's VIP answer (vip/info): the user as the server holds it, the VIP functions and the plans on sale. */
data class VipInfo(val userInfo: UserInfo, val functions: List<VipFunction>, val products: List<VipType>)

/** A VIP function of the charge page's list. */
data class VipFunction(val name: String, val desc: String, val iconUrl: String)

/** The answer to an activation code (vip/charge/activation-code). */
class ActivationResult

/** The answer to an Alipay order poll (vip/ali-pay/polling-result/v2). */
class AliPayPollingResult(val success: Boolean)

/** An AI pro plan (vip/info/aipro). */
class ProType

/** The charge page's VIP request: the server's answer goes to data (VipInfoObserver shows it). */
class VipInfoRequest(private val viewModel: VipChargeViewModel, private val data: MutableLiveData<ResultInfo<VipInfo>>) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.getVipAndUserInfo(data)
}

/** The charge dialog's confirm: the plan is paid for through Alipay (the page's view model), and the dialog closes. */
class ChargeConfirmClick(private val dialog: MaterialDialog, private val activity: VipChargeActivity, private val vipType: VipType) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        activity.viewModel.payByAliPay(activity, vipType.type)
        dialog.dismiss()
    }
}

/** A list's header line: the text of textRes, bold, with the page's padding; not yet attached. */
fun RecyclerView.createHeaderTextView(textRes: Int): View = TextView(context).apply {
    setText(textRes)
    setTypeface(typeface, Typeface.BOLD)
    val padding = DimensionUtils.dp(context, 16f)
    setPadding(padding, padding, padding, padding / 2)
}

/** A list's footer line: the text of textRes, small and centred; color (when not 0) tints it. */
fun RecyclerView.createFooterTextView(textRes: Int, color: Int): View = TextView(context).apply {
    setText(textRes)
    textSize = 12f
    if (color != 0) setTextColor(color)
    textAlignment = View.TEXT_ALIGNMENT_CENTER
    val padding = DimensionUtils.dp(context, 12f)
    setPadding(padding, padding, padding, padding)
}

/** Redeems an activation code for the signed-in user on the app's server; the answer goes to data. */
class ActivateCodeTask(private val viewModel: VipChargeViewModel, private val activationCode: String, private val data: MutableLiveData<ResultInfo<ActivationResult>>) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = withContext(Dispatchers.IO) { viewModel.vipService.activateCode(UserSession.currentUserId(), activationCode) }
        ResultUtils.handleHttpResponse(response, { data.value = ResultUtils.successWithMessage(data = it) }, {
            data.value = ResultUtils.resultWithCode(it.code, it.message)
        })
    }
}

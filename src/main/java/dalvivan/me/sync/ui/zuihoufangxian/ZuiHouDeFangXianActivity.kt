/*
 * Shows a screen where the repository's two data conversions can be run only after a 30-second
 * countdown and a confirmation dialog. initView starts the timer and disables the button, and
 * onFinish enables it again. A click hands the work to confirm. The conversion runs on an IO
 * coroutine, and a Main-scope coroutine awaits it to show the success alert. createBinding builds
 * the view binding by hand, and onDestroy stops both the timer and the Main scope.
 */
package dalvivan.me.sync.ui.zuihoufangxian

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import dalvivan.me.lightbookkeeping.AccountBookRepository
import dalvivan.me.lightbookkeeping.BaseActivity5 as BaseActivity
import dalvivan.me.lightbookkeeping.R
import androidx.viewbinding.ViewBindings as ViewBindingHelper
import dalvivan.me.lightbookkeeping.ZuiHouDeFangXianBinding
import dalvivan.me.lightbookkeeping.visibleOrGone
import org.koin.android.ext.android.inject

/**
 * 逆天转换：倒计时结束后才允许执行数据转换
 */
class ZuiHouDeFangXianActivity : BaseActivity<ZuiHouDeFangXianBinding>() {

    /**
     * Koin resolves the repository lazily, on first access, which happens only inside the confirm
     * callback.
     */
    private val accountBookRepository: AccountBookRepository by inject()

    private val uiScope = CoroutineScope(Main)

    /**
     * Runs 30000 ms in total with a tick every 1000 ms; the callbacks read binding only when they
     * fire, after initView.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(30000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Adding 1 rounds up, so about 29990 ms left gives 29 + 1 = 30 and the last tick shows
            // 1 rather than 0.
            val remainingSeconds = millisUntilFinished / 1000 + 1
            val text = "转换数据（需再次确认）($remainingSeconds)"
            binding.btnExecuteConvert.text = text
        }

        // This is the only place the button is enabled again, with full opacity and its label
        // without the counter.
        override fun onFinish() {
            binding.btnExecuteConvert.alpha = 1.0f
            binding.btnExecuteConvert.isEnabled = true
            binding.btnExecuteConvert.text = "转换数据（需再次确认）"
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar(titleText = "逆天转换")

        // 是否显示原因说明
        val isFromRestore = intent.getBooleanExtra("KEY_SHOW_REASON", false)

        // 显示或隐藏提示信息
        binding.llReason.visibleOrGone(isFromRestore)

        // 启动30秒倒计时
        countDownTimer.start()

        // 初始禁用按钮
        binding.btnExecuteConvert.alpha = 0.6f
        binding.btnExecuteConvert.isEnabled = false

        binding.btnExecuteConvert.setOnClickListener {
            confirm("请再次确认", "转换过程可能耗时几分钟\n过程可能显示卡顿现象，请不要终止，以免发生意外", "开始") {
                shortToast("正在转换数据，可能耗时几分钟，请勿退出")
                val repository = accountBookRepository
                // The two conversions run in sequence on one IO coroutine, simplified first and
                // then traditional.
                val conversion = CoroutineScope(IO).async {
                    repository.convertToChineseVersion()
                    repository.convertToTranditionalVersion()
                }
                // The await runs on Main, so the alert is shown on the UI thread once both
                // conversions are done.
                uiScope.launch {
                    conversion.await()
                    alert("转换数据成功", "数据库中类目名称已成功替换为繁体和简体对应的字符")
                }
            }
        }

        binding.tvLink.setOnClickListener {
            longToast("新版软件中(可能会)优化了对繁简符号的支持")
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // 清理倒计时
        countDownTimer.cancel()
        // This drops only the pending alert; the conversion job belongs to its own IO scope.
        uiScope.cancel()
    }

    override fun createBinding(): ZuiHouDeFangXianBinding {
        val inflater: LayoutInflater = layoutInflater
        val group: ViewGroup = getContentContainer()
        // The view is inflated unattached and then added by hand to the container that
        // getContentContainer returns.
        val view: View = inflater.inflate(R.layout.zuihoudefangxian_activity, group, false)
        group.addView(view)
        // 记录当前查找的控件 ID，缺失时用于报错
        var viewId = R.id.btnExecuteConvert
        val button = ViewBindingHelper.findChildViewById(view, viewId) as MaterialButton?
        if (button != null) {
            viewId = R.id.llReason
            val layout = ViewBindingHelper.findChildViewById(view, viewId) as LinearLayout?
            if (layout != null) {
                viewId = R.id.tvLink
                val textView = ViewBindingHelper.findChildViewById(view, viewId) as TextView?
                if (textView != null) {
                    // The cast requires the layout's root to be a LinearLayout.
                    return ZuiHouDeFangXianBinding(view as LinearLayout, button, layout, textView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

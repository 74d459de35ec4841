/*
 * Screen that shows one kind of locally stored log, chosen by the intent's log type, and offers to
 * clear or send it. The log type decides which source is read, which file the reset button deletes
 * and what the send listener receives. A default text from the intent stands in whenever the log
 * is blank.
 */
package dalvivan.me.base.ui

import android.os.Build
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import dalvivan.me.lightbookkeeping.AppLogger
import dalvivan.me.lightbookkeeping.BackupLogger
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity
import dalvivan.me.lightbookkeeping.ColorRes2
import dalvivan.me.lightbookkeeping.ColorResolver
import dalvivan.me.lightbookkeeping.ErrorLogger
import dalvivan.me.lightbookkeeping.EventInstallLogger
import dalvivan.me.lightbookkeeping.EventPeriodLogger
import dalvivan.me.lightbookkeeping.FileSizeFormatter
import dalvivan.me.lightbookkeeping.FlowItemConverter
import dalvivan.me.lightbookkeeping.LogActivityBinding
import dalvivan.me.lightbookkeeping.LogType
import dalvivan.me.lightbookkeeping.SendLogClickListener
import dalvivan.me.lightbookkeeping.StringUtils3
import dalvivan.me.lightbookkeeping.ViewUtils

class NormalLogAct : BaseViewBindingActivity<LogActivityBinding>() {
    override fun initImmersionBar() {
        // Tints the status and navigation bars with the same secondary page background color;
        // init() must come last to apply the settings.
        ImmersionBar.with(this).apply {
            statusBarColorInt(ColorResolver.resolve(this@NormalLogAct, ColorRes2.colorPageRootBgSecondary))
            navigationBarColorInt(ColorResolver.resolve(this@NormalLogAct, ColorRes2.colorPageRootBgSecondary))
            autoDarkModeEnable(true)
            init()
        }
    }

    override fun createBinding(): LogActivityBinding {
        return LogActivityBinding.inflate(layoutInflater)
    }

    /**
     * 读取保存在手机本地的日志并显示
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        // Uses the typed getter on API 33 and later and the deprecated cast below it. A missing or
        // wrong-typed extra returns early, leaving the text empty and no click listeners set.
        val logType: LogType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("KEY_LOG_TYPE", LogType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("KEY_LOG_TYPE") as? LogType
        } ?: return

        // An absent default text becomes an empty string.
        val defaultContent = intent.getStringExtra("KEY_DEFAULT_CONTENT").orEmpty()
        // Each file source is read whole as UTF-8 lines. ERROR lines are rejoined as they are,
        // while BACKUP and both EVENT logs pass through FlowItemConverter first; AUTO_BILL takes
        // ErrorLogger's content directly.
        val content: String = when (logType) {
            LogType.ERROR -> AppLogger.logFile().readLines(Charsets.UTF_8).joinToString("\n")
            LogType.BACKUP -> FlowItemConverter.convert(BackupLogger.logFile().readLines(Charsets.UTF_8))
                .joinToString("\n")
            LogType.EVENT_PERIOD -> FlowItemConverter.convert(
                EventPeriodLogger.logFile().readLines(Charsets.UTF_8)
            ).joinToString("\n")
            LogType.EVENT_INSTAL -> FlowItemConverter.convert(
                EventInstallLogger.logFile().readLines(Charsets.UTF_8)
            ).joinToString("\n")
            LogType.AUTO_BILL -> ErrorLogger.content()
        }.let {
            // A blank log shows the default text instead.
            if (StringUtils3.blank(it)) {
                defaultContent
            } else {
                it
            }
        }

        binding.tvLogContent.text = content

        // The first argument selects which action the shared listener runs
        // (DispatchClickListener's action 3, whose other actions need screens not in the build):
        // the log's file is deleted, then the default text is shown.
        binding.tvResetLog.setOnClickListener {
            // Deletes the file that matches the type read above; for AUTO_BILL that is
            // ErrorLogger's file, whose content was shown.
            when (logType) {
                LogType.ERROR -> AppLogger.logFile().delete()
                LogType.BACKUP -> BackupLogger.logFile().delete()
                LogType.EVENT_PERIOD -> EventPeriodLogger.logFile().delete()
                LogType.EVENT_INSTAL -> EventInstallLogger.logFile().delete()
                LogType.AUTO_BILL -> ErrorLogger.logFile().delete()
            }
            binding.tvLogContent.text = defaultContent
        }
        // 10485760 bytes = 10 MB
        binding.tvResetLog.text = "清空 (超过${FileSizeFormatter.format(10485760L)}时自动重置)"

        // Sending is enabled only when the screen shows real log text. For example, an empty log
        // file yields blank content, which was replaced by defaultContent, so the flag is false
        // and the button is disabled. The flag is computed once here and also passed to the
        // listener.
        val contentAvailable = !(StringUtils3.blank(content) || content == defaultContent)
        ViewUtils.setEnabled(binding.tvSendLog, contentAvailable)
        binding.tvSendLog.setOnClickListener(SendLogClickListener(contentAvailable, logType, this))
    }
}

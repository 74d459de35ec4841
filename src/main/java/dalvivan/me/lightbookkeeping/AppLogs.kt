package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.YiYuApp
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A log file of the app's files folder (logs/<name>): log appends a dated entry, and a file past
 * 10 MB (10485760 bytes, as the log viewer says) starts over.
 */
open class AppLogFile(private val name: String) {
    /** The log's file, made empty when it is not there yet. */
    fun logFile(): File = File(YiYuApp.getInstance().filesDir, "logs" + File.separator + name).also {
        it.parentFile?.mkdirs()
        it.createNewFile()
    }

    @Synchronized
    fun log(message: String) {
        val file = logFile()
        if (file.length() > 10485760L) file.writeText("")
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        file.appendText("$time $message\n", Charsets.UTF_8)
    }

    /** The whole log, or "" while nothing was logged. */
    fun content(): String = logFile().readText(Charsets.UTF_8)
}

/** The app's error log. */
object AppLogger : AppLogFile("error.log")

object BackupLogger : AppLogFile("backup.log")

object EventPeriodLogger : AppLogFile("event_period.log")

object EventInstallLogger : AppLogFile("event_install.log")

/** The auto-bill log. */
object ErrorLogger : AppLogFile("auto_bill.log") {
    /** An entry with where it comes from and the link or screen it is about. */
    fun log(source: LogSource, about: String?, message: String) = log("[$source] $about $message")
}

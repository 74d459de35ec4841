package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope
import dalvivan.me.home.ui.versionupdate.VersionUpdate

class DetectAppNewVersionSuspend {
    // Logs the failure and emits no version update.
    suspend fun invoke(scope: LiveDataScope<VersionUpdate?>, e: Throwable) {
        // A null message is logged as "unknown".
        AppLogger.log("yiyujizhang\n" + (e.message ?: "unknown"))
        scope.emit(null)
    }
}

/*
 * Shows a version update passed in the intent as plain text; a touch outside closes the screen
 * only when the update is not forced.
 */
package dalvivan.me.base.helper.versionupdate

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** Shows the newer version that VersionUpdateWorker found (extra KEY_UPDATE_VERSION). */
class UpdateVersionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val update = intent.getSerializableExtra("KEY_UPDATE_VERSION") as? VersionUpdate
        setContentView(TextView(this).apply {
            text = listOfNotNull(update?.versionName, update?.content).joinToString("\n")
        })
        // A missing or unreadable extra counts as not forced, so the screen can still be closed.
        setFinishOnTouchOutside(update?.forceUpdate != true)
    }
}

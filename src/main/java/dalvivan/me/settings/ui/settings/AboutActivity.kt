/*
 * Shows the app's label and version name in one padded TextView built in code, with no layout
 * file; a null versionName would show as the text null.
 */
package dalvivan.me.settings.ui.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import dalvivan.me.lightbookkeeping.R

/** The about page opened from AppSettingsActivity: the app's name and version. */
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings_app_about)
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        setContentView(TextView(this).apply {
            setPadding(48, 48, 48, 48)
            text = "${applicationInfo.loadLabel(packageManager)} $version"
        })
    }
}

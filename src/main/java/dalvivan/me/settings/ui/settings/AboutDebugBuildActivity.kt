/*
 * Shows four lines in a padded TextView built in code: package name, version name with version
 * code, brand and model, and Android release with SDK level.
 */
package dalvivan.me.settings.ui.settings

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.PackageInfoCompat
import dalvivan.me.lightbookkeeping.R

/** The build behind the about page's "Hi~": package, version name and code, and the device it runs on. */
class AboutDebugBuildActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.debug_build)
        val info = packageManager.getPackageInfo(packageName, 0)
        setContentView(TextView(this).apply {
            setPadding(48, 48, 48, 48)
            // PackageInfoCompat gives the long version code on every API level; e.g. name 1.2 and
            // code 12 read as 1.2 (12).
            text = listOf(
                packageName,
                "${info.versionName} (${PackageInfoCompat.getLongVersionCode(info)})",
                "${Build.BRAND} ${Build.MODEL}",
                "Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})"
            ).joinToString("\n")
        })
    }
}

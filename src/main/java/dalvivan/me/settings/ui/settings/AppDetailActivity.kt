/*
 * Shows a plain text page titled with the other-apps string, holding the iOS app's name string
 * with 48 pixels of padding on each side.
 */
package dalvivan.me.settings.ui.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import dalvivan.me.lightbookkeeping.R

/** The about page's other app (its iOS version): its name. */
class AppDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.other_apps)
        setContentView(TextView(this).apply {
            setPadding(48, 48, 48, 48)
            setText(R.string.app_ios)
        })
    }
}

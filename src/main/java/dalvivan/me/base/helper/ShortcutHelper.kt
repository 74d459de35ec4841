/*
 * Rebuilds the app's dynamic launcher shortcuts: refresh builds one shortcut that opens the
 * new-record screen and puts it in place of every dynamic shortcut set before.
 */
package dalvivan.me.base.helper

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import dalvivan.me.lightbookkeeping.R

/** The app's launcher shortcuts: refresh sets them anew (the one to add a record). */
object ShortcutHelper {
    @JvmStatic
    fun refresh(context: Context) {
        // The activity is named by a string, so the class is not checked at compile time; the
        // shortcut always passes 0 as KEY_INDICATE_TYPE.
        val intent = Intent(Intent.ACTION_VIEW).setClassName(context,
            "dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity").putExtra("KEY_INDICATE_TYPE", 0)
        val info = ShortcutInfoCompat.Builder(context, "shortcut_new_record")
            .setShortLabel(context.getString(R.string.record_add_new))
            .setIcon(IconCompat.createWithResource(context, R.drawable.pinned_shortcut_remember))
            .setIntent(intent)
            .build()
        // Clearing first leaves this shortcut as the only dynamic one, dropping any others set
        // earlier.
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        ShortcutManagerCompat.addDynamicShortcuts(context, listOf(info))
    }
}

package dalvivan.me.lightbookkeeping

import android.content.Context
import android.widget.ImageView
import dalvivan.me.base.database.entities.RecordCategory

/** Logs this text at debug level under the app's tag. */
fun String.logDebug() = logDebug(this)

/** Shows the category's icon, unselected. */
fun ImageView.setCategoryIcon(context: Context, category: RecordCategory) {
    CoroutineUtils.setCategoryIcon(this, context, category)
    isSelected = false
}

/** Shows the category's icon in its selected state. */
fun ImageView.setSelectedCategoryIcon(context: Context, category: RecordCategory) {
    CoroutineUtils.setCategoryIcon(this, context, category)
    isSelected = true
}

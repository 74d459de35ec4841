/*
 * A single-line text view that loads its typeface from the app's assets, takes its letter spacing
 * from a dimension resource, ends overflow with an ellipsis and draws faux bold through its paint.
 */
package dalvivan.me.base.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.getDimenFloat

class DigitalFontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        typeface = Typeface.createFromAsset(context.assets, "TYPEFACE_PATH_IN_ASSET")

        letterSpacing = context.getDimenFloat(R.dimen.text_view_letter_spacing)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        // Fake bold thickens glyphs while drawing, so the text looks bold whatever weight the
        // loaded typeface has.
        paint.isFakeBoldText = true
    }
}

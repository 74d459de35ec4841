/*
 * A single-line row view whose title and optional right arrow come from XML attributes, with a
 * fixed text color, ripple background and vertically centered text. The init block reads
 * attributes first and only then applies the style, because applyStyle uses the title and arrow
 * flag that readAttributes sets. In the other order the field defaults would always be shown.
 */
package dalvivan.me.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.applyStripFont
import dalvivan.me.lightbookkeeping.getColorCompat
import dalvivan.me.lightbookkeeping.setRightDrawable

class SingleStripItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {


    /**
     * Used when the view is built in code (attrs null) or the XML leaves out the title.
     */
    private var title = "ITEM TITLE"
    private var showRightArrow = true

    init {
        readAttributes(context, attrs)
        applyStyle(context)
    }

    private fun applyStyle(context: Context) {
        setTextColor(context.getColorCompat(R.color.colorDarkMediumToWhite))
        applyStripFont()
        setBackgroundResource(R.drawable.ripple_round_all_12_white_to_dark_medium)
        val defaultPadding = resources.getDimensionPixelOffset(R.dimen.single_strip_item_padding)
        // The end side takes its own dimension, while start, top and bottom share the default
        // padding.
        setPadding(
            defaultPadding,
            defaultPadding,
            resources.getDimensionPixelOffset(R.dimen.strip_item_insider_padding),
            defaultPadding
        )
        gravity = Gravity.CENTER_VERTICAL
        text = title
        if (showRightArrow) setRightDrawable(R.drawable.arrow_right)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SingleStripItem)
            // A missing title attribute falls back to the same placeholder as the field default,
            // so both ways of building the view agree.
            title = a.getString(R.styleable.SingleStripItem_single_item_title) ?: "ITEM TITLE"
            showRightArrow = a.getBoolean(R.styleable.SingleStripItem_single_show_right_arrow, true)
            a.recycle()
        }
    }
}

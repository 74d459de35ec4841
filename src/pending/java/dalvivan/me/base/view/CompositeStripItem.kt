/*
 * A horizontal row built in code from XML attributes, with a left part chosen by the title mode
 * and a right part chosen by the item mode. Title mode 0 adds one weighted title, and mode 1 adds
 * a weighted vertical column with the title above a smaller description. Item mode 0 adds a right
 * tip text and, if enabled, an arrow. Item mode 1 adds a switch that reports changes to a callback
 * that can be replaced. readAttributes must run before buildLayout because the modes and texts
 * decide which children exist, and each setter only affects views that its mode built.
 */
package dalvivan.me.base.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.applyStripFont
import dalvivan.me.lightbookkeeping.getColorCompat
import dalvivan.me.lightbookkeeping.getDimenOffset

class CompositeStripItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Set only in item mode 1 and null in every other mode, so callers must null-check it.
     */
    var switchButton: SwitchCompat? = null

    /**
     * 0 gives tip text plus optional arrow and 1 gives a switch. Any other value matches no
     * branch, so no right part is added.
     */
    private var itemMode = 0
    /**
     * 0 gives a single title and 1 gives a title with a description. Any other value adds no left
     * part and no padding.
     */
    private var titleMode = 0
    private var title = ""
    private var titleDescription = ""
    private var showRightArrow = true
    private var rightTip = ""

    /**
     * Built only in item mode 0, so setDescription does nothing in other modes.
     */
    private var descriptionView: TextView? = null
    /**
     * Built only in title mode 1, so setTitleDescription does nothing in other modes.
     */
    private var titleDescriptionView: TextView? = null

    /**
     * The default ignores the state. The switch listener reads this field on each change, so a
     * callback set after layout still takes effect.
     */
    private var onCheckedListener = { b: Boolean -> Unit }

    init {
        gravity = Gravity.CENTER
        readAttributes(context, attrs)
        buildLayout(context)
    }

    private fun buildLayout(c: Context) {
        when (titleMode) {
            0 -> {
                // Mode 0 pads only the top and bottom; horizontal spacing comes from the title's
                // start margin and the tip's end margin.
                val verticalPadding = c.getDimenOffset(R.dimen.composite_title_padding)
                setPadding(0, verticalPadding, 0, verticalPadding)

                val titleParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = c.getDimenOffset(R.dimen.composite_strip_item_parts_margin)
                    // Weight 1 makes the title take the leftover width, which pushes the right
                    // part to the end edge.
                    weight = 1f
                }
                TextView(c).apply {
                    layoutParams = titleParams
                    text = title
                    setTextColor(c.getColorCompat(R.color.colorDarkMediumToWhite))
                    applyStripFont()
                    maxLines = 1
                    // Caps the title at about six ems and ends it with an ellipsis, so a long
                    // title stays on one line.
                    maxEms = 6
                    ellipsize = TextUtils.TruncateAt.END
                }.let(::addView)
            }
            1 -> {
                setPadding(
                    c.getDimenOffset(R.dimen.composite_title_desc_start),
                    c.getDimenOffset(R.dimen.composite_title_desc_top_bottom_end),
                    c.getDimenOffset(R.dimen.composite_title_desc_top_bottom_end),
                    c.getDimenOffset(R.dimen.composite_title_desc_top_bottom_end)
                )
                val titleDescriptionMargin = c.getDimenOffset(R.dimen.composite_title_and_desc_margin)
                val titleView = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The title gets this margin below and the description gets it above, so
                        // the gap is twice the dimension; for example, 4px gives an 8px gap.
                        setMargins(0, 0, 0, titleDescriptionMargin)
                    }
                    setTextColor(c.getColorCompat(R.color.colorDarkMediumToWhite))
                    applyStripFont()
                    maxLines = 1
                    text = title
                }
                val descriptionTextView = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The end margin reuses the start padding dimension, which keeps the
                        // description apart from the right part.
                        setMargins(0, titleDescriptionMargin, c.getDimenOffset(R.dimen.composite_title_desc_start), 0)
                    }
                    setTextColor(c.getColorCompat(R.color.colorDarkMinToWhiteDim))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    text = titleDescription
                }.also { titleDescriptionView = it }
                // Title and description stacked vertically, taking the remaining width
                LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        weight = 1f
                    }
                    orientation = LinearLayout.VERTICAL
                    // The column is start-aligned and vertically centered, even though the outer
                    // row centers its children.
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    addView(titleView)
                    addView(descriptionTextView)
                }.let(::addView)
            }
        }

        // This end margin applies only to the tip text; the arrow and the switch share margin-free
        // params.
        val descriptionParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { marginEnd = c.getDimenOffset(R.dimen.composite_strip_item_parts_margin) }
        val switchOrImageViewParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        when (itemMode) {
            0 -> {
                TextView(context).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    layoutParams = descriptionParams
                    text = rightTip
                    setTextColor(c.getColorCompat(R.color.colorDarkMinToWhiteDim))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    maxLines = 1
                    maxEms = 12
                    ellipsize = TextUtils.TruncateAt.END
                }.also(::addView).also { descriptionView = it }

                // The arrow is optional, so when it is off the tip text is the last child at the
                // end edge.
                if (showRightArrow) ImageView(context).apply {
                    // ImageView has no gravity, so this sets the gravity of this layout
                    gravity = Gravity.CENTER_VERTICAL
                    layoutParams = switchOrImageViewParams
                    setImageResource(R.drawable.arrow_right)
                }.let(::addView)
            }
            1 -> {
                // Assigned below to a SwitchCompat field, so TintSwitch must be a SwitchCompat
                // subtype.
                TintSwitch(context).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    layoutParams = switchOrImageViewParams
                }.also(::addView).also {
                    it.setOnCheckedChangeListener { _, isChecked ->
                        onCheckedListener(isChecked)
                    }
                }.also { switchButton = it }
            }
        }
        // The background is the same for every mode and is set after all children are added.
        setBackgroundResource(R.drawable.ripple_round_all_12_white_to_dark_medium)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.CompositeStripItem)
            // When attrs is null, every field keeps its default: both modes 0, empty texts and the
            // arrow shown.
            itemMode = a.getInt(R.styleable.CompositeStripItem_composite_item_mode, 0)
            titleMode = a.getInt(R.styleable.CompositeStripItem_composite_title_mode, 0)
            title = a.getString(R.styleable.CompositeStripItem_composite_item_title).orEmpty()
            titleDescription = a.getString(R.styleable.CompositeStripItem_composite_title_desc).orEmpty()
            showRightArrow = a.getBoolean(R.styleable.CompositeStripItem_composite_show_right_arrow, true)
            rightTip = a.getString(R.styleable.CompositeStripItem_composite_right_tip).orEmpty()
            a.recycle()
        }
    }

    fun setOnCheckedListener(onCheckedListener: (Boolean) -> Unit) {
        this.onCheckedListener = onCheckedListener
    }

    fun setDescription(description: String?) {
        // A null argument clears the text to an empty string instead of failing.
        descriptionView?.text = description.orEmpty()
    }

    fun setTitleDescription(description: String?) {
        titleDescriptionView?.text = description.orEmpty()
    }
}

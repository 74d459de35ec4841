/*
 * Builds a settings-style list row entirely in code from styled attributes. It can show an
 * optional left icon and a title area, which is either one line or a title with a description
 * below, with an optional red dot. On the right it shows either a shortened description with an
 * optional tip icon, or a switch. The init block reads the attributes into fields and then calls
 * buildViews, which creates and adds the children in order and keeps references so the setters can
 * update them later. setTitleMode and setTitleRedNotice remove every child and call buildViews
 * again, so the stored fields, not the old views, decide what the rebuilt row shows. Switch events
 * are routed through the replaceable checkedChangeListener field and the separate onCheckedChanged
 * callback.
 */
package dalvivan.me.base.view.listitem

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.switchmaterial.SwitchMaterial
import dalvivan.me.lightbookkeeping.R.attr as AttrIds
import dalvivan.me.lightbookkeeping.ColorStateRes
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.ResourceUtils
import dalvivan.me.lightbookkeeping.StringRes as StringIds
import dalvivan.me.lightbookkeeping.Styleable
import dalvivan.me.lightbookkeeping.dp
import dalvivan.me.lightbookkeeping.sp

/**
 * 组合模式列表项。
 *
 * 这个列表项的特点是左侧可选指示图标和标题，右侧可选描述（使用省略号）或开关，以及右侧的“>”指示意味这个条目可点击。
 */
class CompositeItem @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Set by either title mode and read by getTitle, so it stays null when titleMode is neither 0
     * nor 1.
     */
    var titleView: TextView? = null
        private set
    private var rightDescView: TextView? = null
    var titleIconImageView: ImageView? = null
        private set
    var titleDescriptionView: TextView? = null
        private set
    private var rightTipIconView: ImageView? = null
    private var switchView: SwitchMaterial? = null

    /**
     * -1 means no left icon, and buildViews then adds no ImageView for it.
     */
    var titleIconRes: Int = -1
        private set
    /**
     * After init this holds pixels: the attribute's dimension, or dp(24f) when the attribute is
     * absent, truncated to Int.
     */
    var titleIconSize: Int = 24
        private set
    /**
     * -1 is read as no tint, so no color filter is applied to the left icon.
     */
    var titleIconTint: Int = -1
    private var title: CharSequence = ""
    private var titleDesc: CharSequence = ""
    private var rightDesc: CharSequence = ""
    /**
     * -1 makes the right text use the label color state list instead of a single color.
     */
    var rightDescColor = -1
    var showRightIcon: Boolean = true
    private var rightTipIconRes: Int = -1
    /**
     * Given in dp and converted only when the tip icon is built.
     */
    private val rightTipIconSize: Int = 20
    private var backgroundRes: Int = -1
    private var needHorizontalPadding: Boolean = true
    private val titleBold: Boolean
    private val titleDescNoLineLimit: Boolean
    private var titleMode: Int = 0
    private var titleRedNotice: Boolean = false
    /**
     * Already in pixels, so it is applied with COMPLEX_UNIT_PX.
     */
    private val rightDescTextSize: Float
    /**
     * 0 gives right text plus an optional tip icon, 1 gives a switch, and any other value adds
     * neither.
     */
    private val rightDescMode: Int
    /**
     * Set for standalone rows: it selects 16dp vertical padding and a rounded ripple background
     * when no background is given.
     */
    private var independent: Boolean = false
    private val remarkMode: Boolean

    /**
     * Receives (pressed, checked) in that order. The switch's listener reads this field at event
     * time, so replacing it later still takes effect on the existing switch.
     */
    lateinit var checkedChangeListener: (Boolean, Boolean) -> Unit

    /** The same listener, under the name the auto-bill and batch-edit pages set. */
    var onCheckedChangeListener: (Boolean, Boolean) -> Unit
        get() = checkedChangeListener
        set(value) {
            checkedChangeListener = value
        }

    /** The Java pages' switch listener: the new state, then whether the user pressed it. */
    @JvmField
    var onCheckedChanged: ((Boolean, Boolean) -> Unit)? = null

    /**
     * Called through a lambda on the tip icon that reads this field when clicked, so a listener
     * set after construction still applies.
     */
    private lateinit var rightTipClickListener: () -> Unit
    fun setOnRightTipIconClickListener(onRightTipIconClicked: () -> Unit) {
        rightTipClickListener = onRightTipIconClicked
    }

    /**
     * Shortened text for the right description. Characters in the CJK range or above U+007F count
     * as 2 and the rest as 1. When the total passes 20, the longest start weighing at most 20 is
     * kept and "…" is added. For example, 25 ASCII characters weigh 25, so the first 20 are shown
     * followed by "…".
     */
    private val displayRightDesc: CharSequence
        get() {
            var total = 0
            var selectedLength = 0
            for (i in rightDesc) {
                total += if (i in '\u4e00'..'\u9fa5' || i.code >= 128) 2 else 1
                // total only grows, so counting stops at the first character that would push the
                // weight past 20, and the kept part is always a prefix.
                if (total <= 20) selectedLength++
            }
            // Example: 9 CJK characters followed by 3 ASCII characters weigh 18, then 19, 20 and
            // 21, so 11 characters are kept and "…" is added.
            return if (total > 20) {
                SpannableStringBuilder()
                        .append(rightDesc.subSequence(0, selectedLength.coerceAtMost(20)))
                        .append("\u2026")
            } else {
                rightDesc
            }
        }

    init {
        gravity = Gravity.CENTER
        // Each attribute that is absent falls back to the default passed to its getter.
        context.obtainStyledAttributes(attrs, Styleable.CompositeItem).apply {
            titleIconRes = getResourceId(Styleable.CompositeItem_composite_title_icon, -1)
            titleIconSize = getDimension(Styleable.CompositeItem_composite_title_icon_size, context.dp(24f)).toInt()
            titleIconTint = getColor(Styleable.CompositeItem_composite_title_icon_tint, titleIconTint)
            title = getString(Styleable.CompositeItem_composite_title) ?: ""
            titleBold = getBoolean(Styleable.CompositeItem_composite_title_bold, false)
            titleDesc = getString(Styleable.CompositeItem_composite_title_desc) ?: ""
            titleDescNoLineLimit = getBoolean(Styleable.CompositeItem_composite_title_desc_no_line_limit, false)
            titleMode = getInt(Styleable.CompositeItem_composite_title_mode, 0)
            titleRedNotice = getBoolean(Styleable.CompositeItem_composite_title_red_notice, false)
            rightDesc = getString(Styleable.CompositeItem_composite_right_desc) ?: ""
            rightDescTextSize = getDimension(Styleable.CompositeItem_composite_right_desc_text_size, context.sp(14f))
            rightDescColor = getColor(Styleable.CompositeItem_composite_right_desc_text_color, rightDescColor)
            showRightIcon = getBoolean(Styleable.CompositeItem_composite_show_right_icon, true)
            // When no tip icon is given, the row uses the small right arrow.
            rightTipIconRes = getResourceId(Styleable.CompositeItem_composite_right_tip_icon, DrawableIds.arrow_right_mini)
            backgroundRes = getResourceId(Styleable.CompositeItem_composite_background, backgroundRes)
            rightDescMode = getInt(Styleable.CompositeItem_composite_right_desc_mode, 0)
            independent = getBoolean(Styleable.CompositeItem_composite_independent, false)
            needHorizontalPadding = getBoolean(Styleable.CompositeItem_composite_need_horizontal_padding, true)
            remarkMode = getBoolean(Styleable.CompositeItem_composite_remark_mode, false)
            // These assignments come after the reads, so remark mode overrides whatever the XML
            // set for these fields: a single-line title, no right text and no tip icon.
            if (remarkMode) {
                independent = true
                titleMode = DEFAULT_INDEX
                showRightIcon = false
                rightDesc = ""
                rightTipIconRes = -1
            }
            // The TypedArray must be recycled after the last read. Every field is already filled
            // at this point.
            recycle()
        }

        buildViews(context = context)

        // The no-op defaults are set after the views are built, but the listeners only run on a
        // switch change or an icon click, so the fields are filled before either can happen.
        checkedChangeListener = { _, _ -> }
        rightTipClickListener = {}
    }

    private fun buildViews(context: Context) {
        if (titleIconRes != -1) {
            ImageView(context).apply {
                layoutParams = LayoutParams(titleIconSize, titleIconSize).apply {
                    marginEnd = context.dp(8)
                }
                setImageResource(titleIconRes)
                if (titleIconTint != -1) {
                    setColorFilter(titleIconTint)
                }
                this@CompositeItem.addView(this)
                titleIconImageView = this
            }
        }
        // The gap between the title area and the right-side views, 12dp in both title modes.
        val hasRightTip = context.dp(12)
        when (titleMode) {
            // Single-line mode: the wrapper has width 0 and weight 1, so it takes the leftover
            // width and pushes the right-side views to the end.
            DEFAULT_INDEX -> {
                LinearLayout(context).apply layout@{
                    orientation = HORIZONTAL
                    layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
                        marginEnd = hasRightTip
                    }
                    TextView(context).apply {
                        layoutParams = LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        gravity = Gravity.CENTER_VERTICAL or Gravity.START
                        text = title
                        setTextColor(ContextCompat.getColorStateList(context, ColorStateRes.color_state_label))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        if (titleBold) {
                            ResourceUtils.applyBold(this)
                        }
                        ellipsize = TextUtils.TruncateAt.END
                        // Remark rows show a hint in place of an empty title.
                        if (remarkMode) {
                            hint = context.getString(StringIds.remark_input_hint)
                            setHintTextColor(ResourceUtils.getColor(context, AttrIds.colorSecondaryLabel1))
                        }
                        this@layout.addView(this)
                        titleView = this
                    }
                    // The red dot sits after the title inside the same horizontal wrapper.
                    if (titleRedNotice) {
                        addView(createRedNoticeView(context))
                    }
                    this@CompositeItem.addView(this)
                }
            }
            // Two-line mode: the title and the description each get a 2dp margin toward the other,
            // so they end up 4dp apart.
            DEFAULT_INDEX + 1 -> {
                val vDrawableSpacing = context.dp(2)
                val titleTextView = TextView(context).apply {
                    layoutParams = LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, 0, 0, vDrawableSpacing)
                    }
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    text = title
                    setTextColor(ContextCompat.getColorStateList(context, ColorStateRes.color_state_label))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    if (titleBold) {
                        ResourceUtils.applyBold(this)
                    }
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    titleView = this
                }

                val titleDescTextView = TextView(context).apply {
                    layoutParams = LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, vDrawableSpacing, 0, 0)
                    }
                    text = titleDesc
                    setTextColor(ContextCompat.getColorStateList(context, ColorStateRes.color_state_secondary_label1))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    // The description is capped at two lines unless the no-line-limit attribute is
                    // set.
                    if (titleDescNoLineLimit.not()) {
                        maxLines = 2
                    }
                    ellipsize = TextUtils.TruncateAt.END
                    titleDescriptionView = this
                }

                LinearLayout(context).apply layout@{
                    layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
                        marginEnd = hasRightTip
                    }
                    orientation = VERTICAL
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    // With the red dot, the title and the dot share an inner horizontal row, and
                    // the description stays below them.
                    if (titleRedNotice) {
                        LinearLayout(context).apply {
                            layoutParams = LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            addView(titleTextView)
                            addView(createRedNoticeView(context))
                            this@layout.addView(this)
                        }
                    } else {
                        addView(titleTextView)
                    }
                    addView(titleDescTextView)
                    this@CompositeItem.addView(this)
                }
            }
        }

        when (rightDescMode) {
            DEFAULT_INDEX -> {
                TextView(context).apply {
                    gravity = Gravity.CENTER_VERTICAL or Gravity.END
                    layoutParams = LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Shows the weighted, shortened form, while rightDesc keeps the full text.
                    text = displayRightDesc
                    if (rightDescColor == -1) {
                        setTextColor(ContextCompat.getColorStateList(context, ColorStateRes.color_state_label))
                    } else {
                        setTextColor(rightDescColor)
                    }
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, rightDescTextSize)
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                    this@CompositeItem.addView(this)
                    rightDescView = this
                }
                // The tip icon appears only when it is enabled and has a resource. Remark mode
                // sets the resource to -1, so remark rows never get one.
                if (showRightIcon && rightTipIconRes != -1) {
                    val tipIconSize = context.dp(rightTipIconSize)
                    ImageView(context).apply {
                        layoutParams = LayoutParams(tipIconSize, tipIconSize).apply {
                            marginStart = context.dp(4)
                        }
                        setImageResource(rightTipIconRes)
                        imageTintList = ContextCompat.getColorStateList(context, ColorStateRes.color_state_secondary_label1)
                        setOnClickListener { rightTipClickListener() }
                        this@CompositeItem.addView(this)
                        rightTipIconView = this
                    }
                }
            }
            DEFAULT_INDEX + 1 -> {
                SwitchMaterial(context).apply {
                    layoutParams = LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    // Removing the text and the minimum heights lets the switch take only its
                    // content height instead of forcing a taller row.
                    showText = false
                    minHeight = 0
                    minimumHeight = 0

                    // The two callbacks get their arguments in opposite orders. isPressed tells a
                    // touch by the user apart from a change made in code.
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        checkedChangeListener(buttonView.isPressed, isChecked)
                        onCheckedChanged?.invoke(isChecked, buttonView.isPressed)
                    }
                    // SwitchMaterial is not a ViewGroup, so this resolves to
                    // CompositeItem.addView.
                    addView(this)
                    switchView = this
                }
            }
        }

        // The end padding is 12dp next to a tip icon and 16dp otherwise.
        val hRight = if (showRightIcon && rightTipIconRes != -1) {
            context.dp(12)
        } else {
            context.dp(16)
        }
        val hSpacing = if (needHorizontalPadding) context.dp(16) else 0
        // Example: a row that is not independent and uses title mode 1 gets 8dp top and bottom.
        // Independent rows always get 16dp.
        val single = if (independent) 16 else if (titleMode == DEFAULT_INDEX) 12 else 8
        val vSpacing = context.dp(single)
        setPadding(
                hSpacing,
                vSpacing,
                if (needHorizontalPadding) hRight else 0,
                vSpacing
        )

        // Without a custom background, independent rows get a rounded ripple and the others get
        // the default ripple from ResourceUtils.
        if (independent) {
            if (backgroundRes == -1) {
                setBackgroundResource(DrawableIds.ripple_bg_round_item_on_page_primary_layer1)
            } else {
                setBackgroundResource(backgroundRes)
            }
        } else {
            if (backgroundRes == -1) {
                setBackgroundResource(ResourceUtils.getDefaultRippleRes(context))
            } else {
                setBackgroundResource(backgroundRes)
            }
        }
    }

    /**
     * Returns the full stored text, not the shortened text on screen.
     */
    fun getDescription(): String = rightDesc.toString()

    fun getRemark(): String = getTitle().trim()

    /**
     * Reads the text from the view, not the field, and returns an empty string when no title view
     * was built.
     */
    fun getTitle() = titleView?.text?.toString()?.trim() ?: ""

    /**
     * Only a real change triggers the rebuild, which discards every child and recreates them from
     * the current fields.
     */
    fun setTitleRedNotice(value: Boolean) {
        if (titleRedNotice == value) return
        titleRedNotice = value
        context?.let {
            removeAllViews()
            buildViews(context = it)
        }
    }

    /**
     * The isSwitchChecked property's setter already compiles to setSwitchChecked, so this function
     * needs another JVM name to avoid the clash.
     */
    @JvmName("checkSwitch")
    fun setSwitchChecked(checked: Boolean) {
        isSwitchChecked = checked
    }

    /**
     * Reads as false when there is no switch, and setting it then does nothing.
     */
    var isSwitchChecked: Boolean
        get() = switchView?.isChecked == true
        set(isChecked) {
            switchView?.also { view ->
                view.isChecked = isChecked
            }
        }

    /** The item's switch, or null when the item shows none. */
    fun getSwitchButton(): androidx.appcompat.widget.SwitchCompat? = switchView

    /** Runs listener with the new state on every change of the switch, by the user or by code. */
    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        checkedChangeListener = { _, isChecked -> listener(isChecked) }
    }

    /** Runs listener with the switch's new state, then whether the user pressed it, on every change. */
    fun setOnSwitchChanged(listener: (Boolean, Boolean) -> Unit) {
        // Swaps the stored (pressed, checked) order back to (checked, pressed) for the caller.
        checkedChangeListener = { pressed, isChecked -> listener(isChecked, pressed) }
    }

    /**
     * Null clears the text. The full text is stored and the shortened form is shown.
     */
    fun setDescription(newDesc: CharSequence?) {
        rightDesc = newDesc ?: ""
        rightDescView?.text = displayRightDesc
    }

    /**
     * Only direct children are updated: the icon, the title wrapper, the right text, the tip icon
     * or the switch.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        children.forEach { it.isEnabled = enabled }
    }

    fun setRemark(newTitle: CharSequence?) {
        setTitle(newTitle?.trim())
    }

    var isSwitchEnable: Boolean
        get() = switchView?.isEnabled == true
        set(isEnabled) {
            switchView?.also { view ->
                view.isEnabled = isEnabled
            }
        }

    /**
     * The field is updated too, so a later rebuild shows the new title.
     */
    fun setTitle(newTitle: CharSequence?) {
        title = newTitle ?: ""
        titleView?.text = newTitle ?: ""
    }

    fun setTitleDescription(newTitleDesc: CharSequence?) {
        titleDesc = newTitleDesc ?: ""
        titleDescriptionView?.text = newTitleDesc ?: ""
    }

    /**
     * Always rebuilds, even for the same mode. Values other than 0 and 1 leave the row without a
     * title area.
     */
    fun setTitleMode(titleMode: Int) {
        this.titleMode = titleMode
        context?.let {
            removeAllViews()
            buildViews(context = it)
        }
    }

    companion object {
        /**
         * A 6dp dot placed at the top of the row that holds it, 4dp down and 2dp after the title.
         */
        fun createRedNoticeView(context: Context) = View(context).apply {
            setBackgroundResource(DrawableIds.icon_red_notice_view)
            val drawableSize = context.dp(6)
            layoutParams = LayoutParams(drawableSize, drawableSize).apply {
                gravity = Gravity.END or Gravity.TOP
                marginStart = context.dp(2)
                topMargin = context.dp(4)
            }
        }

        /**
         * Title and right modes are compared with this value and with this value plus one.
         */
        private const val DEFAULT_INDEX = 0
    }
}

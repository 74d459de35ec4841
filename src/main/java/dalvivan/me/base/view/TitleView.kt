package dalvivan.me.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** The app's page title bar: a centred title (android:text). */
class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val titleText = TextView(context).apply {
        gravity = Gravity.CENTER
        text = attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "text")
    }

    /** The text at the title's right end, shown once it is set. */
    val rightText = TextView(context).apply {
        gravity = Gravity.CENTER
        setPadding(24, 0, 24, 0)
        visibility = GONE
    }

    /** The icon at the end of the bar, shown once setRightResId gives it an image. */
    val rightIcon = android.widget.ImageView(context).apply { visibility = GONE }

    init {
        addView(titleText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(rightText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(rightIcon, LayoutParams(size, LayoutParams.MATCH_PARENT, Gravity.END))
    }

    fun setTitle(title: CharSequence?) {
        titleText.text = title
    }

    fun setRightResId(resId: Int) {
        rightIcon.setImageResource(resId)
        rightIcon.visibility = VISIBLE
    }

    fun setOnRightIconClickListener(listener: OnClickListener?) {
        rightIcon.setOnClickListener(listener)
    }

    fun setRightTxt(text: CharSequence?) {
        rightText.text = text
        rightText.visibility = VISIBLE
    }

    fun setOnRightTxtClickListener(listener: OnClickListener?) = rightText.setOnClickListener(listener)
}

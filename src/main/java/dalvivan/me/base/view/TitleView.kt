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

    init {
        addView(titleText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}

package dalvivan.me.lightbookkeeping

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import dalvivan.me.settings.ui.user.pro.promot.PromotingAct

/** The promotion page's text helpers and its back button. */

object TextSizes {
    /** sp in pixels for this screen. */
    @JvmStatic
    fun getTextSizePx(context: Context, sp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics).toInt()
}

object SpanApplier {
    /** Spans builder from start to its end with span, and gives the next index (index + step). */
    @JvmStatic
    fun applySpan(builder: SpannableStringBuilder, span: Any, start: Int, flags: Int, index: Int, step: Int): Int {
        builder.setSpan(span, start, builder.length, flags)
        return index + step
    }
}

/** The ways the developer is reached; the URI opens the chat. */
enum class ContactType(val uriString: String) {
    QQ_CHAT("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")
}

/** Case 20: the promotion page's back button closes it. */
class IndexedClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        (target as PromotingAct).finish()
    }
}

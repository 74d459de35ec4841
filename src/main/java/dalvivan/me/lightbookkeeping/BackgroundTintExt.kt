package dalvivan.me.lightbookkeeping

import android.content.Context
import android.content.res.ColorStateList

/** The theme colour attr as a tint list (the extension form of getBackgroundTintAttr). */
fun Context.getBackgroundTintAttr(attr: Int): ColorStateList = getBackgroundTintAttr(this, attr)

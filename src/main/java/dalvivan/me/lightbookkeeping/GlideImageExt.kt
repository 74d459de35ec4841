package dalvivan.me.lightbookkeeping

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

/** An image request that shows the page's secondary background while it loads or when it fails. */
fun RequestBuilder<Drawable>.asGlideImage(context: Context): RequestBuilder<Drawable> {
    val blank = ColorDrawable(obtainAttrColor(context, R.attr.colorPageRootBgSecondary))
    return placeholder(blank).error(blank)
}

/*
 * Wraps framework ActivityOptions as an ActivityOptionsCompat whose toBundle returns the wrapped
 * options' bundle.
 */
package dalvivan.me.lightbookkeeping

import android.app.ActivityOptions
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat

/** Hands framework ActivityOptions to ARouter's Postcard.withOptionsCompat. */
object TransitionOptions {
    class Wrapper(private val options: ActivityOptions) : ActivityOptionsCompat() {
        override fun toBundle(): Bundle? = options.toBundle()
    }
}

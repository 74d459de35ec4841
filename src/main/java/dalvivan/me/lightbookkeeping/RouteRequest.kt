package dalvivan.me.lightbookkeeping

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/** A route to open with ARouter, with its extras. */
class RouteRequest(val path: String) {
    @JvmField val extras: Bundle = Bundle()

    /** The extras, under the name IntentRouter uses. */
    @JvmField val bundle: Bundle = extras

    fun start(): Any? = ARouter.getInstance().build(path).with(extras).navigation()

    companion object {
        /** Opens the request's route from context (the application when null); mask is the callers' defaults mask. */
        @JvmStatic
        fun navigate(request: RouteRequest, context: Context?, @Suppress("UNUSED_PARAMETER") mask: Int): Any? =
            ARouter.getInstance().build(request.path).with(request.extras).navigation(context)
    }
}

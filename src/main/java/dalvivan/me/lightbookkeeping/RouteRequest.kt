package dalvivan.me.lightbookkeeping

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/** A route to open with ARouter, with its extras. */
class RouteRequest(val path: String) {
    val extras: Bundle = Bundle()

    fun start(): Any? = ARouter.getInstance().build(path).with(extras).navigation()
}

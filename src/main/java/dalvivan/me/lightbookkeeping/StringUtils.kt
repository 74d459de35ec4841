package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.YiYuApp

object StringUtils {
    @JvmStatic
    fun getString2(resId: Int): String = YiYuApp.getInstance().getString(resId)
}

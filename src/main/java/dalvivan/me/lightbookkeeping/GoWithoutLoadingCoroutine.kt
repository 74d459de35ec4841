package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.CoroutineScope

/** goWithoutLoading 默认执行的空代码块 */
val goWithoutLoadingBlock: suspend CoroutineScope.() -> Unit = {}

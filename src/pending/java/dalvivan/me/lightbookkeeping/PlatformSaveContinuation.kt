/*
 * Resumes a suspended platform save by storing the resumed value, setting the top bit of label,
 * and calling saveOrUpdatePlatformLocalAndSync again with itself.
 */
package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation

class PlatformSaveContinuation(
    val manager: ImportPlatformManager,
    completion: Continuation<Any?>?
) : VNNvvvvwVvvNvw(completion) {
    var result: Any? = null
    var label = 0
    var argument0: Any? = null
    var argument1: Any? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The existing label bits are kept; only the sign bit is added.
        label = label or Int.MIN_VALUE
        return manager.saveOrUpdatePlatformLocalAndSync(null, this)
    }
}

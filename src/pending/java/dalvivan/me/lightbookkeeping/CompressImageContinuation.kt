/*
 * Holds QiNiu.compressImage's suspended state (a step label, last result and four saved slots) and
 * re-enters that method with itself on resume.
 */
package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation

class CompressImageContinuation(
    private val qiNiu: QiNiu,
    completion: Continuation<Any?>?
) : ResumableContinuationBase(completion) {
  var label: Int = 0
  var result: Any? = null
  var saved0: Any? = null
  var saved1: Any? = null
  var saved2: Any? = null
  var saved3: Any? = null

  override fun invokeSuspend(param1Object: Any?): Any? {
    this.result = param1Object
    // Sets only the sign bit, so label 2 becomes Int.MIN_VALUE + 2.
    this.label = this.label or Int.MIN_VALUE
    return qiNiu.compressImage(null, null, null, this)
  }
}

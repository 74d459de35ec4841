/*
 * Holds the state of a suspended uploadBillImage call on an ImageFileCopier. Resuming stores the
 * result, sets the sign bit of label and re-enters uploadBillImage with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UploadBillImageContinuation(private val outer: ImageFileCopier, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var l0: Any? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return outer.uploadBillImage(null, this)
    }
}

/*
 * Holds resume state for saveTransfer: typed slots plus a label. invokeSuspend stores the result
 * and calls saveTransfer again with null and zero arguments, passing itself as the continuation.
 */
package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation

class SaveTransferContinuation(
    private val recordManager: RecordManager,
    completion: Continuation<Any?>,
) : ResumableContinuationBase(completion) {

    var `D$0`: Double = 0.0
    var `I$0`: Int = 0
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var `L$2`: Any? = null
    var `L$3`: Any? = null
    var `L$4`: Any? = null
    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        // Sets the sign bit and keeps the low bits, so label 1 becomes 0x80000001.
        this.label = this.label or Integer.MIN_VALUE
        return recordManager.saveTransfer(null,0.0,0,null,this)
    }

}

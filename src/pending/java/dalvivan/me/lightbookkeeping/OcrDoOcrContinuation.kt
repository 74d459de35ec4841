/*
 * Holds the resume state of OcrRecognizer.recognize, and each resume stores the result, marks
 * label and calls recognize again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Continuation state of the OCR call; resuming re-enters the recognizer with this continuation.
@DebugMetadata(
    version = 2,
    sourceFile = "Ocr.kt",
    lineNumbers = [99, 104, 124, 134, 150, 164],
    methodName = "doOcr",
    className = "dalvivan.me.sync.helper.ocr.Ocr"
)
class OcrDoOcrContinuation(
    private val ocrRecognizer: OcrRecognizer,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var local0: Any? = null
    var local1: Any? = null
    var local2: Any? = null
    var local3: Any? = null
    var local4: Any? = null
    var local5: Any? = null
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit while the low bits keep the step, so label 3 becomes -2147483645.
        label = label or Int.MIN_VALUE
        // Returns whatever recognize returns, which can be the suspended marker again.
        return OcrRecognizer.recognize(ocrRecognizer, null, this)
    }
}

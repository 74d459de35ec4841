package okhttp3.internal.http2

import dalvivan.me.lightbookkeeping.BufferedSource

/** Listener of pushed HTTP/2 streams. */
interface PushObserver {
    /** Receives the request headers of a pushed stream. */
    fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean

    /** Receives the response headers of a pushed stream. */
    fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

    /** Receives a chunk of response data of a pushed stream. */
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean

    /** Receives the error code with which a pushed stream was reset. */
    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {

        // @JvmField exposes this shared instance to Java as a static field.
        @JvmField
        val NONE: PushObserver = PushObserverCancel()
    }
}

// AbortFlowException and its owner are internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dalvivan.me.lightbookkeeping

import android.os.Bundle
import android.os.Environment
import java.io.File
import java.nio.charset.Charset
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLSocket
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.serialization.SerializationException
import okio.ByteString.Companion.encode
import dalvivan.me.base.database.forlist.RecordInfo

class AppUtils : LazySocketAdapter.Factory, SignalHandler {

    /**
     * True only when the socket's runtime class name starts with this package prefix. The check
     * uses the name alone, so a subclass declared in another package does not match.
     */
    override fun matchesSocket(socket: SSLSocket): Boolean =
        socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")

    override fun handle(signal: Signal) {}

    /**
     * Climbs from the socket's class through its superclasses until one has the simple name
     * OpenSSLSocketImpl, then builds the adapter on that class. A socket class that directly
     * extends that base needs one step. If the chain runs out, superclass returns null and the
     * call ends in AssertionError.
     */
    @Throws(NoSuchMethodException::class)
    override fun create(socket: SSLSocket): SslSocketAdapter {
        val socketClass = socket.javaClass
        var current: Class<*> = socketClass
        // Walk up the hierarchy to the OpenSSLSocketImpl base class
        while (current.simpleName != "OpenSSLSocketImpl") {
            current = current.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        return OpenSslSocketAdapter(current)
    }

    companion object {
        @JvmField
        var sharedState: SharedState? = null

        @JvmField
        val INSTANCE = AppUtils()

        @JvmField
        val SECONDARY = AppUtils()

        @JvmStatic
        fun basicCredentials(username: String, password: String, charset: Charset): String {
            val usernameAndPassword = "$username:$password"
            val encoded = usernameAndPassword.encode(charset).base64()
            return "Basic $encoded"
        }

        @JvmStatic
        fun <T> distinctFlow(flow: Flow<T>): Flow<T> {
            // Returns a ValueFlow untouched. A DistinctFlow that already holds the very same
            // default equivalence object is also returned as is, so repeated calls don't stack
            // wrappers. A DistinctFlow using any other equivalence object is wrapped again.
            if (flow is ValueFlow<*>) {
                return flow
            }
            val equivalence = Defaults.defaultEquivalence
            if (flow is DistinctFlow<*> && flow.areEquivalent === equivalence) {
                return flow
            }
            return DistinctFlow(flow, equivalence)
        }

        @JvmStatic
        fun throwSubclassNotRegistered(subClassName: String?, baseClass: KClass<*>) {
            val scope = "in the polymorphic scope of '${baseClass.simpleName}'"
            val message = if (subClassName == null) {
                "Class discriminator was missing and no default serializers were registered $scope."
            } else {
                "Serializer for subclass '$subClassName' is not found $scope.\n" +
                        "Check if class with serial name '$subClassName' exists and serializer is registered in a corresponding SerializersModule.\n" +
                        "To be registered automatically, class '$subClassName' has to be '@Serializable', and the base class '${baseClass.simpleName}' has to be sealed and '@Serializable'."
            }
            throw SerializationException(message)
        }

        /**
         * Collects [flow] into [collector]; returns the upstream failure, or null when the flow
         * completed normally. Failures thrown by the collector itself are rethrown.
         */
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        suspend fun <T> catchingCollect(flow: Flow<T>, collector: FlowCollector<T>): Throwable? {
            // Set only when the collector's emit throws, so the outer catch can tell a downstream
            // failure from an upstream one.
            var fromDownstream: Throwable? = null
            try {
                flow.collect { value ->
                    try {
                        collector.emit(value)
                    } catch (e: Throwable) {
                        fromDownstream = e
                        throw e
                    }
                }
            } catch (e: Throwable) {
                // The order of checks decides the outcome. The collector's own exception is
                // rethrown as is, and so is the cancelled job's exception. An upstream failure
                // with no downstream error is returned, so an upstream IOException with a quiet
                // collector comes back as the result. When both errors exist and differ, an
                // upstream CancellationException is suppressed into the downstream error, while
                // any other upstream exception wins and carries the downstream error as
                // suppressed.
                val downstreamError = fromDownstream
                if (downstreamError == null || downstreamError != e) {
                    val job = coroutineContext[Job]
                    val cancellation = if (job != null && job.isCancelled) job.getCancellationException() else null
                    if (cancellation == null || cancellation != e) {
                        if (downstreamError == null) {
                            return e
                        }
                        if (e is CancellationException) {
                            downstreamError.addSuppressed(e)
                            throw downstreamError
                        }
                        e.addSuppressed(downstreamError)
                        throw e
                    }
                }
                throw e
            }
            return null
        }

        @JvmStatic
        fun <T> flowOnContext(flow: Flow<T>, context: CoroutineContext): Flow<T> {
            // A context holding a Job fails with IllegalArgumentException. An empty context
            // returns the flow itself, and a mergeable flow fuses the context in instead of
            // gaining a BufferedFlow wrapper.
            require(context[Job] == null) { "Flow context cannot contain job in it. Had $context" }
            if (context == EmptyCoroutineContext) {
                return flow
            }
            if (flow is MergeableFlow<T>) {
                return flow.fuse(context = context)
            }
            return BufferedFlow(flow, context)
        }

        @JvmStatic
        suspend fun <T> firstValue(flow: ObservableFlow<T>): T {
            // The sentinel separates "nothing emitted" from an emitted null. A flow that emits
            // null makes this return null, while a flow that completes empty leaves the sentinel
            // and leads to NoSuchElementException.
            val noValue = Symbols.NULL_VALUE
            var result: Any? = noValue
            val collector = object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    result = value
                    // Throwing an abort tagged with this collector stops the upstream right after
                    // the first value.
                    throw AbortFlowException(this)
                }
            }
            try {
                flow.collect(collector)
            } catch (e: AbortFlowException) {
                // An abort owned by another collector belongs to some other operation, so it is
                // passed on. For this collector's own abort, ensureActive still throws if the
                // coroutine was cancelled meanwhile.
                if (e.owner !== collector) {
                    throw e
                }
                coroutineContext.ensureActive()
            }
            if (result === noValue) {
                throw NoSuchElementException("Expected at least one element")
            }
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        @JvmStatic
        fun <T> keepLatest(flow: Flow<T>): Flow<T> {
            // Requests zero capacity with DROP_OLDEST overflow. A mergeable flow takes these
            // settings through fuse, and any other flow gets one BufferedFlow layer.
            val overflow = BufferOverflow.DROP_OLDEST
            if (flow is MergeableFlow<T>) {
                return flow.fuse(capacity = 0, onBufferOverflow = overflow)
            }
            return BufferedFlow(flow, capacity = 0, onBufferOverflow = overflow)
        }

        @JvmStatic
        fun RecordInfo.isOutgoing(accountId: Long): Boolean {
            if (record.type == 3) {
                return !RecordRules.isExcluded(record)
            }
            if (record.type == 14) {
                return true
            }
            if (RecordRules.hasLinkedAccount(record) && record.accountId == accountId) {
                return true
            }
            return record.type == 4 && record.amount < 0.0
        }

        @JvmStatic
        fun clearSystemConfig(key: String?): String? {
            try {
                System.clearProperty(key)
            } catch (e: Throwable) {
            }
            var result: String? = ""
            if (Defaults.accepts("")) {
                val path = ".SystemConfig" + File.separator + key
                try {
                    if (Symbols.isExternalStorageReady()) {
                        val absolutePath = Environment.getExternalStorageDirectory().absolutePath
                        val file = File(absolutePath, path)
                        if (file.exists()) {
                            file.delete()
                            return result
                        }
                    }
                } catch (e: Exception) {
                }
                result = null
            }
            return result
        }

        @JvmStatic
        fun putBundle(bundle: Bundle, key: String, value: Bundle) {
            bundle.putBundle(key, value)
        }

        @JvmStatic
        fun <T> callbackChannelFlow(block: ProducerBlock): CallbackChannelFlow<T> =
            CallbackChannelFlow(block, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
    }
}

/*
 * Turns a call on a service method into a request. invoke builds an OkHttpCall from the request
 * factory, the call arguments, the raw call factory and the response converter, then hands it to
 * the subclass's adapt. CallAdapted returns whatever its CallAdapter makes of that call.
 * SuspendUnit and SuspendResponse serve suspending methods: they take the coroutine Continuation
 * from the last argument, enqueue the adapted call, and return either the result or the suspension
 * marker.
 */
package dalvivan.me.lightbookkeeping;

import javax.annotation.Nullable;

public abstract class ServiceMethod<ResponseT, ReturnT> extends ServiceMethodBase<ReturnT> {
    public final RequestFactory requestFactory;
    /**
     * Passed to each OkHttpCall as its call factory.
     */
    public final RawCall.Factory options;
    public final Converter<ResponseBody, ResponseT> responseConverter;

    public ServiceMethod(RequestFactory requestFactory, RawCall.Factory options, Converter<ResponseBody, ResponseT> responseConverter) {
        this.requestFactory = requestFactory;
        this.options = options;
        this.responseConverter = responseConverter;
    }

    @Override
    @Nullable
    public final ReturnT invoke(Object[] args) {
        // A new OkHttpCall is built on every invocation, so each call carries only its own
        // arguments.
        OkHttpCall<ResponseT> call = new OkHttpCall<>(requestFactory, args, options,
                responseConverter);
        return adapt(call, args);
    }

    @Nullable
    public abstract ReturnT adapt(AsyncCall<ResponseT> call, Object[] args);

    public static final class SuspendUnit<ResponseT> extends ServiceMethod<ResponseT, Object> {
        public final CallAdapter<ResponseT, AsyncCall<ResponseT>> suspendAdapter;

        /**
         * The isNullable flag is accepted here but not stored.
         */
        public SuspendUnit(RequestFactory requestFactory, RawCall.Factory callFactory,
                    Converter<ResponseBody, ResponseT> responseConverter,
                    CallAdapter<ResponseT, AsyncCall<ResponseT>> suspendAdapter,
                    boolean isNullable) {
            super(requestFactory, callFactory, responseConverter);
            this.suspendAdapter = suspendAdapter;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object adapt(AsyncCall<ResponseT> call, Object[] args) {
            // The call is adapted first, and only the adapted call is enqueued and registered for
            // cancellation.
            AsyncCall<ResponseT> responseCall = suspendAdapter.adapt(call);
            // Requires the Continuation as the final argument. An empty args array throws
            // ArrayIndexOutOfBoundsException, and any other type there throws ClassCastException.
            Continuation continuation = (Continuation) args[args.length - 1];
            try {
                // Wraps the intercepted continuation so that the call's completion can resume the
                // coroutine and cancellation can be observed.
                CancellableContinuation c = new CancellableContinuation<>(SuspendingUtils.intercepted(continuation), 1);
                // Registered before enqueue, so a cancellation arriving while the request is in
                // flight reaches a handler that holds responseCall.
                c.invokeOnCancellation(new UnitCancelHandler(responseCall));
                // The callback receives c, the object through which the coroutine is later
                // resumed.
                responseCall.enqueue(new UnitResumeCallback(c));
                Object result = c.getResult();
                // COROUTINE_SUSPENDED means the call has not finished; returning it tells the
                // caller to suspend until c is resumed.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    Intrinsics.checkNotNullParameter(continuation, "frame");
                }
                return result;
            } catch (Exception e) {
                // Failures during setup are handed to SuspendExceptions.suspendAndThrow with the
                // continuation rather than thrown directly from this frame.
                return SuspendExceptions.suspendAndThrow(e, continuation);
            }
        }
    }

    public static final class SuspendResponse<ResponseT> extends ServiceMethod<ResponseT, Object> {
        public final CallAdapter<ResponseT, AsyncCall<ResponseT>> suspendAdapter;

        public SuspendResponse(RequestFactory requestFactory, RawCall.Factory callFactory,
                        Converter<ResponseBody, ResponseT> responseConverter,
                        CallAdapter<ResponseT, AsyncCall<ResponseT>> suspendAdapter) {
            super(requestFactory, callFactory, responseConverter);
            this.suspendAdapter = suspendAdapter;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object adapt(AsyncCall<ResponseT> call, Object[] args) {
            // Same flow as SuspendUnit.adapt, but uses ResponseCancelHandler and
            // ResponseResumeCallback.
            AsyncCall<ResponseT> responseCall = suspendAdapter.adapt(call);
            Continuation continuation = (Continuation) args[args.length - 1];
            try {
                CancellableContinuation c = new CancellableContinuation<>(SuspendingUtils.intercepted(continuation), 1);
                c.invokeOnCancellation(new ResponseCancelHandler(responseCall));
                responseCall.enqueue(new ResponseResumeCallback(c));
                Object result = c.getResult();
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    Intrinsics.checkNotNullParameter(continuation, "frame");
                }
                return result;
            } catch (Exception e) {
                return SuspendExceptions.suspendAndThrow(e, continuation);
            }
        }
    }

    public static final class CallAdapted<ResponseT, ReturnT>
            extends ServiceMethod<ResponseT, ReturnT> {
        public final CallAdapter<ResponseT, ReturnT> callAdapter;

        public CallAdapted(RequestFactory requestFactory, RawCall.Factory callFactory,
                    Converter<ResponseBody, ResponseT> responseConverter,
                    CallAdapter<ResponseT, ReturnT> callAdapter) {
            super(requestFactory, callFactory, responseConverter);
            this.callAdapter = callAdapter;
        }

        @Override
        public ReturnT adapt(AsyncCall<ResponseT> call, Object[] args) {
            // The arguments are ignored; only the call is passed to the adapter.
            return callAdapter.adapt(call);
        }
    }
}

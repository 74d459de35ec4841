/*
 * Checks whether a method's return type is a Call<T> and, if it is, builds an adapter that carries
 * the response type T and a callback executor. ExecutorCall wraps another Call: request, cancel,
 * isCanceled and clone go straight to the delegate, while enqueue gives the delegate a callback
 * that hands every response or failure to the executor as a task.
 */
package dalvivan.me.lightbookkeeping;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class CallAdapterFactoryImpl extends CallAdapter.Factory {
  public final @Nullable Executor executor;

  public CallAdapterFactoryImpl(@Nullable Executor executor) {
    this.executor = executor;
  }

  @Override
  public @Nullable CallAdapter get(Type returnType, Annotation[] annotations) {
    // Returning null tells the caller that this factory does not handle the type, so only Call
    // return types go on to the checks below.
    if (TypeUtils.getRawType(returnType) != Call.class) {
      return null;
    }
    if (!(returnType instanceof ParameterizedType)) {
      throw new IllegalArgumentException(
          "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
    }
    // For Call<? extends Foo> the upper bound Foo becomes the response type, and index 0 picks
    // Call's single type argument.
    Type responseType = TypeUtils.getParameterUpperBound(0, (ParameterizedType) returnType);

    // A method whose annotations include MethodMarker gets a null executor, and any other method
    // gets the factory's executor, which may itself be null.
    Executor executor =
        TypeUtils.containsAnnotation(annotations, MethodMarker.class) ? null : this.executor;

    return new ExecutorCallAdapter(responseType, executor);
  }

  public static final class ExecutorCall<T> implements Call<T> {
    public final Executor callbackExecutor;
    public final Call<T> delegate;

    public ExecutorCall(Executor callbackExecutor, Call<T> delegate) {
      this.callbackExecutor = callbackExecutor;
      this.delegate = delegate;
    }

    @Override
    public Request request() {
      return delegate.request();
    }

    @Override
    public void cancel() {
      delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
      return delegate.isCanceled();
    }

    @Override
    public void enqueue(Callback<T> callback) {
      // Delivers the results of the delegate on the callback executor.
      Callback wrappedCallback = new Callback<T>() {
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
          // Results are wrapped in tasks and given to callbackExecutor rather than passed to the
          // caller's callback inline.
          callbackExecutor.execute(new ResponseTask(1, this, callback, response));
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
          callbackExecutor.execute(new FailureTask(0, this, callback, t));
        }
      };
      delegate.enqueue(wrappedCallback);
    }

    @Override
    public Call<T> clone() {
      Call<T> call = delegate.clone();
      // The clone keeps the same callback executor, so a fresh copy of the call delivers its
      // results the same way.
      return new ExecutorCall<>(callbackExecutor, call);
    }
  }
}

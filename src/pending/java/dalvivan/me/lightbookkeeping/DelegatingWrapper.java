/*
 * Base for Sink wrappers. Timeout queries go to the wrapped sink, and toString shows the runtime
 * subclass name around the delegate, such as Foo(inner).
 */
package dalvivan.me.lightbookkeeping;

public abstract class DelegatingWrapper implements Sink {
  public final Sink delegate;

  public DelegatingWrapper(Sink delegate) {
    this.delegate = delegate;
  }

  @Override
  public TimeoutBase timeout() {
    return delegate.timeout();
  }

  @Override
  public String toString() {
    return (getClass().getSimpleName() + '(' + delegate + ')');
  }
}

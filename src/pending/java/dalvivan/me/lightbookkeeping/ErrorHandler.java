/*
 * Abstract function from Throwable to Unit; subclasses supply onError to handle errors.
 */
package dalvivan.me.lightbookkeeping;

public abstract class ErrorHandler extends HandlerBase
        implements UnaryFunction<Throwable, Unit> {

  public abstract void onError(Throwable error);
}

/*
 * Cancellation handler that forwards the cancel cause, which may be null, to a wrapped
 * one-argument function.
 */
package dalvivan.me.lightbookkeeping;

public final class InvokeOnCancel extends CancelHandler {
   public final Function1<Throwable, Unit> handler;

   public InvokeOnCancel(Function1<? super Throwable, Unit> handler) {
      // The wildcard type is narrowed so the handler can be called with a Throwable directly.
      this.handler = (Function1<Throwable, Unit>) handler;
   }

   @Override
   public void invoke(Throwable cause) {
      handler.invoke(cause);
   }

   @Override
   public Object invoke(Object o) {
      Throwable cause = (Throwable) o;
      // Generic entry point: casts to Throwable, calls the handler, and returns Unit.
      handler.invoke(cause);
      return Unit.INSTANCE;
   }

   @Override
   public String toString() {
      // Produces text such as "InvokeOnCancel[Name@hex]", built from the handler's simple class
      // name and this object's hex address.
      return AppHelpers.newBuilder("InvokeOnCancel[").append(DebugStringsKt.getClassSimpleName(handler)).append('@')
            .append(DebugStringsKt.getHexAddress(this)).append(']').toString();
   }
}

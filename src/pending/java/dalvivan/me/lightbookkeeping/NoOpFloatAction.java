/*
 * Shared one-argument function that unboxes its Number argument to float, ignores it and returns
 * Unit.
 */
package dalvivan.me.lightbookkeeping;

public final class NoOpFloatAction extends Lambda implements Function1 {
   public static final NoOpFloatAction INSTANCE = new NoOpFloatAction();

   public NoOpFloatAction() {
      super(1);
   }

   @Override
   public Object invoke(Object p1) {
      this.invoke(((Number)p1).floatValue());
      return Unit.INSTANCE;
   }

   public final void invoke(float it) {
   }
   
}

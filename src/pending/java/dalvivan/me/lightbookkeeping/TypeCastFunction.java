/*
 * Narrows a context element to a CloseableDispatcher. It returns the element cast when it is one
 * and null otherwise, and it is shared as one static instance.
 */
package dalvivan.me.lightbookkeeping;

public final class TypeCastFunction extends LambdaBase<CloseableDispatcher> implements UnaryFunction<ExecutionContext.Element, CloseableDispatcher>{
  public static final TypeCastFunction INSTANCE;

  @Override
  public final CloseableDispatcher invoke(ExecutionContext.Element param) {
    // Any other element, including null, gives null, so callers must check the result.
    return  param instanceof CloseableDispatcher ? (CloseableDispatcher)param : null;
  }

  public TypeCastFunction() {
    super(1);
  }

  static {
    TypeCastFunction instance = new TypeCastFunction();
    INSTANCE = instance;
  }
}

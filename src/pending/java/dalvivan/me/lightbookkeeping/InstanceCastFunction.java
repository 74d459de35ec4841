/*
 * Shared function that narrows a coroutine context element to TargetElement and yields null for
 * any other element.
 */
package dalvivan.me.lightbookkeeping;

public final class InstanceCastFunction extends LambdaBase<TargetElement> implements UnaryFunction<CoroutineContext.Element, TargetElement> {
  // Returns the element when it is a TargetElement, otherwise null.
  @Override
  public final TargetElement invoke(CoroutineContext.Element element) {
    return (TargetElement) (!(element instanceof TargetElement) ? null : element);
  }

  public InstanceCastFunction() {
    super(1);
  }

  /**
   * One instance serves every caller because the class has no fields.
   */
  public static final InstanceCastFunction INSTANCE = new InstanceCastFunction();
}

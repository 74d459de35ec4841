/*
 * Shared predicate that keeps category items whose isHidden flag is false. The Object overload
 * casts the item and returns the result boxed.
 */
package dalvivan.me.lightbookkeeping;

public final class NotHiddenPredicate extends LambdaBase implements Function1 {

  public static final NotHiddenPredicate INSTANCE = new NotHiddenPredicate();

  public NotHiddenPredicate() {
    super(1);
  }

  public final boolean invoke(CategoryItem item) {
    Checks.checkParam(item, "it");
    return !item.isHidden;
  }

  @Override
  public Object invoke(Object item) {
    return invoke((CategoryItem) item);
  }

}

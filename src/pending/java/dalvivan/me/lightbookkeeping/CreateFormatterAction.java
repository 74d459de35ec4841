/*
 * Singleton two-argument factory that builds a CategoryRepository from a CategoryDao looked up on
 * the receiver by its Kotlin class. The second argument is only null-checked.
 * FormatterConfigAction passes INSTANCE as its definition's factory.
 */
package dalvivan.me.lightbookkeeping;

public final class CreateFormatterAction extends LambdaBase<CategoryRepository> implements oo0Ooo0DO<ScopeReceiver, Doo0oDo00O, CategoryRepository> {
      public static final CreateFormatterAction INSTANCE = new CreateFormatterAction();

      @Override
      public final CategoryRepository invoke(ScopeReceiver receiver, Doo0oDo00O it) {
         oDO0ODDD.D00O0Oo(receiver, "$receiver");
         oDO0ODDD.D00O0Oo(it, "it");
         return new CategoryRepository((CategoryDao) receiver.get(ReflectionUtil.getOrCreateKotlinClass(CategoryDao.class), null, null));
      }

      public CreateFormatterAction() {
         super(2);
      }
   }

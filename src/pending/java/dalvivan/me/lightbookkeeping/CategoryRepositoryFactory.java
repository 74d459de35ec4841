package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;

/**
 * Builds the CategoryDao binding as a CategoryRepositoryImpl that takes only the account book DAO
 * of YiYuDatabase.
 */
public final class CategoryRepositoryFactory extends oOoDOoO<CategoryDao> implements oo0Ooo0DO<o0o00DO0OD, Doo0oDo00O, CategoryDao> {

    public static final CategoryRepositoryFactory INSTANCE = new CategoryRepositoryFactory();

    public CategoryRepositoryFactory() {
        super(2);
    }

    @Override
    public final CategoryDao invoke(o0o00DO0OD receiver,
                                    Doo0oDo00O it) {
        oDO0ODDD.D00O0Oo(receiver, "$receiver");
        oDO0ODDD.D00O0Oo(it, "it");

        return new CategoryRepositoryImpl(((YiYuDatabase) receiver.DOD0Oo00(OODoOD0ooo.OOO(YiYuDatabase.class),
                null, null)).getAccountBookDao());
    }
}

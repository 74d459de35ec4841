/*
 * Koin factory that resolves YiYuDatabase from the calling scope and returns its record category
 * DAO typed as CategoryDao. DatabaseModuleDefinition registers INSTANCE as the CategoryDao
 * singleton.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the CategoryDao binding: the record category DAO of YiYuDatabase itself, with no
 * repository around it.
 */
public final class CategoryRepositoryFactory extends Lambda<CategoryDao> implements Function2<Scope, ParametersHolder, CategoryDao> {

    public static final CategoryRepositoryFactory INSTANCE = new CategoryRepositoryFactory();

    public CategoryRepositoryFactory() {
        // Arity 2 matches the Function2 signature of scope and parameters.
        super(2);
    }

    @Override
    public final CategoryDao invoke(Scope receiver,
                                    ParametersHolder it) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");

        // With no qualifier and no parameters, the unqualified YiYuDatabase definition is used.
        // The parameter holder is only null-checked.
        return (((YiYuDatabase) receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class),
                null, null)).getRecordCategoryDao());
    }
}

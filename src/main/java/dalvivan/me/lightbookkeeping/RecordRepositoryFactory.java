/*
 * Koin factory that resolves YiYuDatabase from the calling scope and builds a RecordRepositoryImpl
 * from four of its DAOs, returned under the RecordLiveDao type. DatabaseModuleDefinition registers
 * INSTANCE as the RecordLiveDao singleton, so Koin calls invoke to create that instance.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RecordRepositoryFactory extends Lambda<RecordLiveDao> implements Function2<Scope, ParametersHolder, RecordLiveDao> {

    /**
     * A shared, stateless instance. The module definition refers to it rather than creating new
     * factories.
     */
    public static final RecordRepositoryFactory INSTANCE = new RecordRepositoryFactory();

    public RecordRepositoryFactory() {
        // Arity 2 matches Function2: the scope and the parameter holder.
        super(2);
    }

    @Override
    public final RecordLiveDao invoke(Scope receiver,
                                      ParametersHolder it) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // The parameter holder is checked but never read, and the database is fetched from the
        // scope once per DAO.
        Intrinsics.checkNotNullParameter(it, "it");

        // The DAOs are passed in the order record, record category, asset,
        // record template, the same set the asset factory uses.
        return new RecordRepositoryImpl(
                ((YiYuDatabase) receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class),
                        null,
                        null)).getRecordDao(),
                ((YiYuDatabase) receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class),
                        null,
                        null)).getRecordCategoryDao(),
                ((YiYuDatabase) receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class),
                        null,
                        null)).getAssetDao(),
                ((YiYuDatabase) receiver.get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class),
                        null,
                        null)).getRecordTemplateDao());
    }
}

/*
 * Koin definition lambda that builds a BookDetailViewModel from three DAOs, each taken from a
 * YiYuDatabase resolved from the calling scope. The parameters holder is null-checked but
 * otherwise not read, and the shared INSTANCE holds no state.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.YiYuDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DaoBundleProvider extends Lambda<BookDetailViewModel> implements Function2<Scope, ParametersHolder, BookDetailViewModel> {
    public static final DaoBundleProvider INSTANCE = new DaoBundleProvider();

    public DaoBundleProvider() {
        super(2);
    }

    @Override
    public final BookDetailViewModel invoke(Scope scopeReceiver, ParametersHolder definitionArgs) {
        Intrinsics.checkNotNullParameter(scopeReceiver, "$receiver");
        Intrinsics.checkNotNullParameter(definitionArgs, "it");
        // The database is resolved three times with no qualifier or parameters; the account book,
        // record category and record DAOs are passed in that order.
        return new BookDetailViewModel(((YiYuDatabase) scopeReceiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getAccountBookDao(), ((YiYuDatabase) scopeReceiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordCategoryDao(), ((YiYuDatabase) scopeReceiver.get(ReflectionUtil.getOrCreateKotlinClass(YiYuDatabase.class), null, null)).getRecordDao());
    }
}

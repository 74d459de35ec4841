package dalvivan.me.lightbookkeeping;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Calendar;
import java.util.List;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.sync.migration.oldentities.Bill;
import dalvivan.me.sync.migration.oldentities.BillType;

/**
 * Singleton that migrates legacy bill and bill-type JSON, resolving its dependencies from the Koin
 * root scope on first use.
 */
public final class LegacyMigrationModule implements KoinComponent {

    public static final LegacyMigrationModule INSTANCE = new LegacyMigrationModule();

    /**
     * Each delegate resolves once on first access; SYNCHRONIZED makes concurrent first calls share
     * that single instance.
     */
    public static final LazyValue repository$delegate = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            return INSTANCE.getKoin().scopeRegistry.getRootScope().get(Reflection_factory.getOrCreateKotlinClass(AppRepository.class), null, null);
        }
    });

    public static final LazyValue database$delegate = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            return INSTANCE.getKoin().scopeRegistry.getRootScope().get(Reflection_factory.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        }
    });

    public static final LazyValue appContext$delegate = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            return INSTANCE.getKoin().scopeRegistry.getRootScope().get(Reflection_factory.getOrCreateKotlinClass(Context.class), null, null);
        }
    });

    public static final LazyValue calendar$delegate = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            return Calendar.getInstance();
        }
    });

    @Override
    public KoinScope getKoin() {
        return AppUtils.getKoinApplication();
    }

    public final AppRepository getRepository() {
        return (AppRepository) repository$delegate.getValue();
    }

    public final Context getAppContext() {
        return (Context) appContext$delegate.getValue();
    }

    /**
     * Both JSON strings are parsed before anything is launched; any parse problem calls onFailed
     * and returns without starting the migration.
     */
    public final void migrateLegacyData(Context context, String billsJson, String billTypesJson, CoroutineScopeProvider scope, final Function0<Unit> onFailed, Function0<Unit> onSuccess) {
        Gson gson = new GsonFactory().create();
        List billList;
        List typeList;
        try {
            billList = (List) gson.fromJson(billsJson, new TypeCapture<List<? extends Bill>>() {}.type);
            typeList = (List) gson.fromJson(billTypesJson, new TypeCapture<List<? extends BillType>>() {}.type);
        } catch (JsonParseException ignored) {
            String string = context.getString(R.string.migrate_failed_format_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.migrate_failed_format_error)");
            UiUtilsKt.toastLong(context, string, 0, 2);
            onFailed.invoke();
            return;
        }
        // Gson yields null for null or empty input, so that case fails too, running onFailed only
        // after the toast.
        if (billList == null || typeList == null) {
            String this_$iv = context.getString(R.string.migrate_failed);
            Intrinsics.checkNotNullExpressionValue(this_$iv, "getString(R.string.migrate_failed)");
            UiUtilsKt.doAfterToast(context, this_$iv, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    onFailed.invoke();
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        // The migration itself runs on the SECONDARY dispatcher, and MigrateBillsCoroutine
        // receives both callbacks.
        CoroutineUtils.launch(scope, ImplRegistry.SECONDARY, null, new MigrateBillsCoroutine(context, billList, typeList, onSuccess, onFailed, null), 2, null);
    }
}

/*
 * Imports bills and bill types from two JSON strings, acting as a singleton that pulls its
 * collaborators from the global Koin container. Each dependency (file helper, database, Context)
 * and a Calendar is resolved through a lazy delegate requested with SYNCHRONIZED mode on the first
 * call to its getter, then cached. migrateData parses both lists with Gson. It reports a parse
 * error or a null list through a toast and onFailed. Otherwise it launches MigrateBillsCoroutine
 * on the caller's scope, handing it both lists and both callbacks.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import kotlin.jvm.internal.Reflection;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.settings.ui.lab.migration.Bill;
import dalvivan.me.settings.ui.lab.migration.BillType;

public final class LegacyMigrationModule implements KoinComponent {

    /**
     * Shared instance whose getKoin every delegate below calls when first resolved; it is declared
     * first, so it is set before any delegate can run.
     */
    public static final LegacyMigrationModule INSTANCE = new LegacyMigrationModule();

    /**
     * Looked up in the root scope of the global Koin container the first time getFileHelper is
     * called, not when the class loads, so Koin must be started before that first call.
     */
    public static final Lazy repository$delegate = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            return INSTANCE.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(FileUtils.class), null, null);
        }
    });

    public static final Lazy database$delegate = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            return INSTANCE.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(YiYuDatabase.class), null, null);
        }
    });

    public static final Lazy appContext$delegate = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            return INSTANCE.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        }
    });

    /**
     * Created on first use and then cached, so every getCalendar call returns the same mutable
     * Calendar instance, and changes made by one caller are seen by the next.
     */
    public static final Lazy calendar$delegate = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
        @Override
        public final Object invoke() {
            return Calendar.getInstance();
        }
    });

    /**
     * Returns the application-wide Koin from GlobalContext; all three dependency delegates resolve
     * through it.
     */
    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public final FileUtils getFileHelper() {
        return (FileUtils) repository$delegate.getValue();
    }

    public final YiYuDatabase getDatabase() {
        return (YiYuDatabase) database$delegate.getValue();
    }

    public final Calendar getCalendar() {
        return (Calendar) calendar$delegate.getValue();
    }

    public final Context getContext() {
        return (Context) appContext$delegate.getValue();
    }

    /**
     * Returns as soon as the work is launched, so a successful migration is reported only through
     * onSuccess, never by this method's return.
     */
    public final void migrateData(Context context, String billsJson, String billTypesJson, CoroutineScope scope, final Function0<Unit> onFailed, Function0<Unit> onSuccess) {
        Gson gson = new Gson();
        List billList;
        List typeList;
        // Both strings are parsed inside one try block, so a format error in either aborts before
        // any migration work starts.
        try {
            billList = (List) gson.fromJson(billsJson, new TypeToken<List<? extends Bill>>() {}.getType());
            typeList = (List) gson.fromJson(billTypesJson, new TypeToken<List<? extends BillType>>() {}.getType());
        } catch (JsonParseException ignored) {
            String string = context.getString(R.string.migrate_failed_format_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.migrate_failed_format_error)");
            UiUtilsKt.toastLong(context, string, 0, 2);
            onFailed.invoke();
            return;
        }
        // Gson yields null rather than throwing when given null input, so that case lands here
        // with a generic failure message instead of the format error.
        if (billList == null || typeList == null) {
            String this_$iv = context.getString(R.string.migrate_failed);
            Intrinsics.checkNotNullExpressionValue(this_$iv, "getString(R.string.migrate_failed)");
            // Here onFailed is passed to doAfterToast as a callback instead of being called
            // directly, as it is in the format-error branch.
            UiUtilsKt.doAfterToast(context, this_$iv, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    onFailed.invoke();
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        // The coroutine runs on ImplRegistry.SECONDARY with CoroutineStart.DEFAULT and receives
        // both lists and both callbacks, so it alone reports the outcome of the migration itself.
        BuildersKt.launch(scope, ImplRegistry.SECONDARY, CoroutineStart.DEFAULT, new MigrateBillsCoroutine(context, billList, typeList, onSuccess, onFailed, null));
    }
}

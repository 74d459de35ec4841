/*
 * Implements the one-argument Kotlin lambda that configures a Koin application. It registers the
 * app object as the Android context, then loads seven dependency modules in a single modules call;
 * the Object bridge lets Koin call it through Function1.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.module.Module;

import dalvivan.me.base.core.YiYuApp;

public final class AndroidContextModuleSetup extends Lambda implements Function1 {
    /**
     * Captured when the lambda is built and handed to Koin as the Android context on each invoke.
     */
    public final YiYuApp $androidContext;

    @Override
    public Object invoke(Object receiver) {
        // Function1 bridge: the cast throws ClassCastException for anything but a KoinApplication,
        // and Unit is returned as a Unit-typed Kotlin lambda must.
        this.invoke((KoinApplication)receiver);
        return Unit.INSTANCE;
    }


    public final void invoke(final KoinApplication receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // The context module is loaded before the other modules (logged at INFO as koin-android does).
        KoinExtKt.androidContext(receiver, this.$androidContext);
        Module[] moduleArray = new Module[]{
                YiYuDatabaseModule.databaseModule,
                AppModules2.appModule,
                ViewModelModules.viewModelModule,
                RepositoryModule.DATABASE_MODULE,
                NetworkModules.networkModule,
                KeyguardKoinModule.keyguardModule,
                dalvivan.me.base.widget.RecordWidgetQueriesKt.widgetWorkerModule
        };
        List modules = Arrays.asList(moduleArray);
        receiver.modules(modules);
    }

    public AndroidContextModuleSetup(YiYuApp app) {
        // Arity 1 tells the Kotlin runtime this lambda takes exactly one parameter.
        super(1);
        this.$androidContext = app;
    }
}

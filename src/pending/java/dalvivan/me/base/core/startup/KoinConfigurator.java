/*
 * A one-argument function object that configures a KoinApplication while Koin starts. It turns
 * Koin logging down to NONE, allows definitions to be overridden and registers the stored Android
 * context as a definition. It then loads the app, data, network and view-model modules.
 * invoke(Object) only casts, delegates to the typed invoke and returns the Unit value, so a caller
 * holding it as a generic function can run it.
 */
package dalvivan.me.base.core.startup;

import android.app.Application;
import android.content.Context;

import java.util.List;
import java.util.Objects;

import dalvivan.me.lightbookkeeping.ApplicationContextDefinition;
import dalvivan.me.lightbookkeeping.AppModule;
import dalvivan.me.lightbookkeeping.Checks;
import dalvivan.me.lightbookkeeping.ContextDefinition;
import dalvivan.me.lightbookkeeping.DataModule;
import dalvivan.me.lightbookkeeping.DimensionUtils;
import dalvivan.me.lightbookkeeping.KotlinLambda;
import dalvivan.me.lightbookkeeping.Koin;
import dalvivan.me.lightbookkeeping.KoinApplication;
import dalvivan.me.lightbookkeeping.KoinLevelLogger;
import dalvivan.me.lightbookkeeping.Level;
import dalvivan.me.lightbookkeeping.ListItem;
import dalvivan.me.lightbookkeeping.ListUtils;
import dalvivan.me.lightbookkeeping.LoadModulesBlock;
import dalvivan.me.lightbookkeeping.Logger;
import dalvivan.me.lightbookkeeping.ModuleDsl;
import dalvivan.me.lightbookkeeping.MonthFormatter;
import dalvivan.me.lightbookkeeping.NetworkModule;
import dalvivan.me.lightbookkeeping.OnClickFunction;
import dalvivan.me.lightbookkeeping.UnitValue;
import dalvivan.me.lightbookkeeping.ViewModelModule;

public final class KoinConfigurator extends KotlinLambda implements OnClickFunction {
    /**
     * Captured at construction and registered as the Android context definition; it is checked for
     * null only when invoke runs, not in the constructor.
     */
    public final Context context;

    @Override
    public Object invoke(Object o) {
        // Passing anything other than a KoinApplication fails here with a ClassCastException.
        invoke((KoinApplication) o);
        return UnitValue.INSTANCE;
    }

    public final void invoke(KoinApplication $this$startKoin) {
        Checks.checkNotNullParameter($this$startKoin, "$this$startKoin");
        Level level = Level.NONE;
        Checks.checkNotNullParameter(level, "level");
        Koin koin = $this$startKoin.koin;
        KoinLevelLogger levelLogger = new KoinLevelLogger(level);
        Objects.requireNonNull(koin);
        koin.logger = levelLogger;
        // With overriding allowed, a definition loaded later for the same type may replace an
        // earlier one; the flag is handed to loadModules on the untimed path.
        $this$startKoin.allowOverride = true;

        Context androidContext = this.context;
        Checks.checkNotNullParameter(androidContext, "androidContext");
        Logger koinLogger = $this$startKoin.koin.logger;
        Level infoLevel = Level.INFO;
        if (koinLogger.isAt(infoLevel)) {
            $this$startKoin.koin.logger.info("[init] declare Android Context");
        }
        // An Application is registered through ApplicationContextDefinition and any other Context
        // through ContextDefinition. Each goes in its own one-definition module, loaded before the
        // feature modules.
        if (androidContext instanceof Application) {
            Koin.loadModules$default($this$startKoin.koin,
                    DimensionUtils.singletonList(ModuleDsl.module$default(false, new ApplicationContextDefinition(androidContext), 1)),
                    false, 2);
        } else {
            Koin.loadModules$default($this$startKoin.koin,
                    DimensionUtils.singletonList(ModuleDsl.module$default(false, new ContextDefinition(androidContext), 1)),
                    false, 2);
        }

        List modules = ListUtils.listOf(new ListItem[]{AppModule.module, DataModule.module,
                NetworkModule.module, ViewModelModule.module});
        Checks.checkNotNullParameter(modules, "modules");
        // Only when INFO is enabled is the load timed, through LoadModulesBlock, and the
        // registry's instance count logged with the elapsed milliseconds.
        if ($this$startKoin.koin.logger.isAt(infoLevel)) {
            double duration = MonthFormatter.measureDuration(new LoadModulesBlock($this$startKoin, modules));
            int size = $this$startKoin.koin.instanceRegistry.instances.size();
            $this$startKoin.koin.logger.info("loaded " + size + " definitions - " + duration + " ms");
        } else {
            $this$startKoin.koin.loadModules(modules, $this$startKoin.allowOverride);
        }
    }

    public KoinConfigurator(Context context) {
        // The arity of 1 matches the single-argument invoke.
        super(1);
        this.context = context;
    }
}

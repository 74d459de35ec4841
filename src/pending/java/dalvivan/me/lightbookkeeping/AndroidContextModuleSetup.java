package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;

public final class AndroidContextModuleSetup extends Lambda implements Function1 {
    public final YiYuApp $androidContext;

    @Override
    public Object invoke(Object receiver) {
        this.invoke((InstanceStarter)receiver);
        return Unit.INSTANCE;
    }


    public final void invoke(final InstanceStarter receiver) {
        Checks.checkParameter(receiver, "$receiver");
        YiYuApp app = this.$androidContext;
        Checks.checkParameter(receiver, "$this$androidContext");
        Checks.checkParameter(app, "androidContext");
        Logger logger = receiver.components.logger;
        Level lvl = Level.INFO;
        if (logger.isAt(lvl)) {
            logger.log("[init] declare Android Context");
        }

        // The context module is loaded before the other modules. That way it is already registered
        // when they are loaded.
        KoinScope components = receiver.components;
        ContextDefinition contextDefinition = new ContextDefinition(this.$androidContext);
        KoinScope.loadModules$default(components, CollectionUtils.singletonList(Util.createModule$default(false, false, contextDefinition, 3)), false, 2);
        Module[] moduleArray = new Module[]{
                DatabaseModule11.databaseModule,
                AppModules2.appModule,
                ViewModelModules.viewModelModule,
                DatabaseModule10.DATABASE_MODULE,
                NetworkModules.networkModule
        };
        Checks.checkParameter(moduleArray, "modules");
        List modules = CollectionUtils.asList(moduleArray);
        Checks.checkParameter(modules, "modules");
        Logger logger2 = receiver.components.logger;
        // Only when INFO logging is on are the modules loaded through a timed action and the
        // definitions counted. Otherwise the else branch loads the same list without timing.
        if (logger2.isAt(lvl)) {
            double t = Util.measureTimeMillis(new ReloadModulesAction(receiver, modules));
            // The count runs after loading and covers every scope definition, including the one
            // for the context module.
            Iterable scopeDefinitions = receiver.components.registry.scopeDefinitions.values();
            Checks.checkValue(scopeDefinitions, "_scopeDefinitions.values");
            // Presizes the list from the collection size, falling back to 10 when no size is
            // available.
            ArrayList<Integer> definitionCounts = new ArrayList<>(CollectionUtils.sizeOrDefault(scopeDefinitions, 10));
            Iterator scopeIterator = scopeDefinitions.iterator();

            while(scopeIterator.hasNext()) {
                ScopeDefinition scopeDefinition = (ScopeDefinition)scopeIterator.next();
                definitionCounts.add(scopeDefinition.definitions.size());
            }

            Checks.checkParameter(definitionCounts, "$this$sum");
            int sum = 0;
            Iterator<Integer> countIterator = definitionCounts.iterator();

            while(countIterator.hasNext()) {
                sum += countIterator.next().intValue();
            }

            receiver.components.logger.log("loaded " + sum + " definitions - " + t + " ms");
        } else {
            KoinScope.loadModules$default(receiver.components, modules, false, 2);
        }

    }

    public AndroidContextModuleSetup(YiYuApp app) {
        super(1);
        this.$androidContext = app;
    }
}

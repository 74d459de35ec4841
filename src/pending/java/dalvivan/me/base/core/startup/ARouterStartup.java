/*
 * Initialises the ARouter routing framework on a background start-up thread, with no declared
 * dependencies. It does nothing unless the given context is an Application. While holding the
 * ARouterHolder class lock, it stores the application, initialises RouteCenter and creates a
 * main-looper Handler. It then marks ARouter as initialised and fetches the interceptor service
 * through a route lookup.
 */
package dalvivan.me.base.core.startup;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.service.InterceptorService;

import java.util.List;

import dalvivan.me.lightbookkeeping.ARouter;
import dalvivan.me.lightbookkeeping.ARouterHolder;
import dalvivan.me.lightbookkeeping.ARouterLogger;
import dalvivan.me.lightbookkeeping.BaseStartup;
import dalvivan.me.lightbookkeeping.Checks;
import dalvivan.me.lightbookkeeping.RouteCenter;
import dalvivan.me.lightbookkeeping.UnitValue;

public final class ARouterStartup extends BaseStartup<UnitValue> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Override
    public boolean waitOnMainThread() {
        return false;
    }

    @Override
    public List<String> dependenciesByName() {
        return null;
    }

    @Override
    public UnitValue create(Context context) {
        Checks.checkNotNullParameter(context, "context");
        Application app = context instanceof Application ? (Application)context : null;
        if (app == null) {
            return null;
        }
        Application application = app;
        // ARouter.hasInit guards against repeating the setup and its log messages when this runs
        // again in the same process.
        if (!ARouter.hasInit) {
            ARouter.logger = ARouterHolder.logger;
            ARouterLogger defaultLogger = (ARouterLogger)ARouterHolder.logger;
            defaultLogger.info("ARouter::", "ARouter init start.");

            synchronized(ARouterHolder.class) {
                ARouterHolder.application = application;
                RouteCenter.init(application, ARouterHolder.initConfig);
                ((ARouterLogger)ARouterHolder.logger).info("ARouter::", "ARouter init success!");

                ARouterHolder.initialized = true;
                // The Handler bound to the main looper lets router code started from this
                // background thread post work to the UI thread.
                ARouterHolder.mainHandler = new Handler(Looper.getMainLooper());
            }

            ARouter.hasInit = true;
            if (ARouter.hasInit) {
                // The interceptor service is resolved through the router itself, so this lookup
                // comes after RouteCenter.init.
                ARouterHolder.interceptorService = (InterceptorService)ARouter.getInstance().build("/arouter/service/interceptor").navigation();
            }

            defaultLogger.info("ARouter::", "ARouter init over.");
        }

        return null;
    }
}

// Stand-in for the runner of the start-up library (android-startup) that the app's start-ups in
// base/core/startup are written for; no registry serves the library. A small working replacement:
// the meta-data of the library's provider in the manifest (StartupProvider) name the start-ups
// (value "android.startup") and the configuration provider (value "android.startup.provider.config");
// start() makes each start-up and, by class name, each one it depends on, orders them by those
// dependencies, runs each create on the main thread or on a pool thread as the start-up says, each
// after the ones it depends on have ended, and lets the starting thread wait for those that ask it to
// (at most the configuration's awaitTimeout).
package dalvivan.me.lightbookkeeping;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class StartupRunner {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "startup");
        thread.setDaemon(true);
        return thread;
    });

    private StartupRunner() {
    }

    /** Runs the start-ups that the manifest names, for the application of the context. */
    public static void start(Context context) {
        Bundle meta;
        try {
            meta = context.getPackageManager().getProviderInfo(new ComponentName(context, StartupProvider.class),
                    PackageManager.GET_META_DATA | PackageManager.MATCH_DISABLED_COMPONENTS).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (meta == null) {
            return;
        }
        long awaitTimeout = 10000L;
        Map<String, BaseStartup<?>> startups = new LinkedHashMap<>();
        for (String name : meta.keySet()) {
            Object value = meta.get(name);
            if ("android.startup.provider.config".equals(value)) {
                awaitTimeout = ((ConfigProvider) make(name)).getConfig().awaitTimeout;
            } else if ("android.startup".equals(value)) {
                add(name, startups, new HashSet<>());
            }
        }
        run(context, startups, awaitTimeout);
    }

    /** Adds the start-up after the ones it depends on, so that the map's order is a run order. */
    private static void add(String name, Map<String, BaseStartup<?>> startups, Set<String> adding) {
        if (startups.containsKey(name)) {
            return;
        }
        if (!adding.add(name)) {
            throw new IllegalStateException("Start-ups depend on each other in a circle: " + name);
        }
        BaseStartup<?> startup = (BaseStartup<?>) make(name);
        for (String dependency : dependencies(startup)) {
            add(dependency, startups, adding);
        }
        adding.remove(name);
        startups.put(name, startup);
    }

    private static void run(Context context, Map<String, BaseStartup<?>> startups, long awaitTimeout) {
        Map<String, CountDownLatch> ended = new HashMap<>();
        for (String name : startups.keySet()) {
            ended.put(name, new CountDownLatch(1));
        }
        List<Runnable> onMain = new ArrayList<>();
        List<CountDownLatch> waited = new ArrayList<>();
        for (Map.Entry<String, BaseStartup<?>> entry : startups.entrySet()) {
            BaseStartup<?> startup = entry.getValue();
            CountDownLatch done = ended.get(entry.getKey());
            Runnable task = () -> {
                try {
                    for (String dependency : dependencies(startup)) {
                        ended.get(dependency).await();
                    }
                    startup.create(context);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } finally {
                    done.countDown();
                }
            };
            if (startup.callCreateOnMainThread()) {
                onMain.add(task);
            } else {
                POOL.execute(task);
            }
            if (startup.waitOnMainThread()) {
                waited.add(done);
            }
        }
        for (Runnable task : onMain) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                new Handler(Looper.getMainLooper()).post(task);
            }
        }
        long until = System.currentTimeMillis() + awaitTimeout;
        try {
            for (CountDownLatch done : waited) {
                done.await(Math.max(0L, until - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static List<String> dependencies(BaseStartup<?> startup) {
        List<String> names = startup.dependenciesByName();
        return names != null ? names : new ArrayList<>();
    }

    private static Object make(String name) {
        try {
            return Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make the start-up " + name, e);
        }
    }
}

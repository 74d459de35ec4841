package dalvivan.me.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.koin.core.context.GlobalContext;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.base.workers.AppWorker;

/**
 * For tests that run the real YiYuApp: Robolectric gives each test a new application in the same
 * JVM, while the app keeps what a process starts once in statics (Koin, the database, WorkManager,
 * ARouter, AppSettings' cached values). end() lets the next test's app start them anew.
 */
public final class AppProcess {

    private AppProcess() {
    }

    /**
     * Calls off AppWorker, queued at start: its anti-tamper check ends the process on this host.
     * Waits until the cancel is done: till then the worker's 1400 ms delay runs on the main looper,
     * and a test that idles past it would start the worker.
     */
    public static void holdStartupWork() {
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication())
                    .cancelAllWorkByTag(AppWorker.class.getName()).getResult().get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError("AppWorker not called off", e);
        }
    }

    /**
     * Refuses System.exit while a test runs (AppWorker's anti-tamper check asks for it on this host,
     * and stays in force): the exit throws where it is asked, and its status is noted.
     */
    public static List<Integer> refuseExit() {
        List<Integer> exits = new CopyOnWriteArrayList<>();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        return exits;
    }

    public static void end() {
        System.setSecurityManager(null);
        // AppWorker sets CrashHandler for the process: a late error on a thread of this app (a Room
        // refresh after the database closed) would end the JVM that the next tests share.
        Thread.setDefaultUncaughtExceptionHandler(null);
        GlobalContext.INSTANCE.stopKoin();
        YiYuDatabase db = ReflectionHelpers.getStaticField(YiYuDatabase.class, "instance");
        if (db != null) {
            db.close();
            ReflectionHelpers.setStaticField(YiYuDatabase.class, "instance", null);
        }
        // AppSettings reads each cached value on first use; the currency symbol and the lock mode
        // are read when the class loads (the new app's defaults: "¥" and no lock).
        for (Field field : AppSettings.class.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()
                    && !field.getName().equals("currencySymbol")) {
                ReflectionHelpers.setStaticField(field, null);
            }
        }
        AppSettings.lockMode = -1;
        // The settings store that the pages keep once made (its MMKV belongs to this app).
        dalvivan.me.lightbookkeeping.ViewUtils.appPreferences = null;
        dalvivan.me.lightbookkeeping.AppPreferencesHolder.setPreferences(null);
        AppSettings.keyboardLayout = -1;
        // InstallmentManager and RecordEditHelper keep the database (and the record repository) of
        // the app that first used them (lazy, as a process would): the next app's use resolves its own.
        resetLazy(dalvivan.me.lightbookkeeping.InstallmentManager.class, "databaseLazy$delegate", YiYuDatabase.class);
        resetLazy(dalvivan.me.lightbookkeeping.InstallmentManager.class, "recordServiceLazy$delegate",
                dalvivan.me.lightbookkeeping.RecordLiveDao.class);
        resetLazy(dalvivan.me.lightbookkeeping.RecordEditHelper.class, "databaseLazy", YiYuDatabase.class);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ClassLoader loader = AppProcess.class.getClassLoader();
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(loader,
                "com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        ReflectionHelpers.callStaticMethod(loader, "com.alibaba.android.arouter.core.Warehouse", "clear");
    }

    private static void resetLazy(Class<?> owner, String field, Class<?> type) {
        Object lazy = ReflectionHelpers.getStaticField(owner, field);
        if (((kotlin.Lazy<?>) lazy).isInitialized()) {
            ReflectionHelpers.setField(lazy, "_value", ReflectionHelpers.getStaticField(
                    ReflectionHelpers.loadClass(AppProcess.class.getClassLoader(), "kotlin.UNINITIALIZED_VALUE"), "INSTANCE"));
            ReflectionHelpers.setField(lazy, "initializer", (kotlin.jvm.functions.Function0<Object>) () -> org.koin.java.KoinJavaComponent.get(type));
        }
    }

    /** Room and WorkManager deliver on their own threads: runs what the main looper holds until the condition holds (60 s at most: a cold JVM on a loaded machine fills the first database slowly). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }
}

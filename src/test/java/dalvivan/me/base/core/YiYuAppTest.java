package dalvivan.me.base.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import retrofit2.Retrofit;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.workers.AppWorker;
import dalvivan.me.base.workers.PopulateDatabaseWorker;
import dalvivan.me.base.workers.VersionUpdateWorker;
import dalvivan.me.lightbookkeeping.HomeActivity;

/**
 * The manifest's YiYuApp starts as Android starts it (Robolectric builds it before each test): what
 * onCreate sets up, the work it queues running through WorkManager, and the first fill of the database.
 */
@RunWith(RobolectricTestRunner.class)
public class YiYuAppTest {
  private MockWebServer server;

  @After
  public void tearDown() throws Exception {
    GlobalContext.INSTANCE.stopKoin();
    if (server != null) {
      server.shutdown();
      System.clearProperty("yiyu.update.url");
    }
    // One process holds one application: the next test's YiYuApp opens its own database and WorkManager.
    Field db = YiYuDatabase.class.getDeclaredField("instance");
    db.setAccessible(true);
    if (db.get(null) != null) {
      ((YiYuDatabase) db.get(null)).close();
      db.set(null, null);
    }
    Field wm = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
    wm.setAccessible(true);
    wm.set(null, null);
    WorkManagerImpl.setDelegate(null);
  }

  @Test
  public void startLeavesKoinPreferencesRoutesAndWork() throws Exception {
    YiYuApp app = (YiYuApp) RuntimeEnvironment.getApplication();
    assertNotNull(GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null));
    assertTrue(app.getAppPreferences().isMigrated2MMKV());

    Postcard home = ARouter.getInstance().build("/app/HAct");
    LogisticsCenter.completion(home);
    assertEquals(HomeActivity.class, home.getDestination());

    WorkManager work = WorkManager.getInstance(app);
    assertEquals(WorkInfo.State.ENQUEUED, only(work, VersionUpdateWorker.class).getState());
    assertEquals(WorkInfo.State.ENQUEUED, only(work, AppWorker.class).getState());
  }

  @Test
  @Ignore("VersionUpdateWorker fails here: the OkHttp client's SignedRequestInterceptor loads the native"
      + " request-signing library (NativeLoader, \"diseart\"), which no JVM has; it needs a stand-in first")
  @SuppressWarnings("removal")
  public void queuedWorkRunsAgainstTheLocalUpdateFeed() throws Exception {
    server = new MockWebServer();
    server.enqueue(new MockResponse().setBody("{\"versionCode\":1,\"versionName\":\"0.1\",\"minVersion\":1}"));
    server.start();
    System.setProperty("yiyu.update.url", server.url("/version-update.json").toString());
    // The host's network is up and validated, as the update check's constraint asks.
    ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
    // AppWorker's anti-tamper check stays in force: this host's package manager is no device's, so the
    // worker ends the process; here the exit is caught, so the test sees it.
    List<Integer> exits = new java.util.ArrayList<>();
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(java.security.Permission perm) {
      }

      @Override
      public void checkExit(int status) {
        exits.add(status);
        throw new SecurityException("exit " + status);
      }
    });
    try {
      assertEquals(WorkInfo.State.SUCCEEDED, finished(work, VersionUpdateWorker.class).getState());
      assertEquals(WorkInfo.State.FAILED, finished(work, AppWorker.class).getState());
    } finally {
      System.setSecurityManager(null);
    }
    assertEquals(java.util.Collections.singletonList(0), exits);
    RecordedRequest request = server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
    assertEquals("/version-update.json", request.getPath());
  }

  @Test
  public void firstOpenFillsTheDatabase() throws Exception {
    YiYuDatabase db = YiYuDatabase.getInstance();
    db.getOpenHelper().getWritableDatabase();
    WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
    assertEquals(WorkInfo.State.SUCCEEDED, finished(work, PopulateDatabaseWorker.class).getState());

    AccountBook book = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> db.getRecordDao().getBookById(1, cont));
    assertEquals("日常账本", book.name);
    assertTrue(book.isDefault);
    List<?> categories = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> db.getAccountBookDao().getAllCategories(1, cont));
    assertEquals(29 + 8, categories.size());
    List<?> assets = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> db.getRecordCategoryDao().loadAll(cont));
    assertEquals(4, assets.size());
  }

  private static WorkInfo only(WorkManager work, Class<?> worker) throws Exception {
    List<WorkInfo> infos = work.getWorkInfosByTag(worker.getName()).get();
    assertEquals(1, infos.size());
    return infos.get(0);
  }

  /** Lets the main looper's clock run (the initial delays) until the worker's one run has ended. */
  private static WorkInfo finished(WorkManager work, Class<?> worker) throws Exception {
    for (int step = 0; step < 100; step++) {
      WorkInfo info = only(work, worker);
      if (info.getState().isFinished()) {
        return info;
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      Thread.sleep(50);
    }
    return only(work, worker);
  }
}

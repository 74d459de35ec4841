package dalvivan.me.base.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import dalvivan.me.base.helper.versionupdate.UpdateVersionActivity;
import dalvivan.me.base.helper.versionupdate.VersionUpdate;
import dalvivan.me.lightbookkeeping.CrashHandler;
import dalvivan.me.stubs.UpdateFeedServer;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;

import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.workers.AppWorker;
import dalvivan.me.base.workers.PopulateDatabaseWorker;
import dalvivan.me.base.workers.VersionUpdateWorker;
import dalvivan.me.lightbookkeeping.HomeActivity;
import dalvivan.me.start.AppProcess;

/**
 * The manifest's YiYuApp starts as Android starts it (Robolectric builds it before each test): what
 * onCreate sets up and queues, and the first fill of the database through WorkManager.
 */
@RunWith(RobolectricTestRunner.class)
public class YiYuAppTest {
  @After
  public void tearDown() throws Exception {
    AppProcess.end();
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
  public void firstOpenFillsTheDatabase() throws Exception {
    WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
    // AppWorker's anti-tamper check ends the process on this host; this test's clock passes its delay.
    AppProcess.holdStartupWork();
    YiYuDatabase db = YiYuDatabase.getInstance();
    db.getOpenHelper().getWritableDatabase();
    assertEquals(WorkInfo.State.SUCCEEDED, finished(work, PopulateDatabaseWorker.class).getState());

    AccountBook book = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> db.getAccountBookDao().getBookById(1, cont));
    assertEquals("日常账本", book.name);
    assertTrue(book.isDefault);
    List<?> categories = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> db.getRecordCategoryDao().getAllCategories(1, cont));
    assertEquals(29 + 8, categories.size());
    List<?> assets = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> db.getAssetDao().loadAll(cont));
    assertEquals(4, assets.size());
  }

  /**
   * The work that the start queues runs: the update check asks the feed (its stand-in on loopback)
   * and opens the update screen for a newer version while a screen is up; the daily work sets the
   * crash handler, then its anti-tamper check, which stays in force, asks to end the process on
   * this host (the exit is refused here, so the work fails).
   */
  @Test
  public void startupWorkRuns() throws Exception {
    YiYuApp app = (YiYuApp) RuntimeEnvironment.getApplication();
    Path feedDir = Files.createTempDirectory("feed");
    Files.write(feedDir.resolve("version.json"),
        "{\"versionCode\":2,\"versionName\":\"1.1\",\"minVersion\":1,\"content\":\"new\"}".getBytes(StandardCharsets.UTF_8));
    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    try (UpdateFeedServer feed = new UpdateFeedServer(feedDir.toFile(), 0)) {
      System.setProperty("yiyu.update.url", feed.url("version.json"));
      List<Integer> exits = AppProcess.refuseExit();
      // The update check waits for a validated network, as a connected device reports it.
      ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
      NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
      shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
      shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
      shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
      Robolectric.buildActivity(Activity.class).setup();
      WorkManager work = WorkManager.getInstance(app);

      assertEquals(WorkInfo.State.SUCCEEDED, finished(work, VersionUpdateWorker.class).getState());
      Intent update = shadowOf(app).getNextStartedActivity();
      assertEquals(UpdateVersionActivity.class.getName(), update.getComponent().getClassName());
      assertEquals(2, ((VersionUpdate) update.getSerializableExtra("KEY_UPDATE_VERSION")).getVersionCode());

      assertEquals(WorkInfo.State.FAILED, finished(work, AppWorker.class).getState());
      assertSame(CrashHandler.INSTANCE, Thread.getDefaultUncaughtExceptionHandler());
      assertEquals(List.of(0), exits);
    } finally {
      System.clearProperty("yiyu.update.url");
      Thread.setDefaultUncaughtExceptionHandler(handler);
    }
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

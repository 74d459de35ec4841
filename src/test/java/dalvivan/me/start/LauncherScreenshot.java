package dalvivan.me.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the app (not a test of its own: the name has no Test suffix, so surefire leaves it to
 * {@link Launch}). The first activity is the manifest's LAUNCHER; each activity that the shown one
 * starts is built in turn, as Android would, until the app rests; then the screen is drawn to a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LauncherScreenshot {

    /**
     * A first walk with the start's work held, so that the JVM has loaded and instrumented the
     * screens' classes, as a device's zygote has preloaded the framework's: a cold JVM takes longer
     * than AppWorker's 1.4 s to build Splash and Home. Its app, database and statics end with it.
     */
    @Test
    public void a_warmUp() throws Exception {
        AppProcess.holdStartupWork();
        try {
            walk(false);
        } finally {
            AppProcess.end();
        }
    }

    @Test
    public void b_startAndScreenshot() throws Exception {
        Activity shown = walk(true);
        File out = draw(shown, true);
        System.out.println("start: " + shown.getClass().getName() + " shown; screenshot " + out.getAbsolutePath());
    }

    private static Activity walk(boolean writeEach) throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0);
        assertNotNull("The manifest names no LAUNCHER activity yet: the launcher does not compile yet"
                + " (see README, src/pending).", launcher);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);

        Activity shown = null;
        for (int step = 0; step < 8 && intent != null; step++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            shown = controller.get();
            if (writeEach) {
                System.out.println("start: " + cls.getName());
            }
            intent = null;
            // AppWorker, queued 1.4 s (of real time) after the start, ends the process on this host:
            // the screen is drawn after each step, so the PNG holds the last one shown.
            for (int wait = 0; wait < 10 && intent == null; wait++) {
                draw(shown, writeEach);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
                intent = shadowOf(shown).getNextStartedActivity();
            }
            if (intent != null && intent.getComponent() == null) {
                ResolveInfo target = shown.getPackageManager().resolveActivity(intent, 0);
                intent = target == null ? null
                        : intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
            }
        }
        return shown;
    }

    private static File draw(Activity shown, boolean write) throws Exception {
        View decor = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        if (!write) {
            return null;
        }
        File out = new File("target/screenshots/launcher.png");
        File part = new File("target/screenshots/launcher.png.part");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(part)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // Whole files only: the process may end at any step.
        Files.move(part.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        return out;
    }
}

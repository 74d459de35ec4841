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
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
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
public class LauncherScreenshot {

    @Test
    public void startAndScreenshot() throws Exception {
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
            System.out.println("start: " + cls.getName());
            intent = null;
            for (int wait = 0; wait < 20 && intent == null; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                intent = shadowOf(shown).getNextStartedActivity();
            }
            if (intent != null && intent.getComponent() == null) {
                ResolveInfo target = shown.getPackageManager().resolveActivity(intent, 0);
                intent = target == null ? null
                        : intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
            }
        }
        View decor = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/launcher.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("start: " + shown.getClass().getName() + " shown; screenshot " + out.getAbsolutePath());
    }
}

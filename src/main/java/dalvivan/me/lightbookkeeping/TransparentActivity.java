/*
 * Base activity that, once the normal creation has run, makes the window background, status bar
 * and navigation bar fully transparent, so content behind or under them shows through.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

public abstract class TransparentActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        // The superclass runs first so the window is fully set up before its colours are changed.
        super.onCreate(bundle);
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        Intrinsics.checkNotNullParameter(window, "$this$set2Transparent");
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}

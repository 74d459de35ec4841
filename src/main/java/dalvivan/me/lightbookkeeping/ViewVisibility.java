/*
 * Static visibility helpers that hand off to CommonUtils. hide and gone both call makeGone, so
 * either name gives the same result.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

/** Shows and hides views; a hidden view takes no room. */
public final class ViewVisibility {
    private ViewVisibility() {
    }

    public static void hide(View view) {
        CommonUtils.makeGone(view);
    }

    public static void show(View view) {
        CommonUtils.makeVisible(view);
    }

    public static void gone(View view) {
        CommonUtils.makeGone(view);
    }

    public static void setVisible(View view, boolean visible) {
        CommonUtils.setVisible(view, visible);
    }
}

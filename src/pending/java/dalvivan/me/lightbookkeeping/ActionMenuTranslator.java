/*
 * Runnable that sets an action menu view's horizontal translation to the value BottomAppBar.O0o0
 * computes from that view, an offset and an animate flag. All inputs are captured at construction,
 * so the work can be posted and run later.
 */
package dalvivan.me.lightbookkeeping;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class ActionMenuTranslator implements Runnable {

    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int offset;
    public final boolean animate;

    public ActionMenuTranslator(BottomAppBar bottomAppBar, ActionMenuView menuView, int offset, boolean animate) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public void run() {
        menuView.setTranslationX(bottomAppBar.O0o0(menuView, offset, animate));
    }
}

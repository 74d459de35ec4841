/*
 * Ties an animator listener to one BottomAppBar. On start it increments a counter field on the
 * bar. On end it passes the bar to a static BottomAppBar method and then sets another field of the
 * bar to null.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    @Override public void onAnimationStart(Animator animation) {
        bottomAppBar.o00DoO00o++;
    }

    @Override public void onAnimationEnd(Animator animation) {
        BottomAppBar.OoDo(bottomAppBar);
        bottomAppBar.ooOOO00D = null;
    }

    public BottomAppBarAnimationListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }
}

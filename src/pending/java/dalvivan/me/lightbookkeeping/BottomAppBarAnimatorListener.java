/*
 * Extends the bottom bar's animation start handling: it forwards the start event to the listener
 * held in bottomAppBar.OooDDOo00, then repositions the attached floating action button, if there
 * is one.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bottomAppBar.OooDDOo00.onAnimationStart(animation);

        FloatingActionButton fab = bottomAppBar.o0OD00oD0();
        if (fab != null) {
            // Skipped when o0OD00oD0 returns no button; the offset comes from Oo0DDD applied to
            // this bar.
            fab.setTranslationX(BottomAppBar.Oo0DDD(bottomAppBar));
        }
    }
}

/*
 * Supplies the animators to run on a given view, as an array.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.view.View;

public interface ViewAnimatorFactory {
    Animator[] createAnimators(View view);
}

/*
 * Builds a StateListAnimator that drives an AppBarLayout's elevation property from the view's
 * state, then installs it on the layout. API 21 is required because state list animators and view
 * elevation start there.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.material.appbar.AppBarLayout;

@RequiresApi(21)
public final class AppBarElevationHelper {

    public static final int[] stateListAnimatorAttrs = new int[]{android.R.attr.stateListAnimator};

    /**
     * @param appBarLayout The app bar layout that gets the state list animator
     * @param liftedElevation The elevation used when enabled, except in the liftable but not lifted state
     */
    public static void applyElevationAnimator(@NonNull AppBarLayout appBarLayout, float liftedElevation) {
        // One duration read from an integer resource is shared by both enabled transitions.
        int animatorDuration = appBarLayout.getResources()
                .getInteger(MaterialIntegers.app_bar_elevation_anim_duration);

        StateListAnimator appBarAnimator = new StateListAnimator();

        // This set matches a bar that is enabled and liftable but not lifted; the negative value
        // requires state_lifted to be absent.
        int[] disabledStateSet = new int[]{
                android.R.attr.state_enabled,
                MaterialAttrs.state_liftable,
                -MaterialAttrs.state_lifted
        };

        // A StateListAnimator uses the first state set that matches, so this more specific entry
        // must come before the plain enabled one, or a liftable but unlifted bar would rise to
        // liftedElevation.
        appBarAnimator.addState(disabledStateSet,
                ObjectAnimator.ofFloat(appBarLayout, "elevation", 0f).setDuration(animatorDuration));

        appBarAnimator.addState(new int[]{android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(appBarLayout, "elevation", liftedElevation)
                        .setDuration(animatorDuration));

        // The empty set matches any state left over, so a disabled bar drops to zero elevation at
        // once, with no animation.
        appBarAnimator.addState(new int[0],
                ObjectAnimator.ofFloat(appBarLayout, "elevation", 0)
                        .setDuration(0));

        appBarLayout.setStateListAnimator(appBarAnimator);
    }
}

package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

/**
 * View binding that only keeps its root layout; the child views are passed in but not stored.
 */
public final class StatusViewBinding implements ViewBinding {
    public final ConstraintLayout layoutRoot;

    /**
     * The four child-view arguments are ignored; getRoot exposes only rootView, so child views
     * have to be found through it.
     */
    public StatusViewBinding(ConstraintLayout rootView, MaterialButton retryButton,
                             LottieAnimationView iconIndicator, TextView textMainInfo,
                             TextView textDescription) {
        this.layoutRoot = rootView;
    }

    @Override
    public View getRoot() {
        return this.layoutRoot;
    }
}

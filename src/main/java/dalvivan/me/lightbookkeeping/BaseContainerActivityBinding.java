package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/base_container_activity: a FrameLayout that is both the root and the
 * fragment container (R.id.container).
 */
public final class BaseContainerActivityBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout container;

    public BaseContainerActivityBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

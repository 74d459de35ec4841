/*
 * Hosts one fragment in a full-screen FrameLayout that is added to the page root supplied by
 * BaseActivity. Subclasses supply the fragment through createFragment, and restoreState commits it
 * into the container, so the container view that createBinding inflates has to exist first.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseContainerActivity extends BaseActivity {
    public abstract Fragment createFragment();

    /**
     * Hides the title bar that BaseActivity puts above the page.
     */
    public final void initTitleView() {
        // The title view is checked for null first, so a missing view fails here with a clear
        // message rather than inside makeGone.
        View titleView = getTitleView();
        Intrinsics.checkNotNullExpressionValue(titleView, "baseTitleViewBinding.baseTitleView");
        CommonUtils.makeGone(titleView);
    }

    @Override
    public ViewBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup titleRootView = getTitleRootView();
        // With attachToRoot false, inflate returns the inflated view itself rather than the
        // parent, which is why it can be added by hand and cast to FrameLayout below.
        View rootView = layoutInflater.inflate(R.layout.base_container_activity, titleRootView, false);
        titleRootView.addView(rootView);
        Objects.requireNonNull(rootView, "rootView");
        FrameLayout container = (FrameLayout) rootView;
        BaseContainerActivityBinding inflate = new BaseContainerActivityBinding(container, container);
        Intrinsics.checkNotNullExpressionValue(inflate, "BaseContainerActivityBin\u2026getTitleRootView(), true)");
        return inflate;
    }

    @Override
    public void restoreState(Bundle bundle) {
        // A new fragment is created on every call, and the bundle itself is not read.
        commitFragment(createFragment(), R.id.container, "");
    }
}

/*
 * Forwards each Boolean emitted by an observed source to the held analyze detail fragment's
 * setLoading, so that source drives the fragment's loading state.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import dalvivan.me.analyze.ui.AnalyzeDetailFragment;

public final class AnalyzeLoadingObserver<T> implements Observer {
    public final AnalyzeDetailFragment fragment;

    public AnalyzeLoadingObserver(AnalyzeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object it) {
        Boolean isShow = (Boolean)it;
        BaseBindingFragment target = this.fragment;
        // A null value fails this check before setLoading is reached, so the source must emit only
        // non-null flags.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isShow, "it");
        target.setLoading(isShow);
    }
}

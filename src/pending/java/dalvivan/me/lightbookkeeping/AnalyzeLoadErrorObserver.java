/*
 * Observes error texts and shows each one as a load failure on the AnalyzeDetailFragment it holds.
 * The text is put into the load_failed_with_message string and the result is passed to
 * showLoadError.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import dalvivan.me.analyze.ui.AnalyzeDetailFragment;

public final class AnalyzeLoadErrorObserver<T> implements Observer {
    public final AnalyzeDetailFragment fragment;

    @Override
    public void onChanged(Object o) {
        // Values must be String or null; getString formats arguments with String.format, so a null
        // shows up as "null".
        String errorMsg = (String) o;
        AnalyzeDetailFragment analyzeDetailFragment = this.fragment;
        String errorMessage = analyzeDetailFragment.getString(AnalyzeStringResources.load_failed_with_message, errorMsg);
        Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.load_failed_with_message, it)");
        AnalyzeDetailFragment.Companion companion = AnalyzeDetailFragment.companion;
        analyzeDetailFragment.showLoadError(errorMessage);
    }

    public AnalyzeLoadErrorObserver(AnalyzeDetailFragment analyzeDetailFragment) {
        this.fragment = analyzeDetailFragment;
    }
}

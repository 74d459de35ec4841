/*
 * Observes a list and passes each emission, copied into a fresh mutable list, to the search
 * activity's showResults with false.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import java.util.List;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultObserver<T> implements Observer {
    public final RecordSearchActivity activity;

    public SearchResultObserver(RecordSearchActivity recordSearchActivity) {
        this.activity = recordSearchActivity;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        RecordSearchActivity recordSearchActivity = this.activity;
        // A null emission throws here, before showResults is reached.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // Copying gives the activity its own list, so changes it makes don't touch the observed
        // value.
        List results = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) list);
        int i = RecordSearchActivity.DEFAULT_VALUE;
        recordSearchActivity.showResults(results, false);
    }
}

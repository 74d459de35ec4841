/*
 * Click handler for the record search screen: it only requires the clicked view to be non-null,
 * ignores it otherwise, and sets the activity's record type to 2 through
 * RecordSearchActivity.setRecordType.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

public final class SearchNavigationListener extends Lambda implements Function1 {
    public final RecordSearchActivity this$0;

    public SearchNavigationListener(RecordSearchActivity recordSearchActivity) {
        super(1);
        this.this$0 = recordSearchActivity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        RecordSearchActivity.setRecordType(this.this$0, 2);
    }
}

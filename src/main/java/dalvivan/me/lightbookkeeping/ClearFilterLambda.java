/*
 * Click callback for RecordSearchActivity that clears the category filter. It writes -1 to
 * searchFilter.categoryId and shows the R.string.all text in the filter's category label. The
 * clicked View is ignored.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

public final class ClearFilterLambda extends Lambda implements Function1 {
    public final RecordSearchActivity this$0;

    public ClearFilterLambda(RecordSearchActivity recordSearchActivity) {
        super(1);
        this.this$0 = recordSearchActivity;
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException if the argument is not a View.
        invoke((View) o);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        RecordSearchActivity activity = this.this$0;
        activity.searchFilter.categoryId = -1;
        TextView textView = activity.getLayoutFilter().tvFilterCategory;
        // Throws with the field path in the message if the binding's label is null, before the
        // text is set.
        Intrinsics.checkNotNullExpressionValue(textView, "layoutFilter.tvFilterCategory");
        textView.setText((CharSequence)this.this$0.getString(R.string.all));
    }
}

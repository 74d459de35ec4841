/*
 * View binding for a summary card. bind looks up the card's child views by id in a
 * ConstraintLayout root and passes them to the constructor. The constructor keeps the root, two
 * groups, the image and four text views as fields. Field names differ from the ids that fill them:
 * the expense view lands in titleText, the surplus view in surplusText, the income view in
 * incomeText, and the days view in actionText.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class SummaryCardBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final Group footerGroup;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView surplusText;

    /**
     * Holds the view found under tvSummaryExpense, not a title.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView incomeText;

    // The first three text views and the guideline are passed in but not kept as fields.
    public SummaryCardBinding2(@NonNull ConstraintLayout rootLayout, @NonNull TextView text1,
            @NonNull TextView text2, @NonNull TextView text3,
            @NonNull Group contentGroup, @NonNull Group footerGroup, @NonNull Guideline guideline,
            @NonNull ImageView iconImage, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView actionText) {
        // Each field is set from its matching parameter position, so reordering parameters without
        // changing bind moves views into the wrong fields.
        this.rootLayout = rootLayout;
        this.contentGroup = contentGroup;
        this.footerGroup = footerGroup;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.surplusText = subtitleText;
        this.incomeText = valueText;
        this.actionText = actionText;
    }

    /** The annual review's summary card. */
    public static SummaryCardBinding2 bind(View view) {
        // The cast requires the given view to be a ConstraintLayout, or it throws
        // ClassCastException. findViewById returns null for an id that isn't there, and the
        // @NonNull annotations do not stop that at runtime. The argument order has to follow the
        // constructor's parameter order exactly.
        return new SummaryCardBinding2((ConstraintLayout) view, view.findViewById(R.id.tvSummaryExpenseLabel),
                view.findViewById(R.id.tvSummaryIncomeLabel), view.findViewById(R.id.tvSummarySurplusLabel),
                view.findViewById(R.id.groupSummaryContent), view.findViewById(R.id.groupSummaryFooter),
                view.findViewById(R.id.guideSummary), view.findViewById(R.id.ivSummaryExpand),
                view.findViewById(R.id.tvSummaryExpense), view.findViewById(R.id.tvSummarySurplus),
                view.findViewById(R.id.tvSummaryIncome), view.findViewById(R.id.tvSummaryDays));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same view that was passed to bind.
        return rootLayout;
    }
}

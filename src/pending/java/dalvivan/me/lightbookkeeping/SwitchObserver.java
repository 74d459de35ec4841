/*
 * LiveData observer whose behavior is chosen by kind. In both handled cases target is cast to
 * HomeFragment. Kind 0 reads a needShow flag and either refreshes the header views or updates the
 * home adapter info. Kind 1 shows the summary card's book name only when the monthly-budget flag
 * is false, and fills it with the current book name. Any other kind throws.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class SwitchObserver<T> implements Observer {

    public final int kind;
    public final Object target;
    /**
     * Set once the BudgetAmountObserver is registered. Later non-first-load updates then do not
     * add another observer to needShowLiveData.
     */
    private boolean budgetObserverAdded;

    public SwitchObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0:
                // A null value fails the not-null check below.
                Boolean needShow = (Boolean) t;
                Intrinsics.checkNotNullExpressionValue(needShow, "needShow");
                if (needShow) {
                    // Both branches refresh the header views. The first pass through the else branch
                    // registers a BudgetAmountObserver.
                    if (((HomeFragment) target).isFirstLoad) {
                        ((HomeFragment) target).refreshHeaderViews();
                    } else {
                        ((HomeFragment) target).refreshHeaderViews();
                        if (!budgetObserverAdded) {
                            budgetObserverAdded = true;
                            ((HomeFragment) target).getViewModel().needShowLiveData.observe((HomeFragment) target,
                                    new BudgetAmountObserver<>(((HomeFragment) target)));
                        }
                    }
                } else {
                    // A false needShow skips the header refresh and only updates the home adapter
                    // info.
                    HomeFragment.updateHomeAdapterInfo((HomeFragment) target);
                }
                break;
            case 1:
                Boolean monthlyBudget = (Boolean) t;
                TextView tvBookName = ((HomeFragment) target).getLayoutSummaryCard().tvBookName;
                Intrinsics.checkNotNullExpressionValue(tvBookName, "layoutSummaryCard.tvBookName");
                // Visibility is the inverse of the flag: true hides the book name, false shows it.
                CommonUtils.setVisible(tvBookName, !monthlyBudget);
                if (!monthlyBudget) {
                    TextView textView = ((HomeFragment) target).getLayoutSummaryCard().tvBookName;
                    Intrinsics.checkNotNullExpressionValue(textView, "layoutSummaryCard.tvBookName");
                    textView.setText(AppSettings.getCurrentBookName());
                }
                break;
            default:
                // Throwing null raises a NullPointerException for any kind other than 0 or 1.
                throw null;
        }
    }
}

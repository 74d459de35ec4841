/*
 * Applies a custom money range to the record search filter. On click it parses both edit texts. A
 * valid range is written to activity.searchFilter, the money filter label switches to the
 * custom-range text and the popup is dismissed. Any other input shows a long error toast and
 * leaves the popup open.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

public final class MoneyRangeClickListener implements View.OnClickListener {
    public MoneyRangeClickListener(AppCompatEditText minMoneyEdit, AppCompatEditText maxMoneyEdit, PopupHelper filterCallback, RecordSearchActivity activity) {
        this.minMoneyEdit = minMoneyEdit;
        this.maxMoneyEdit = maxMoneyEdit;
        this.filterCallback = filterCallback;
        this.activity = activity;
    }

    public final void onClick(View it) {
        Double minMoney = kotlin.text.StringsKt.toDoubleOrNull(String.valueOf(this.minMoneyEdit.getText()));
        Double maxMoney = kotlin.text.StringsKt.toDoubleOrNull(String.valueOf(this.maxMoneyEdit.getText()));
        // Equal bounds pass, so min 5 with max 5 is accepted, while min 10 with max 5 is rejected.
        if (minMoney != null && maxMoney != null && !(minMoney > maxMoney)) {
            this.activity.searchFilter.moneyMin = minMoney;
            this.activity.searchFilter.moneyMax = maxMoney;
            TextView filterMoneyText = this.activity.getLayoutFilter().tvFilterMoney;
            NullChecks.checkExpression(filterMoneyText, "layoutFilter.tvFilterMoney");
            filterMoneyText.setText(this.activity.getString(BookkeepingStringRes.search_filer_diy));
            this.filterCallback.dismiss();
        } else {
            RecordSearchActivity searchActivity = this.activity;
            String message = this.activity.getString(BookkeepingStringRes.search_filter_money_range_error);
            NullChecks.checkExpression(message, "getString(R.string.searc\u2026filter_money_range_error)");
            ToastUtil.toastLong(searchActivity, message, 0, 2);
        }

    }

    public final AppCompatEditText minMoneyEdit;

    public final AppCompatEditText maxMoneyEdit;

    public final PopupHelper filterCallback;

    public final RecordSearchActivity activity;
}

/*
 * Holds record_list_top_view's root and its count, income and expense text views, found by id once
 * at inflation, so the list page sets the totals through fields.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of record_list_top_view: the record list's count, income and expense. */
public final class RecordListTopViewBinding implements ViewBinding {
    public final View rootView;
    public final TextView tvRecordListCount;
    public final TextView tvRecordListIncome;
    public final TextView tvRecordListExpense;

    public RecordListTopViewBinding(View rootView, TextView count, TextView income, TextView expense) {
        this.rootView = rootView;
        this.tvRecordListCount = count;
        this.tvRecordListIncome = income;
        this.tvRecordListExpense = expense;
    }

    public static RecordListTopViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflating against parent without attaching lets the parent supply layout parameters; the
        // view is added by hand only when attach is true, so parent must then be non-null.
        View root = inflater.inflate(R.layout.record_list_top_view, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return new RecordListTopViewBinding(root, root.findViewById(R.id.tvRecordListCount),
                root.findViewById(R.id.tvRecordListIncome), root.findViewById(R.id.tvRecordListExpense));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Gives typed access to the root and two text views of layout debt_edit_layout. It works either on
 * a new inflation or, through bind, on a tree inflated elsewhere, such as an included layout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/debt_edit_layout: the views the code looks up, by id.
 */
public final class DebtEditLayoutBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final android.widget.TextView tvDebtAdditional;
    public final android.widget.TextView tvDebtGiveOrReturn;

    private DebtEditLayoutBinding(android.widget.LinearLayout rootView, android.widget.TextView tvDebtAdditional, android.widget.TextView tvDebtGiveOrReturn) {
        this.rootView = rootView;
        this.tvDebtAdditional = tvDebtAdditional;
        this.tvDebtGiveOrReturn = tvDebtGiveOrReturn;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DebtEditLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params. When attachToParent is true, parent must be non-null, as
     * addView is called on it.
     */
    public static DebtEditLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.debt_edit_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout. If an id is absent, its lookup leaves that field null,
     * which only shows up when a caller uses the field.
     */
    public static DebtEditLayoutBinding bind(View root) {
        return new DebtEditLayoutBinding((android.widget.LinearLayout) root,
                (android.widget.TextView) root.findViewById(R.id.tvDebtAdditional),
                (android.widget.TextView) root.findViewById(R.id.tvDebtGiveOrReturn));
    }
}

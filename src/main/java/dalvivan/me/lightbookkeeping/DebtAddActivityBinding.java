/*
 * Holds the four views of the debt_add_activity layout and its ConstraintLayout root as final
 * fields. inflate builds the tree, optionally adds it to parent, and hands the root to bind, which
 * finds each child by id and casts it.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/debt_add_activity: the views the code looks up, by id; the constructor takes the root,
 * then the views in alphabetical order of their ids.
 */
public final class DebtAddActivityBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.widget.FrameLayout flDebtAddContainer;
    public final android.widget.FrameLayout flTitle;
    public final android.widget.ImageView ivClose;
    public final android.widget.TextView tvTitle;

    /**
     * flDebtAddContainer and flTitle share a type, so swapping them here or in bind compiles yet
     * crosses the two fields.
     */
    public DebtAddActivityBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
            android.widget.FrameLayout flDebtAddContainer,
            android.widget.FrameLayout flTitle,
            android.widget.ImageView ivClose,
            android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.flDebtAddContainer = flDebtAddContainer;
        this.flTitle = flTitle;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root's own layout params from the XML are not built until a later
     * parent gives it new ones.
     */
    public static DebtAddActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DebtAddActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.debt_add_activity, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DebtAddActivityBinding bind(View root) {
        // An id missing from the layout leaves its field null; a root of another class fails the
        // cast.
        return new DebtAddActivityBinding((androidx.constraintlayout.widget.ConstraintLayout) root,
                (android.widget.FrameLayout) root.findViewById(R.id.flDebtAddContainer),
                (android.widget.FrameLayout) root.findViewById(R.id.flTitle),
                (android.widget.ImageView) root.findViewById(R.id.ivClose),
                (android.widget.TextView) root.findViewById(R.id.tvTitle));
    }
}

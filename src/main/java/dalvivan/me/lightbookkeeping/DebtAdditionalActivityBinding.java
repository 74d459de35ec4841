/*
 * Holds typed references to the views of layout debt_additional_activity, so callers need not look
 * them up by id. Either inflate overload creates the view tree and hands its root to bind. bind
 * runs one findViewById per field and passes the results, cast to their widget classes, to the
 * constructor. bind alone can also wrap a tree that was inflated elsewhere. The fields are final
 * and set once, so a binding reflects only the tree it was bound to and must be rebuilt for a new
 * tree.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/debt_additional_activity: the views the code looks up, by id; the constructor takes the root,
 * then the views in alphabetical order of their ids.
 */
public final class DebtAdditionalActivityBinding implements ViewBinding {
    /**
     * The root given to bind, cast to LinearLayout; bind throws ClassCastException if the layout's
     * top view is another class.
     */
    public final android.widget.LinearLayout rootView;
    /**
     * Each field from here on holds the view under rootView whose id has the same name, or null
     * when findViewById finds no such id in the tree.
     */
    public final com.google.android.material.textfield.TextInputEditText aetDebBindTo;
    public final com.google.android.material.textfield.TextInputEditText aetDebtAsset;
    public final com.google.android.material.textfield.TextInputEditText aetDebtDate;
    public final com.google.android.material.textfield.TextInputEditText aetDebtEndDate;
    public final com.google.android.material.textfield.TextInputEditText aetDebtInterest;
    public final com.google.android.material.textfield.TextInputEditText aetDebtMoney;
    public final com.google.android.material.textfield.TextInputEditText aetDebtRemark;
    public final com.google.android.material.button.MaterialButton btnSaveDebt;
    public final android.widget.LinearLayout llDebtCountIn;
    public final com.google.android.material.switchmaterial.SwitchMaterial switchDebtCountIn;
    public final com.google.android.material.textfield.TextInputLayout tilDebtAsset;
    public final com.google.android.material.textfield.TextInputLayout tilDebtBindTo;
    public final com.google.android.material.textfield.TextInputLayout tilDebtDate;
    public final com.google.android.material.textfield.TextInputLayout tilDebtEndDate;
    public final com.google.android.material.textfield.TextInputLayout tilDebtInterest;
    public final com.google.android.material.textfield.TextInputLayout tilDebtMoney;
    public final android.widget.TextView tvDebtCountIn;

    /**
     * Public, so a caller can also build a binding from views it found itself. The arguments are
     * assigned by position and many share a type, so a swapped pair still compiles and only shows
     * up as the wrong view in the wrong field.
     */
    public DebtAdditionalActivityBinding(android.widget.LinearLayout rootView,
            com.google.android.material.textfield.TextInputEditText aetDebBindTo,
            com.google.android.material.textfield.TextInputEditText aetDebtAsset,
            com.google.android.material.textfield.TextInputEditText aetDebtDate,
            com.google.android.material.textfield.TextInputEditText aetDebtEndDate,
            com.google.android.material.textfield.TextInputEditText aetDebtInterest,
            com.google.android.material.textfield.TextInputEditText aetDebtMoney,
            com.google.android.material.textfield.TextInputEditText aetDebtRemark,
            com.google.android.material.button.MaterialButton btnSaveDebt,
            android.widget.LinearLayout llDebtCountIn,
            com.google.android.material.switchmaterial.SwitchMaterial switchDebtCountIn,
            com.google.android.material.textfield.TextInputLayout tilDebtAsset,
            com.google.android.material.textfield.TextInputLayout tilDebtBindTo,
            com.google.android.material.textfield.TextInputLayout tilDebtDate,
            com.google.android.material.textfield.TextInputLayout tilDebtEndDate,
            com.google.android.material.textfield.TextInputLayout tilDebtInterest,
            com.google.android.material.textfield.TextInputLayout tilDebtMoney,
            android.widget.TextView tvDebtCountIn) {
        this.rootView = rootView;
        this.aetDebBindTo = aetDebBindTo;
        this.aetDebtAsset = aetDebtAsset;
        this.aetDebtDate = aetDebtDate;
        this.aetDebtEndDate = aetDebtEndDate;
        this.aetDebtInterest = aetDebtInterest;
        this.aetDebtMoney = aetDebtMoney;
        this.aetDebtRemark = aetDebtRemark;
        this.btnSaveDebt = btnSaveDebt;
        this.llDebtCountIn = llDebtCountIn;
        this.switchDebtCountIn = switchDebtCountIn;
        this.tilDebtAsset = tilDebtAsset;
        this.tilDebtBindTo = tilDebtBindTo;
        this.tilDebtDate = tilDebtDate;
        this.tilDebtEndDate = tilDebtEndDate;
        this.tilDebtInterest = tilDebtInterest;
        this.tilDebtMoney = tilDebtMoney;
        this.tvDebtCountIn = tvDebtCountIn;
    }

    /**
     * Returns the root typed as LinearLayout, narrowing the View return type that the ViewBinding
     * interface declares.
     */
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and stays
     * detached.
     */
    public static DebtAdditionalActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent only so the root's layout params are built for that container, and always
     * passes attachToRoot false. When attachToParent is true, parent must be non-null, since
     * addView is called on it. Either way bind runs on the newly inflated root.
     */
    public static DebtAdditionalActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.debt_additional_activity, parent, false);
        // Adding the view here, rather than letting inflate attach it, keeps root as the inflated
        // view; when LayoutInflater attaches, it returns the parent instead, and bind would then
        // wrap the wrong view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is looked up once, starting at root, so root must be this layout's top view or a
     * tree holding the same ids. A view found under an id but of another class makes its cast
     * throw.
     */
    public static DebtAdditionalActivityBinding bind(View root) {
        return new DebtAdditionalActivityBinding((android.widget.LinearLayout) root,
                (com.google.android.material.textfield.TextInputEditText) root.findViewById(R.id.aetDebBindTo),
                (com.google.android.material.textfield.TextInputEditText) root.findViewById(R.id.aetDebtAsset),
                (com.google.android.material.textfield.TextInputEditText) root.findViewById(R.id.aetDebtDate),
                (com.google.android.material.textfield.TextInputEditText) root.findViewById(R.id.aetDebtEndDate),
                (com.google.android.material.textfield.TextInputEditText) root.findViewById(R.id.aetDebtInterest),
                (com.google.android.material.textfield.TextInputEditText) root.findViewById(R.id.aetDebtMoney),
                (com.google.android.material.textfield.TextInputEditText) root.findViewById(R.id.aetDebtRemark),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.btnSaveDebt),
                (android.widget.LinearLayout) root.findViewById(R.id.llDebtCountIn),
                (com.google.android.material.switchmaterial.SwitchMaterial) root.findViewById(R.id.switchDebtCountIn),
                (com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.tilDebtAsset),
                (com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.tilDebtBindTo),
                (com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.tilDebtDate),
                (com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.tilDebtEndDate),
                (com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.tilDebtInterest),
                (com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.tilDebtMoney),
                (android.widget.TextView) root.findViewById(R.id.tvDebtCountIn));
    }
}

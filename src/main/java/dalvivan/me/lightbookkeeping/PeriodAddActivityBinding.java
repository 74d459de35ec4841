/*
 * Binds the periodic record form's layout to typed fields once, so the form code reads views
 * directly and does not look each one up again. inflate builds the view tree and hands its root to
 * the private constructor. The constructor resolves every listed id with findViewById, and getRoot
 * returns that root for the caller to set as content.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of period_add_activity (the periodic record form); getRoot returns the ScrollView. */
public final class PeriodAddActivityBinding implements ViewBinding {
    /**
     * This is the inflated layout's own root. It is a ScrollView only because inflate casts it, so
     * a different root type in period_add_activity would throw ClassCastException there.
     */
    public final ScrollView rootView;
    public final CommonTabLayout tabPeriod;
    public final LinearLayout llPeriodCategoryAndType;
    public final LinearLayout llPeriodTransferInfo;
    public final CheckBox checkboxPeriodReimburseOrAi;
    public final TextInputLayout layoutPeriodAsset;
    public final TextInputLayout layoutPeriodBook;
    /**
     * til and layout fields are TextInputLayout wrappers, not the TextInputEditText boxes listed
     * further down, so code can act on the whole field rather than only its text.
     */
    public final TextInputLayout tilPeriodMoney;
    public final TextInputLayout tilPeriodFee;
    public final TextInputLayout tilPeriodTime;
    public final TextInputEditText etPeriodCategory;
    public final TextInputEditText etPeriodTransferFromAsset;
    public final TextInputEditText etPeriodTransferToAsset;
    public final TextInputEditText etPeriodAsset;
    public final TextInputEditText etPeriodMoney;
    public final TextInputEditText etPeriodFee;
    public final TextInputEditText etPeriodType;
    public final TextInputEditText etPeriodFrequency;
    public final TextInputEditText etPeriodStartDate;
    public final TextInputEditText etPeriodEndDate;
    public final TextInputEditText etPeriodTime;
    public final TextInputEditText etPeriodBook;
    public final TextInputEditText etPeriodRemark;
    public final MaterialButton btnSavePeriodRecord;

    /**
     * The constructor is private, so a binding can only come from inflate. Each lookup searches
     * the root's subtree, and an id that is absent from the layout leaves its field null without
     * any error.
     */
    private PeriodAddActivityBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.tabPeriod = rootView.findViewById(R.id.tabPeriod);
        this.llPeriodCategoryAndType = rootView.findViewById(R.id.llPeriodCategoryAndType);
        this.llPeriodTransferInfo = rootView.findViewById(R.id.llPeriodTransferInfo);
        this.checkboxPeriodReimburseOrAi = rootView.findViewById(R.id.checkboxPeriodReimburseOrAi);
        this.layoutPeriodAsset = rootView.findViewById(R.id.layoutPeriodAsset);
        this.layoutPeriodBook = rootView.findViewById(R.id.layoutPeriodBook);
        this.tilPeriodMoney = rootView.findViewById(R.id.tilPeriodMoney);
        this.tilPeriodFee = rootView.findViewById(R.id.tilPeriodFee);
        this.tilPeriodTime = rootView.findViewById(R.id.tilPeriodTime);
        this.etPeriodCategory = rootView.findViewById(R.id.etPeriodCategory);
        this.etPeriodTransferFromAsset = rootView.findViewById(R.id.etPeriodTransferFromAsset);
        this.etPeriodTransferToAsset = rootView.findViewById(R.id.etPeriodTransferToAsset);
        this.etPeriodAsset = rootView.findViewById(R.id.etPeriodAsset);
        this.etPeriodMoney = rootView.findViewById(R.id.etPeriodMoney);
        this.etPeriodFee = rootView.findViewById(R.id.etPeriodFee);
        this.etPeriodType = rootView.findViewById(R.id.etPeriodType);
        this.etPeriodFrequency = rootView.findViewById(R.id.etPeriodFrequency);
        this.etPeriodStartDate = rootView.findViewById(R.id.etPeriodStartDate);
        this.etPeriodEndDate = rootView.findViewById(R.id.etPeriodEndDate);
        this.etPeriodTime = rootView.findViewById(R.id.etPeriodTime);
        this.etPeriodBook = rootView.findViewById(R.id.etPeriodBook);
        this.etPeriodRemark = rootView.findViewById(R.id.etPeriodRemark);
        this.btnSavePeriodRecord = rootView.findViewById(R.id.btnSavePeriodRecord);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The view is inflated with attachToRoot false and added afterwards. This way root stays the
     * layout's own root, because inflating with attach true would return the parent instead.
     */
    public static PeriodAddActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent still lets the inflater build the root's layout params from it, even
        // though the root is not attached yet.
        View root = inflater.inflate(R.layout.period_add_activity, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return new PeriodAddActivityBinding((ScrollView) root);
    }
}

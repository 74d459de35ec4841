/*
 * Typed view holder for the reimburse_or_ai_layout layout. It has a button, a ConstraintLayout, a
 * select-all icon and its text, a RecyclerView and a money TextView, all under a LinearLayout
 * root. The static inflate builds the view tree and looks up all six children by ID. It returns a
 * binding only when every child is found. getRoot hands back the root for callers to display.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ReimburseOrAiBinding implements ViewBinding {
    public final MaterialButton reimburseButton;
    public final ConstraintLayout reimburseLayout;
    public final RecyclerView recyclerView;
    public final ImageView selectAllIcon;
    public final TextView selectAllText;
    public final TextView moneyText;
    public final LinearLayout rootView;

    public ReimburseOrAiBinding(LinearLayout rootView, MaterialButton reimburseButton, ConstraintLayout reimburseLayout, ImageView selectAllIcon, RecyclerView recyclerView, TextView moneyText, TextView selectAllText) {
        this.rootView = rootView;
        this.reimburseButton = reimburseButton;
        this.reimburseLayout = reimburseLayout;
        this.selectAllIcon = selectAllIcon;
        this.recyclerView = recyclerView;
        this.moneyText = moneyText;
        this.selectAllText = selectAllText;
    }

    /**
     * parent may be null only when attachToParent is false, since the attach branch calls
     * parent.addView.
     */
    public static ReimburseOrAiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding by hand means the returned view is always
        // the layout's own root, never the parent, so the LinearLayout cast below applies to the
        // inflated view.
        View root = inflater.inflate(R.layout.reimburse_or_ai_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is reassigned before each lookup, so when any lookup returns null the nested ifs fall
        // through with id still holding the ID that was missing.
        int id = R.id.btnReimburseOrAi;
        MaterialButton reimburseButton = (MaterialButton) root.findViewById(id);
        if (reimburseButton != null) {
            id = R.id.clReimburseOrAiLayout;
            ConstraintLayout reimburseLayout = (ConstraintLayout) root.findViewById(id);
            if (reimburseLayout != null) {
                id = R.id.ivSelectAll;
                ImageView selectAllIcon = (ImageView) root.findViewById(id);
                if (selectAllIcon != null) {
                    id = R.id.recyclerViewReimburseOrAi;
                    RecyclerView recyclerView = (RecyclerView) root.findViewById(id);
                    if (recyclerView != null) {
                        id = R.id.tvReimburseOrAiMoney;
                        TextView moneyText = (TextView) root.findViewById(id);
                        if (moneyText != null) {
                            id = R.id.tvSelectAll;
                            TextView selectAllText = (TextView) root.findViewById(id);
                            if (selectAllText != null) {
                                // Reached only when all six lookups succeeded; the root is cast to
                                // LinearLayout, matching the rootView field.
                                return new ReimburseOrAiBinding((LinearLayout) root, reimburseButton, reimburseLayout, selectAllIcon, recyclerView, moneyText, selectAllText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. The full resource name of the missing ID goes into
        // the exception, so the message names the exact absent view.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}

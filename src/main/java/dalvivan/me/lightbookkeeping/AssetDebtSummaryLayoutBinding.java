/*
 * Holds typed references to the debt summary layout's views. inflate builds the tree from the
 * layout, adds it to a parent on request, then bind finds each child by id and casts it. The
 * layout has two row containers, and each comes with the text view that shows its total.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/asset_debt_summary_layout: the views the code looks up, by id.
 */
public final class AssetDebtSummaryLayoutBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final android.widget.LinearLayout layerDebtIn;
    public final android.widget.TextView tvDebtInTotal;
    public final android.widget.LinearLayout layerDebtOut;
    public final android.widget.TextView tvDebtOutTotal;

    private AssetDebtSummaryLayoutBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout layerDebtIn, android.widget.TextView tvDebtInTotal, android.widget.LinearLayout layerDebtOut, android.widget.TextView tvDebtOutTotal) {
        this.rootView = rootView;
        this.layerDebtIn = layerDebtIn;
        this.tvDebtInTotal = tvDebtInTotal;
        this.layerDebtOut = layerDebtOut;
        this.tvDebtOutTotal = tvDebtOutTotal;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static AssetDebtSummaryLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML have nothing to build params
        // from and are dropped.
        return inflate(inflater, null, false);
    }

    public static AssetDebtSummaryLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent still supplies layout params here. Passing attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.asset_debt_summary_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AssetDebtSummaryLayoutBinding bind(View root) {
        // A missing id gives a null field rather than an error, and a view of another type throws
        // ClassCastException.
        return new AssetDebtSummaryLayoutBinding((android.widget.LinearLayout) root,
                (android.widget.LinearLayout) root.findViewById(R.id.layerDebtIn),
                (android.widget.TextView) root.findViewById(R.id.tvDebtInTotal),
                (android.widget.LinearLayout) root.findViewById(R.id.layerDebtOut),
                (android.widget.TextView) root.findViewById(R.id.tvDebtOutTotal));
    }
}

/*
 * Holds direct references to the transfer page's views so that callers need not look them up
 * again. inflate builds the view tree, and the private constructor finds each view once by its id.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dalvivan.me.bookkeeping.view.RecordKeyboard;

/**
 * Binding of layout/transfer_activity: the transfer page. layoutTransfer binds the included
 * transfer form (its two assets and the fee).
 */
public final class TransferActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TransferDetailBinding layoutTransfer;
    public final EditText etRemark;
    public final ImageView ivTitleBack;
    public final RecordKeyboard keyboard;
    public final TextView tvMoney;

    private TransferActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The included form is bound on the view whose id is layoutTransfer, so the form's own
        // fields are reached as members of layoutTransfer.
        this.layoutTransfer = TransferDetailBinding.bind(rootView.findViewById(R.id.layoutTransfer));
        this.etRemark = rootView.findViewById(R.id.etRemark);
        this.ivTitleBack = rootView.findViewById(R.id.ivTitleBack);
        this.keyboard = rootView.findViewById(R.id.keyboard);
        this.tvMoney = rootView.findViewById(R.id.tvMoney);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TransferActivityBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    public static TransferActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand when asked, so the returned
        // root is the layout's own root and not parent. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.transfer_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast holds only while the layout's root element is a LinearLayout.
        return new TransferActivityBinding((LinearLayout) root);
    }
}

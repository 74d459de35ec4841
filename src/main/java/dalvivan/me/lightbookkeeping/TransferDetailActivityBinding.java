/*
 * Holds direct references to the transfer detail page's views: the amount, fee, info and remark
 * texts, the back and delete icons, the edit button and the included transfer form. inflate builds
 * the tree, and the constructor finds each view once by its id.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of layout/transfer_detail_activity: the transfer detail page. layoutTransfer binds the
 * included transfer form (its two assets and the fee).
 */
public final class TransferDetailActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TransferDetailBinding layoutTransfer;
    public final FloatingActionButton fabEditTransfer;
    public final ImageView ivDeleteTransfer;
    public final ImageView ivTitleBack;
    public final TextView tvTransferFee;
    public final TextView tvTransferInfo;
    public final TextView tvTransferMoney;
    public final TextView tvTransferRemark;

    private TransferDetailActivityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // bind receives the included form's root by its id layoutTransfer, and the form's child
        // views are then reached through layoutTransfer.
        this.layoutTransfer = TransferDetailBinding.bind(rootView.findViewById(R.id.layoutTransfer));
        this.fabEditTransfer = rootView.findViewById(R.id.fabEditTransfer);
        this.ivDeleteTransfer = rootView.findViewById(R.id.ivDeleteTransfer);
        this.ivTitleBack = rootView.findViewById(R.id.ivTitleBack);
        this.tvTransferFee = rootView.findViewById(R.id.tvTransferFee);
        this.tvTransferInfo = rootView.findViewById(R.id.tvTransferInfo);
        this.tvTransferMoney = rootView.findViewById(R.id.tvTransferMoney);
        this.tvTransferRemark = rootView.findViewById(R.id.tvTransferRemark);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TransferDetailActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TransferDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by hand when asked, so the returned
        // root is the layout's own root. parent must be non-null in that case.
        View root = inflater.inflate(R.layout.transfer_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's root element to be a LinearLayout.
        return new TransferDetailActivityBinding((LinearLayout) root);
    }
}

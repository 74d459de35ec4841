/*
 * Holds the VIP page's user header: its ConstraintLayout root, the activation-code button, the
 * avatar and two text lines. Each is stored as the constructor receives it, with no null check.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/** Views of layout/vip_charge_user_info_layout: the VIP page's user header. */
public final class VipChargeUserInfoLayoutBinding implements ViewBinding {
    /**
     * Named root rather than rootView as in the other bindings. getRoot returns this field.
     */
    public final ConstraintLayout root;
    public final MaterialButton btnActivationCodeCharge;
    public final ShapeableImageView ivUserAvatar;
    public final TextView tvUserName;
    public final TextView tvVipChargeTip;

    public VipChargeUserInfoLayoutBinding(ConstraintLayout root, MaterialButton btnActivationCodeCharge,
            ShapeableImageView ivUserAvatar, TextView tvUserName, TextView tvVipChargeTip) {
        this.root = root;
        this.btnActivationCodeCharge = btnActivationCodeCharge;
        this.ivUserAvatar = ivUserAvatar;
        this.tvUserName = tvUserName;
        this.tvVipChargeTip = tvVipChargeTip;
    }

    /**
     * Overrides with the narrower ConstraintLayout return type, so callers get the layout without
     * a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

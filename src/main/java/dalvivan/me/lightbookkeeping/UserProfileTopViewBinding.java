/*
 * Keeps the profile header's ConstraintLayout root together with its avatar and two text lines,
 * stored as the constructor receives them.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of user_profile_top_view_layout: avatar, name and VIP line at the top of the profile.
 */
public final class UserProfileTopViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView ivUserAvatar;
    public final TextView tvUserName;
    public final TextView tvUserVipInfo;

    /**
     * Stores the four views without null checks. getRoot later returns rootView typed only as a
     * plain View.
     */
    public UserProfileTopViewBinding(ConstraintLayout rootView, ShapeableImageView ivUserAvatar, TextView tvUserName,
                                     TextView tvUserVipInfo) {
        this.rootView = rootView;
        this.ivUserAvatar = ivUserAvatar;
        this.tvUserName = tvUserName;
        this.tvUserVipInfo = tvUserVipInfo;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

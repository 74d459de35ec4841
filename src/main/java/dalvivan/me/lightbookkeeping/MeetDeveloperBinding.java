/*
 * Holds the meet-developer screen's views: the avatar, two app rows, three contact texts and the
 * email and feedback entries. The caller finds these views and passes them in, and the constructor
 * stores them unchanged. The root is a SmartRefreshLayout, which getRoot returns as a plain View.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of activity_meet_developer: the views that MeetDeveloperActivity sets up. */
public final class MeetDeveloperBinding implements ViewBinding {
    /**
     * The refresh layout is itself the root, not a child of it.
     */
    public final SmartRefreshLayout rootView;
    public final ShapeableImageView ivMeAvatar;
    public final LinearLayout llAppYiYuiOS;
    public final LinearLayout llThisApp;
    public final TextView tvContactEmail;
    public final TextView tvContactQQ;
    public final TextView tvContactWechat;
    public final TextView tvEmailSend;
    public final TextView tvFeedbackOnline;

    /**
     * Two LinearLayouts and then five TextViews come in a row, so an argument out of order still
     * compiles and wires, for example, the QQ text to the WeChat field.
     */
    public MeetDeveloperBinding(SmartRefreshLayout rootView, ShapeableImageView ivMeAvatar, LinearLayout llAppYiYuiOS,
            LinearLayout llThisApp, TextView tvContactEmail, TextView tvContactQQ, TextView tvContactWechat,
            TextView tvEmailSend, TextView tvFeedbackOnline) {
        this.rootView = rootView;
        this.ivMeAvatar = ivMeAvatar;
        this.llAppYiYuiOS = llAppYiYuiOS;
        this.llThisApp = llThisApp;
        this.tvContactEmail = tvContactEmail;
        this.tvContactQQ = tvContactQQ;
        this.tvContactWechat = tvContactWechat;
        this.tvEmailSend = tvEmailSend;
        this.tvFeedbackOnline = tvFeedbackOnline;
    }

    /**
     * The return type hides SmartRefreshLayout, so code that needs its methods should read
     * rootView directly.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}

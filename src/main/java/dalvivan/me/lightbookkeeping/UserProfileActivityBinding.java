/*
 * Keeps the profile page's LinearLayout root and its seven CompositeItem rows, exactly as the code
 * that builds the binding passes them in. The public constructor stores every argument without any
 * lookup or check. A null or swapped argument therefore only shows up when the page touches that
 * item. getRoot returns the LinearLayout typed as a plain View.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.view.listitem.CompositeItem;

/**
 * Binding of user_profile_activity: the items of the profile page.
 */
public final class UserProfileActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CompositeItem itemLogout;
    public final CompositeItem itemModifyPassword;
    public final CompositeItem itemSignOut;
    public final CompositeItem itemUserCreateDate;
    public final CompositeItem itemUserEmail;
    public final CompositeItem itemUserSocialQQ;
    public final CompositeItem itemUserTotalRecordCount;

    /**
     * The parameters match the fields one for one, in the same order. Each is stored as given, so
     * the caller alone decides which view lands in which field.
     */
    public UserProfileActivityBinding(LinearLayout rootView, CompositeItem itemLogout, CompositeItem itemModifyPassword,
                                      CompositeItem itemSignOut, CompositeItem itemUserCreateDate,
                                      CompositeItem itemUserEmail, CompositeItem itemUserSocialQQ,
                                      CompositeItem itemUserTotalRecordCount) {
        this.rootView = rootView;
        this.itemLogout = itemLogout;
        this.itemModifyPassword = itemModifyPassword;
        this.itemSignOut = itemSignOut;
        this.itemUserCreateDate = itemUserCreateDate;
        this.itemUserEmail = itemUserEmail;
        this.itemUserSocialQQ = itemUserSocialQQ;
        this.itemUserTotalRecordCount = itemUserTotalRecordCount;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

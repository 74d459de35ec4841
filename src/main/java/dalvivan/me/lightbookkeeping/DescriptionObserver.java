/*
 * Shows an observed Integer as the description of the profile page's total record count item.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class DescriptionObserver<T> implements Observer {
    public final ProfileActivity activity;

    public DescriptionObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        // A non-Integer value throws ClassCastException here; a null value is shown as "0".
        Integer n6 = (Integer) object;
        ProfileActivity.getPageBinding(this.activity).itemUserTotalRecordCount.setDescription(String.valueOf(n6 != null ? n6.intValue() : 0));
    }
}

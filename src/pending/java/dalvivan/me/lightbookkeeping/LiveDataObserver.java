/*
 * Reacts to LiveData updates in two ways, chosen by arity. Value 0 reloads the home screen
 * summary. Any other value refreshes the profile avatar and the displayed name.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class LiveDataObserver implements Observer {
    public final int arity;
    public final Object receiver;

    public LiveDataObserver(Object receiver, int arity) {
        this.arity = arity;
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object element) {
        switch (arity) {
            case 0:
                final HomeFragment homeFragment = (HomeFragment) receiver;
                final String startDate = (String) element;
                // The emitted start date is not read; any change just triggers a reload with
                // false.
                homeFragment.loadSummaryData(false);
                return;
            default:
                final ProfileActivity profileActivity = (ProfileActivity) receiver;
                final String nickname = (String) element;
                int i = ProfileActivity.STABILITY;
                final ViewBinding binding = profileActivity.binding;
                Intrinsics.checkNotNull(binding);
                // The name text comes from StringProvider.getText(), not from the emitted value.
                ViewUtils.setupView(profileActivity, ((ProfileBinding) binding).avatar, true);
                final ViewBinding binding2 = profileActivity.binding;
                Intrinsics.checkNotNull(binding2);
                ((ProfileBinding) binding2).nameView.setText(StringProvider.getText());
        }
    }
}

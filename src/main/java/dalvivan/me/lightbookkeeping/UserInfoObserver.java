/*
 * Lifecycle observer that ignores the emitted value and asks the owning fragment to refresh its
 * user info on every change.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

public final class UserInfoObserver<T> implements Observer<Object> {

    public final UserFragment owner;

    public UserInfoObserver(UserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object event) {
        int i = UserFragment.INITIAL_INDEX;
        owner.refreshUserInfo();
    }
}

package dalvivan.me.settings.ui.user.auth;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.R;

/**
 * The sign-in screen, as the profile screen opens it after a sign-out or logoff. A plain stand-in:
 * the account server is not reachable from here, so it says so and signs no one in.
 */
public final class AuthActivity extends BaseActivity {

    @Override
    protected void initView() {
        setToolbarTitle(R.string.user_sign_in);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.user_sign_in_unavailable);
        getContentContainer().addView(message, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}

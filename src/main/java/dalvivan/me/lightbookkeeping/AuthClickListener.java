/*
 * Click listener that reads the edit field's text through CommonUtils.getTextContent at the moment
 * of the click and passes it to the activity's authenticate call, with false as the first
 * argument.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import dalvivan.me.settings.ui.user.auth.AuthActivity;

public final class AuthClickListener implements View.OnClickListener {
    public final AppCompatEditText editText;
    public final AuthActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.authenticate(false, CommonUtils.getTextContent(this.editText));
    }

    public AuthClickListener(AppCompatEditText appCompatEditText, AuthActivity authActivity) {
        this.editText = appCompatEditText;
        this.activity = authActivity;
    }
}

/*
 * Shows a digit password lock screen whose title and exit behaviour depend on the integer
 * KEY_ACTION extra. The binding is built by inflating the lock layout into the base activity's
 * title root. initView reads the action and wires an ExitHandler as the layout's success callback.
 * Back presses are blocked in two of the unlock modes.
 */
package dalvivan.me.settings.ui.lock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Objects;

import dalvivan.me.lightbookkeeping.AttrRes;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.LayoutRes2;
import dalvivan.me.lightbookkeeping.PasswordLockBinding;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.UiUtils;
import dalvivan.me.settings.view.lock.PasswordLockLayout;

@Route(path = "/us/PDLAct")
public final class PasswordLockActivity extends BaseActivity {
    
    /**
     * Set from the intent in initView, falling back to 2 when the extra is absent; ExitHandler
     * reads it after a successful check to decide where to go.
     */
    public int lockAction;
    
    @Override
    public void initImmersionBar() {
        ImmersionBar with = ImmersionBar.with(this);
        
        int i = AttrRes.colorPageRootBgTheme;
        with.statusBarColorInt(UiUtils.obtainAttrColor$default(this, i, 0, 2));
        with.navigationBarColorInt(UiUtils.obtainAttrColor$default(this, i, 0, 2));
        with.autoDarkModeEnable(true);
        with.init();
    }
    
    @Override
    public void initView() {
        lockAction = getIntent().getIntExtra("KEY_ACTION", 2);
        
        // 0, 1, 4: unlock; 2: set a new password; 3: cancel the password
        switch (lockAction) {
            case 0:
            case 1:
            case 4:
                ((PasswordLockBinding) binding).layout.setLockTitle(getString(StringRes.security_digital_password_input));
                break;
            case 3:
                ((PasswordLockBinding) binding).layout.setLockTitle(getString(StringRes.security_digital_cancel));
                break;
            case 2:
                ((PasswordLockBinding) binding).layout.setLockTitle(getString(StringRes.security_digital_set_init_password));
                break;
        }
        
        // The unlock modes clear the activity title, leaving only the lock title set just above.
        if (lockAction == 0
                || lockAction == 1
                || lockAction == 4
        ) {
            setActivityTitle("");
        }
        
        ((PasswordLockBinding) binding).layout.setPasswordCheckSuccessCallBack(new ExitHandler(this));
    }
    
    
    @Override
    public void onBackPressed() {
        // In modes 1 and 4 back presses are swallowed, so the screen can only be left by passing
        // the check; other modes go back normally through the dispatcher.
        if (lockAction != 1
                && lockAction != 4) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
    
    @Override
    public void restoreState(Bundle savedInstanceState) {
        setActivityTitle(StringRes.security_digital_lock);
        setBackgroundRes(AttrRes.colorPageRootBgTheme);
    }
    
    @Override
    public ViewBinding createBinding() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup contentContainer = getTitleRootView();
        // The view is inflated without attaching and then added by hand, so it sits inside the
        // base activity's title root container; the same root serves as both the binding root and
        // the lock layout.
        View rootView = inflater.inflate(LayoutRes2.password_lock_activity, contentContainer, false);
        contentContainer.addView(rootView);
        Objects.requireNonNull(rootView, "rootView");
        PasswordLockLayout lockLayout = (PasswordLockLayout) rootView;
        return new PasswordLockBinding(lockLayout, lockLayout);
    }
}

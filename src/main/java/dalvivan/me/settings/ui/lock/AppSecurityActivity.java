/*
 * Shows three app lock choices and marks which one is active. restoreState binds each item to an
 * AppSecurityClickListener with index 0, 1 or 2, then calls refreshDescriptions to label the items
 * from AppSettings.lockMode. A lockMode of -1 means no lock. Result launchers and a lazily created
 * KeyguardManager are set up when the activity is constructed; the click listener reaches them
 * through this instance.
 */
package dalvivan.me.settings.ui.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer;
import dalvivan.me.lightbookkeeping.AppSecurityResultHandler;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.BaseBindingActivity;
import dalvivan.me.lightbookkeeping.BiometricResultHandler;
import dalvivan.me.lightbookkeeping.ItemGroupBinding;
import dalvivan.me.lightbookkeeping.KeyguardLazyInit;
import dalvivan.me.lightbookkeeping.LayoutRes2;
import dalvivan.me.lightbookkeeping.NullChecks;
import dalvivan.me.lightbookkeeping.PatternResultCallback;
import dalvivan.me.lightbookkeeping.SecurityResultHandler;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.ViewIds9;

public final class AppSecurityActivity extends BaseBindingActivity {
    public static final int REQUEST_FINGERPRINT = 0;

    public final int layoutType = 0;

    public final int pageMode = 0;

    /**
     * The keyguard manager is created on the first getValue, which happens on the fingerprint tap.
     * SYNCHRONIZED makes every caller see the same instance.
     */
    public final Lazy keyguardManagerLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KeyguardLazyInit(this, null, null));

    /**
     * The launchers are field initializers, so each is registered exactly once per activity
     * instance, during construction.
     */
    public final ActivityResultLauncher<Intent> fingerprintLauncher = registerActivityResult(new SecurityResultHandler(this));

    public final ActivityResultLauncher<Intent> digitalLauncher = registerActivityResult(new PatternResultCallback(this));

    public final ActivityResultLauncher<Intent> biometricLauncher = registerActivityResult(new BiometricResultHandler(this));
    public final ActivityResultLauncher<Intent> passwordLauncher = registerActivityResult(new AppSecurityResultHandler(this));

    /** The launchers that the lock actions have launched. */
    public List<ActivityResultLauncher<Intent>> launchers;

    /**
     * Clears any lock by storing -1, the value isLockEnabled treats as no lock. The parameter is
     * only null-checked.
     */
    public static final void resetSecurityLock(AppSecurityActivity appSecurityActivity) {
        Objects.requireNonNull(appSecurityActivity);
        AppSettings.setLockMode2(-1);
    }

    /**
     * First resets all three items to the unlock text, then marks only the item for the current
     * mode. Modes map as 0 to thirdItem, 1 to secondItem and 2 to firstItem. For example, lockMode
     * 1 leaves only secondItem marked; -1 or any other value marks none.
     */
    public final void refreshDescriptions() {
        ItemGroupBinding itemGroupBinding = (ItemGroupBinding) this.viewBinding;
        NullChecks.checkNotNull(itemGroupBinding);
        itemGroupBinding.secondItem.setDescription(getString(StringRes.security_unlock));
        itemGroupBinding.thirdItem.setDescription(getString(StringRes.security_unlock));
        itemGroupBinding.firstItem.setDescription(getString(StringRes.security_unlock));
        int i = AppSettings.lockMode;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    itemGroupBinding.firstItem.setDescription(getString(StringRes.security_locked));
                    return;
                }
                return;
            }
            itemGroupBinding.secondItem.setDescription(getString(StringRes.security_locked));
            return;
        }
        itemGroupBinding.thirdItem.setDescription(getString(StringRes.security_locked));
    }

    /**
     * Only -1 counts as no lock, so any other stored mode, even an unknown one, blocks setting up
     * a second lock.
     */
    public final boolean isLockEnabled() {
        return AppSettings.lockMode != -1;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getPageMode() {
        return pageMode;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        setTitleText(StringRes.settings_app_security);
        ItemGroupBinding itemGroupBinding = (ItemGroupBinding) this.viewBinding;
        NullChecks.checkNotNull(itemGroupBinding);
        // The index picks the branch in AppSecurityClickListener. Index 0 handles mode 1, index 1
        // handles mode 0 and index 2 handles mode 2, which matches the mapping in
        // refreshDescriptions.
        itemGroupBinding.secondItem.setOnClickListener(new AppSecurityClickListener(0, this));
        ItemGroupBinding itemGroupBinding2 = (ItemGroupBinding) this.viewBinding;
        NullChecks.checkNotNull(itemGroupBinding2);
        itemGroupBinding2.thirdItem.setOnClickListener(new AppSecurityClickListener(1, this));
        ItemGroupBinding itemGroupBinding3 = (ItemGroupBinding) this.viewBinding;
        NullChecks.checkNotNull(itemGroupBinding3);
        itemGroupBinding3.firstItem.setOnClickListener(new AppSecurityClickListener(2, this));
        // Runs after the listeners are bound so the labels match the stored mode when the screen
        // opens.
        refreshDescriptions();
    }

    @Override
    public ViewBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup group = getPageContainer();
        View inflate = layoutInflater.inflate(LayoutRes2.security_classify, group, false);
        group.addView(inflate);
        // Same nested-lookup pattern as other bindings. i tracks the id being looked up so the
        // thrown message names the first missing item. The root must be a
        // CompositeItemGroupContainer for the cast to succeed.
        int i = ViewIds9.itemSecurityBiometric;
        CompositeItem compositeItem = (CompositeItem) inflate.findViewById(ViewIds9.itemSecurityBiometric);
        if (compositeItem != null) {
            i = ViewIds9.itemSecurityPassword;
            CompositeItem compositeItem2 = (CompositeItem) inflate.findViewById(ViewIds9.itemSecurityPassword);
            if (compositeItem2 != null) {
                i = ViewIds9.itemSecurityShape;
                CompositeItem compositeItem3 = (CompositeItem) inflate.findViewById(ViewIds9.itemSecurityShape);
                if (compositeItem3 != null) {
                    ItemGroupBinding bind = new ItemGroupBinding((CompositeItemGroupContainer) inflate, compositeItem, compositeItem2, compositeItem3);
                    NullChecks.checkNotNullExpressionValue(bind, "SecurityClassifyBinding.\u2026ViewListRootView(), true)");
                    return bind;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

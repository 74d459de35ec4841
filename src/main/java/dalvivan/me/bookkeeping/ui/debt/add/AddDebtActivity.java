/*
 * Builds the screen for adding a debt entry, titled by a sub-type read from the launching intent.
 * createBinding inflates the layout and checks each view the binding needs, failing with the id of
 * the first missing one. initView picks the title from the sub-type and hands the same value to a
 * DebtAddFragment placed in the container frame. restoreState makes the close icon end the
 * activity.
 */
package dalvivan.me.bookkeeping.ui.debt.add;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

import dalvivan.me.lightbookkeeping.AttrRes;
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity;
import dalvivan.me.lightbookkeeping.DebtAddActivityBinding;
import dalvivan.me.lightbookkeeping.DebtAddFragment;
import dalvivan.me.lightbookkeeping.LayoutRes;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.ViewIdResources;
import dalvivan.me.lightbookkeeping.UiUtils;

/**
 * 添加借贷 Activity（带 title bar）
 */
public final class AddDebtActivity extends BaseViewBindingActivity {
    @Override
    public ViewBinding createBinding() {
        // Inflated with no parent and not attached; the root itself is cast to ConstraintLayout
        // when the binding is built.
        View root = getLayoutInflater().inflate(LayoutRes.debt_add_activity, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = ViewIdResources.flDebtAddContainer;
        FrameLayout flDebtAddContainer = (FrameLayout) root.findViewById(missingId);
        // The nested checks stop at the first missing view; for example, if ivClose is absent,
        // missingId still holds ViewIdResources.ivClose when control falls through to the throw.
        if (flDebtAddContainer != null) {
            missingId = ViewIdResources.flTitle;
            FrameLayout flTitle = (FrameLayout) root.findViewById(missingId);
            if (flTitle != null) {
                missingId = ViewIdResources.ivClose;
                ImageView ivClose = (ImageView) root.findViewById(missingId);
                if (ivClose != null) {
                    missingId = ViewIdResources.tvTitle;
                    TextView tvTitle = (TextView) root.findViewById(missingId);
                    if (tvTitle != null) {
                        return new DebtAddActivityBinding((ConstraintLayout) root, flDebtAddContainer, flTitle, ivClose, tvTitle);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(UiUtils.obtainAttrColor$default(this, AttrRes.colorPageRootBgSecondary, 0, 2))
                .navigationBarColorInt(UiUtils.obtainAttrColor$default(this, AttrRes.colorPageRootBgSecondary, 0, 2))
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public void initView() {
        DebtAddActivityBinding selfPageVB = (DebtAddActivityBinding) this.binding;

        // 借出或是收到
        int subType = getIntent().getIntExtra("KEY_ASSET_SUB_TYPE", 100);
        // An intent without the extra yields 100, which selects debt_in_add; any other value,
        // whatever it is, selects debt_out_add.
        selfPageVB.tvTitle.setText(subType == 100 ? getString(StringRes.debt_in_add) : getString(StringRes.debt_out_add));

        // init sub fragment
        Fragment fragment = new DebtAddFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the same sub-type under the same key, so its content matches the
        // title chosen above.
        bundle.putInt("KEY_ASSET_SUB_TYPE", subType);
        fragment.setArguments(bundle);
        // The fragment goes into the flDebtAddContainer frame with an empty tag.
        commitFragment(fragment, ViewIdResources.flDebtAddContainer, "");
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        DebtAddActivityBinding selfPageVB = (DebtAddActivityBinding) this.binding;
        // The close icon simply finishes the activity.
        selfPageVB.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

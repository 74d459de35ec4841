/*
 * Hosts the client initialisation screen, bound by hand to a layout that holds a button, a Lottie
 * animation and two text views. The status and navigation bars take the page background colour
 * from the theme and switch their content for dark mode on their own. Koin modules come from
 * ClientInitModule, and a ClientInitViewModel is set up to be resolved lazily through the
 * ViewModelInitializer in the same package.
 */
package dalvivan.me.sync.ui.sync;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import dalvivan.me.lightbookkeeping.BaseViewBindingActivity;
import dalvivan.me.lightbookkeeping.ClientInitModule;
import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.InitClientActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.lightbookkeeping.LayoutIds;
import kotlin.Lazy;
import org.koin.core.module.Module;
import kotlin.LazyThreadSafetyMode;

@Route(path = "/sb/ICAct")
public final class InitClientActivity extends BaseViewBindingActivity {
    public final List<Module> itemTypes = CoroutineUtils.listOf(ClientInitModule.module);
    public final Lazy viewModelLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, null, null));

    @Override
    public void initImmersionBar() {
        ImmersionBar with = ImmersionBar.with(this);
        Intrinsics.checkNotNullExpressionValue(with, "this");
        // One theme attribute colours both bars, so they match the page background.
        int i = R.attr.colorPageRootBgTheme;
        // autoDarkModeEnable lets ImmersionBar pick dark or light bar icons to suit the bar
        // colour; none of these settings takes effect until init is called at the end of the
        // chain.
        with.statusBarColorInt(CommonUtils.obtainAttrColor(this, i, 0, 2)).navigationBarColorInt(CommonUtils.obtainAttrColor(this, i, 0, 2)).autoDarkModeEnable(true).init();
    }

    @Override
    public List<Module> getItems() {
        return itemTypes;
    }

    @Override
    public ViewBinding createBinding() {
        // With no parent and attachToRoot false, the inflated root becomes the binding's root and
        // is cast to ConstraintLayout below.
        View inflate = getLayoutInflater().inflate(LayoutIds.init_client_activity, null, false);
        // i always holds the id being looked up, so when a lookup fails the exception names the
        // view that is missing.
        int i = R.id.btnEnterApp;
        MaterialButton materialButton = (MaterialButton) inflate.findViewById(i);
        if (materialButton != null) {
            i = R.id.lottieOrganize;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(i);
            if (lottieAnimationView != null) {
                i = R.id.tvClientInitCompleteTip;
                TextView textView = (TextView) inflate.findViewById(i);
                if (textView != null) {
                    i = R.id.tvInitOrganizing;
                    TextView textView2 = (TextView) inflate.findViewById(i);
                    if (textView2 != null) {
                        InitClientActivityBinding inflate2 = new InitClientActivityBinding((ConstraintLayout) inflate, materialButton, lottieAnimationView, textView, textView2);
                        Intrinsics.checkNotNullExpressionValue(inflate2, "InitClientActivityBinding.inflate(layoutInflater)");
                        return inflate2;
                    }
                }
            }
        }
        // Reached as soon as any of the four lookups returns null; getResourceName turns the id
        // held in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}

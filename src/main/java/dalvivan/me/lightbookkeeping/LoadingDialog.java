/*
 * Shows a Lottie loading animation with an optional tip line. onCreate inflates the layout, caches
 * the animation and tip views, then either sets the tip text from tipResId or hides the tip view.
 * cancel stops the animation and drops the view reference. Because onCreate reads tipResId when
 * the dialog is created, it must be set before the dialog is first shown.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends Dialog {
    public LottieAnimationView animationView;
    public TextView tipView;
    /**
     * A value of -1 hides the tip view; any other value is treated as a string resource id.
     */
    public int tipResId = R.string.loading_tip_default;

    @Override
    public void cancel() {
        super.cancel();
        LottieAnimationView animationView = this.animationView;
        if (animationView != null) {
            animationView.cancelAnimation();
        }

        // With the field cleared, a later cancel skips cancelAnimation.
        this.animationView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog_with_sketch);
        animationView = (LottieAnimationView)this.findViewById(R.id.lottieLoadingAnim);
        tipView = (TextView)this.findViewById(R.id.tvLoadingTip);
        applyTip: {
            // -1 表示不显示提示文字
            if (-1 == tipResId) {
                TextView tipView = this.tipView;
                if (tipView != null) {
                    CommonUtils.makeGone(tipView);
                }
                break applyTip;
            }

            if (tipView != null) {
                tipView.setText(getContext().getString(tipResId));
            }
        }
    }

    public LoadingDialog(Context context, int themeResId, int defaultsMask) {
        // The 2 bit of defaultsMask selects the common dialog style instead of themeResId, so the
        // one-argument constructor (theme 0, mask 2) always uses that style.
        super(context, (defaultsMask & 2) != 0 ? R.style.AppTheme_CommonDialogStyle : themeResId);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public LoadingDialog(Context context) {
        this(context, 0, 2);
    }
}

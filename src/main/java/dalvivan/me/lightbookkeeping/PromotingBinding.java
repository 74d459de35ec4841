/*
 * Holds the promotion page's root LinearLayout and four child views as fields, so callers reach
 * them without a view lookup. getRoot returns that layout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the promotion page (promoting_activity), in the order PromotingAct hands the views over.
 */
public final class PromotingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView ivBackPage;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final TextView tvContactText;
    @NonNull
    public final TextView tvPromotingText;

    /**
     * Each field is stored exactly as passed, with no lookup or check here. The caller must pass
     * non-null views in this order: back image, VIP image, contact text, promoting text.
     */
    public PromotingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackPage, @NonNull ImageView ivVip,
            @NonNull TextView tvContactText, @NonNull TextView tvPromotingText) {
        this.rootView = rootView;
        this.ivBackPage = ivBackPage;
        this.ivVip = ivVip;
        this.tvContactText = tvContactText;
        this.tvPromotingText = tvPromotingText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

/*
 * Holds views of one screen that were already found: a root ConstraintLayout, three
 * MaterialButtons, a ScrollView and a TextView. Nothing here inflates or looks them up, so whoever
 * constructs it must pass the views in; getRoot hands back the root for use as content.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class SettingsLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    public final ScrollView scrollView;
    public final TextView description;

    @Override
    public View getRoot() {
        return (View)this.rootView;
    }

    public SettingsLayoutBinding(ConstraintLayout rootView, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButton tertiaryButton, ScrollView scrollView, TextView description) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.scrollView = scrollView;
        this.description = description;
    }
}

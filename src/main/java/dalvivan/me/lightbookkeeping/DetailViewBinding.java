/*
 * Holds direct references to the views of a detail screen, so calling code can reach each one
 * without looking it up by id. Every view arrives already created through the constructor and is
 * stored in a final field, so the set of views is fixed for the life of the object. As a
 * ViewBinding, it exposes the top ConstraintLayout through getRoot, and that is the view a host
 * attaches to its parent.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.view.DecorationLeftTextView;

public final class DetailViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Filled from the constructor's frameLayout argument; it is the only FrameLayout held here.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView subtitleView;
    /**
     * Three separate ProgressBar fields exist (progressBar, loadingBar, progressBarBottom), and
     * each one takes its reference from its own constructor argument.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView title;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView summaryView;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView balanceView;
    @NonNull
    public final TextView noteView;
    /**
     * Declared with the app's DecorationLeftTextView type rather than TextView, so that type's own
     * members are reachable without a cast.
     */
    @NonNull
    public final DecorationLeftTextView labelView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final ProgressBar progressBarBottom;


    /**
     * Parameter order differs from field order: title comes second and the three progress bars are
     * grouped together, so callers must follow this signature, not the field list. Swapping two
     * arguments of the same type still compiles but wires the wrong view.
     */
    public DetailViewBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull TextView title,
                              @NonNull FrameLayout frameLayout,
                              @NonNull TextView subtitleView,
                              @NonNull ProgressBar progressBar,
                              @NonNull ProgressBar loadingBar,
                              @NonNull ProgressBar progressBarBottom,
                              @NonNull TextView summaryView,
                              @NonNull TextView amountView,
                              @NonNull TextView dateView,
                              @NonNull TextView balanceView,
                              @NonNull TextView noteView,
                              @NonNull DecorationLeftTextView labelView,
                              @NonNull TextView countView,
                              @NonNull TextView statusView,
                              @NonNull TextView footerView) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.container = frameLayout;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
        this.loadingBar = loadingBar;
        this.progressBarBottom = progressBarBottom;
        this.summaryView = summaryView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.balanceView = balanceView;
        this.noteView = noteView;
        this.labelView = labelView;
        this.countView = countView;
        this.statusView = statusView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout stored as rootLayout, never a new view.
        return rootLayout;
    }


}

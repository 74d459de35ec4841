/*
 * Holds direct references to the views of one record row layout, so callers can fill them in
 * without repeated lookups. The constructor receives views for the whole layout and keeps those it
 * assigns as public final fields. getRoot hands back the view passed first as the row's root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.afollestad.materialdialogs.color.view.ObservableSeekBar;

import dalvivan.me.base.view.listitem.CompositeItem;

/**
 * Meets the ViewBinding contract only through getRoot; every other view is reached through the
 * fields, which are fixed at construction.
 */
public final class RecordRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final CompositeItem compositeItem;

    public final ImageView iconView;

    public final RecordItemBinding infoPanel;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final LinearLayout fourthRow;

    public final ObservableSeekBar seekBar;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView amountView;

    public final TextView dateView;

    public final TextView categoryView;

    public final TextView remarkView;

    public final TextView statusView;

    public final TextView valueView;

    public final TextView footerView;

    /**
     * Arguments are matched to fields by position, and several share a type, so reordering them
     * silently swaps views. rootLayout takes the first argument, rootView.
     */
    public RecordRowBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, CompositeItem compositeItem, ImageView icon, ImageView iconView, RecordItemBinding infoPanel, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, LinearLayout fifthRow, LinearLayout sixthRow, LinearLayout seventhRow, LinearLayout eighthRow, ObservableSeekBar seekBar, TextView titleView, TextView subtitleView, TextView amountView, TextView dateView, TextView labelView, TextView categoryView, TextView remarkView, TextView statusView, TextView hintView, TextView valueView, TextView footerView) {
        this.rootLayout = rootView;
        this.compositeItem = compositeItem;
        this.iconView = iconView;
        this.infoPanel = infoPanel;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.seekBar = seekBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.categoryView = categoryView;
        this.remarkView = remarkView;
        this.statusView = statusView;
        this.valueView = valueView;
        this.footerView = footerView;
    }

    @Override
    public View getRoot() {
        // Returns the first constructor argument, which ViewBinding callers treat as the row's
        // top-level view.
        return rootLayout;
    }
}

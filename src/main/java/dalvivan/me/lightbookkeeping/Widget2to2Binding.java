/*
 * Holds the views of the 2x2 widget preview as public final fields, so callers reach them
 * directly. The constructor only stores what it is given and checks nothing, so a caller must pass
 * views found in the same layout. getRoot hands back rootView as the binding's root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of the 2x2 widget preview: its background image and the four texts. */
public final class Widget2to2Binding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * A second FrameLayout kept next to rootView; getRoot never returns this one.
     */
    public final FrameLayout layoutWidget2to2;
    public final ImageView ivWidgetBackground;
    public final TextView tvWidgetMonthExpense;
    public final TextView tvWidgetMonthExpenseTip;
    public final TextView tvWidgetTodayExpense;
    public final TextView tvWidgetTodayExpenseTip;

    public Widget2to2Binding(FrameLayout rootView, FrameLayout layoutWidget2to2, ImageView ivWidgetBackground,
            TextView tvWidgetMonthExpense, TextView tvWidgetMonthExpenseTip, TextView tvWidgetTodayExpense,
            TextView tvWidgetTodayExpenseTip) {
        this.rootView = rootView;
        this.layoutWidget2to2 = layoutWidget2to2;
        this.ivWidgetBackground = ivWidgetBackground;
        this.tvWidgetMonthExpense = tvWidgetMonthExpense;
        this.tvWidgetMonthExpenseTip = tvWidgetMonthExpenseTip;
        this.tvWidgetTodayExpense = tvWidgetTodayExpense;
        this.tvWidgetTodayExpenseTip = tvWidgetTodayExpenseTip;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

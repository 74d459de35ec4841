/*
 * Holds the widget customizing screen's views as public final fields: the 4x1 preview's background
 * and texts, the 2x2 preview as a nested Widget2to2Binding, and the rows, seek bar and texts of
 * the style controls. The constructor only copies each argument to its field and checks none for
 * null. getRoot returns rootView, the outer ConstraintLayout.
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

/** View binding of widget_custom_activity: the two widget previews and their style controls. */
public final class WidgetCustomActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clWidgetCustomOperator;
    public final CompositeItem itemWidgetSetting;
    public final ImageView ivBgColor;
    public final ImageView ivWidgetBg4to1;
    /**
     * The 2x2 preview is its own binding, so its views are reached through this field, e.g.
     * layoutWidget2to2.tvWidgetMonthExpense, not directly on this class.
     */
    public final Widget2to2Binding layoutWidget2to2;
    public final LinearLayout llBgColor;
    public final LinearLayout llCornerOrRect;
    public final LinearLayout llMoneyColor;
    public final LinearLayout llSubtextColor;
    public final LinearLayout llWidgetAlpha;
    public final LinearLayout llWidgetMonthExpense;
    public final LinearLayout llWidgetMonthIncome;
    public final LinearLayout llWidgetTodayExpense;
    /**
     * The seek bar comes from the material-dialogs color module; nothing in this class keeps
     * tvWidgetAlphaValue in step with it.
     */
    public final ObservableSeekBar sbWidgetAlpha;
    public final TextView tvMonthExpense4to1;
    public final TextView tvMonthExpenseTip4to1;
    public final TextView tvMonthIncome4to1;
    public final TextView tvMonthIncomeTip4to1;
    public final TextView tvOtherSettings;
    public final TextView tvReset2Default;
    public final TextView tvTodayExpense4to1;
    public final TextView tvTodayExpenseTip4to1;
    public final TextView tvWidgetAlpha;
    public final TextView tvWidgetAlphaValue;
    public final TextView tvWidgetCornerOrRect;

    /**
     * Twenty-six parameters, one per field, eight of them LinearLayouts and eleven TextViews, so
     * swapping two of the same type still compiles and binds the wrong view; keep the argument
     * order in line with the parameter list.
     */
    public WidgetCustomActivityBinding(ConstraintLayout rootView,
            ConstraintLayout clWidgetCustomOperator,
            CompositeItem itemWidgetSetting,
            ImageView ivBgColor,
            ImageView ivWidgetBg4to1,
            Widget2to2Binding layoutWidget2to2,
            LinearLayout llBgColor,
            LinearLayout llCornerOrRect,
            LinearLayout llMoneyColor,
            LinearLayout llSubtextColor,
            LinearLayout llWidgetAlpha,
            LinearLayout llWidgetMonthExpense,
            LinearLayout llWidgetMonthIncome,
            LinearLayout llWidgetTodayExpense,
            ObservableSeekBar sbWidgetAlpha,
            TextView tvMonthExpense4to1,
            TextView tvMonthExpenseTip4to1,
            TextView tvMonthIncome4to1,
            TextView tvMonthIncomeTip4to1,
            TextView tvOtherSettings,
            TextView tvReset2Default,
            TextView tvTodayExpense4to1,
            TextView tvTodayExpenseTip4to1,
            TextView tvWidgetAlpha,
            TextView tvWidgetAlphaValue,
            TextView tvWidgetCornerOrRect) {
        this.rootView = rootView;
        this.clWidgetCustomOperator = clWidgetCustomOperator;
        this.itemWidgetSetting = itemWidgetSetting;
        this.ivBgColor = ivBgColor;
        this.ivWidgetBg4to1 = ivWidgetBg4to1;
        this.layoutWidget2to2 = layoutWidget2to2;
        this.llBgColor = llBgColor;
        this.llCornerOrRect = llCornerOrRect;
        this.llMoneyColor = llMoneyColor;
        this.llSubtextColor = llSubtextColor;
        this.llWidgetAlpha = llWidgetAlpha;
        this.llWidgetMonthExpense = llWidgetMonthExpense;
        this.llWidgetMonthIncome = llWidgetMonthIncome;
        this.llWidgetTodayExpense = llWidgetTodayExpense;
        this.sbWidgetAlpha = sbWidgetAlpha;
        this.tvMonthExpense4to1 = tvMonthExpense4to1;
        this.tvMonthExpenseTip4to1 = tvMonthExpenseTip4to1;
        this.tvMonthIncome4to1 = tvMonthIncome4to1;
        this.tvMonthIncomeTip4to1 = tvMonthIncomeTip4to1;
        this.tvOtherSettings = tvOtherSettings;
        this.tvReset2Default = tvReset2Default;
        this.tvTodayExpense4to1 = tvTodayExpense4to1;
        this.tvTodayExpenseTip4to1 = tvTodayExpenseTip4to1;
        this.tvWidgetAlpha = tvWidgetAlpha;
        this.tvWidgetAlphaValue = tvWidgetAlphaValue;
        this.tvWidgetCornerOrRect = tvWidgetCornerOrRect;
    }

    /**
     * Returns rootView; clWidgetCustomOperator, the other ConstraintLayout field, is never the
     * root.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}

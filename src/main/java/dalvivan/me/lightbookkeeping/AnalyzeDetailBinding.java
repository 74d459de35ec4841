/*
 * Keeps typed references to one screen's views so callers read them as public final fields instead
 * of finding them by id. The views include three text inputs, two chips, a switch, an action
 * button, a group, an icon and several text labels. The constructor receives views that already
 * exist and copies a subset of its arguments into fields; nothing is looked up or reassigned
 * afterwards. getRoot returns the SmartRefreshLayout that the rest sits inside, which is what the
 * ViewBinding contract asks for.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dalvivan.me.base.view.TintSwitch;

public final class AnalyzeDetailBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final TextView balanceText;
    public final TextView dateText;
    public final Group detailGroup;
    public final AppCompatEditText extraInput;
    public final TextView hintText;
    public final Chip incomeChip;
    public final ImageView iconImage;
    public final AppCompatEditText amountInput;
    public final AppCompatEditText noteInput;
    /**
     * The outermost view; getRoot returns it, so whoever attaches this screen attaches this
     * layout.
     */
    public final SmartRefreshLayout rootView;
    public final TintSwitch toggleSwitch;
    public final Chip expenseChip;
    public final LinearLayout summaryLayout;
    public final LinearLayout contentLayout;
    public final TextView summaryText;

    public final TextView totalText;
    public final TextView titleText;

    /**
     * Only stores references: it inflates nothing and finds nothing, so the caller must create
     * every view and pass it in. The fields stay fixed for the binding's life.
     */
    public AnalyzeDetailBinding(SmartRefreshLayout rootView, MaterialButton actionButton,
                                 Chip luminousChip1, Chip expenseChip, ChipGroup roundChipGroup,
                                 TextView config,
                                 TextView textView22, TextView rmbSymbolText, TextView dateText,
                                 AppCompatEditText extraInput, AppCompatEditText amountInput,
                                 AppCompatEditText noteInput,
                                 Group detailGroup, ImageView iconImage,
                                 LinearLayout summaryLayout, LinearLayout contentLayout,
                                 LinearLayout footerLayout,
                                 TintSwitch toggleSwitch,
                                 TextView summaryText, TextView totalText, TextView balanceText,
                                 TextView dateText2,
                                 TextView hintText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.incomeChip = luminousChip1;
        this.expenseChip = expenseChip;

        this.titleText = config;
        this.extraInput = extraInput;
        this.amountInput = amountInput;
        this.noteInput = noteInput;

        this.detailGroup = detailGroup;
        this.iconImage = iconImage;
        this.summaryLayout = summaryLayout;
        this.contentLayout = footerLayout;
        this.toggleSwitch = toggleSwitch;
        this.summaryText = summaryText;
        this.totalText = totalText;
        this.balanceText = balanceText;
        this.dateText = dateText2;
        this.hintText = hintText;
    }

    /**
     * Required by ViewBinding; it returns the stored root rather than building anything, so
     * repeated calls give the same instance.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Gathers the new-record page's six chips, one field each, with their ConstraintLayout root into
 * one object, so the page wires each chip through a field. getRoot returns that root for the
 * ViewBinding contract.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/** Binding of the new-record page's chip row (layoutRecordKeyboardFunction). */
public final class RecordKeyboardFunctionBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final Chip chipNotIncludeInBudget;
    public final Chip chipRecordAdvanceIncome;
    public final Chip chipRecordAssetPick;
    public final Chip chipRecordDatePick;
    public final Chip chipRecordReimburse;
    public final Chip chipRecordTemplate;

    /**
     * The parameters are all of type Chip and are stored in the order given, so two chips swapped
     * in a call land in each other's fields without any error.
     */
    public RecordKeyboardFunctionBinding(ConstraintLayout rootLayout, Chip chipNotIncludeInBudget,
            Chip chipRecordAdvanceIncome, Chip chipRecordAssetPick, Chip chipRecordDatePick,
            Chip chipRecordReimburse, Chip chipRecordTemplate) {
        this.rootLayout = rootLayout;
        this.chipNotIncludeInBudget = chipNotIncludeInBudget;
        this.chipRecordAdvanceIncome = chipRecordAdvanceIncome;
        this.chipRecordAssetPick = chipRecordAssetPick;
        this.chipRecordDatePick = chipRecordDatePick;
        this.chipRecordReimburse = chipRecordReimburse;
        this.chipRecordTemplate = chipRecordTemplate;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}

/*
 * Holds the views of the new-record page's amount and remark row, handed in already found, so the
 * page's code reaches them as fields. getRoot gives the row's ConstraintLayout as the binding's
 * root view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of the new-record page's amount and remark row (layoutRecordKeyboardContent). */
public final class RecordKeyboardContentBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatEditText etInputRecordRemark;
    public final ImageView ivHistoryRemark;
    public final TextView tvRecordMoney;
    public final TextView tvTransferAll;

    /**
     * Each view is stored as given, with no lookup or null check, so callers must pass views that
     * belong to one inflated row.
     */
    public RecordKeyboardContentBinding(ConstraintLayout rootLayout, AppCompatEditText etInputRecordRemark,
            ImageView ivHistoryRemark, TextView tvRecordMoney, TextView tvTransferAll) {
        this.rootLayout = rootLayout;
        this.etInputRecordRemark = etInputRecordRemark;
        this.ivHistoryRemark = ivHistoryRemark;
        this.tvRecordMoney = tvRecordMoney;
        this.tvTransferAll = tvTransferAll;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}

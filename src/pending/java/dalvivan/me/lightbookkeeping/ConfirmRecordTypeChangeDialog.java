/*
 * Builds a confirmation dialog for changing the type of the record being edited in
 * NewRecordActivity. It sets the title and a message naming the record's current type group and
 * the new one. It then sets a cancel text with no callback and a confirm text wired to a
 * RecordTypeChangeCallback that carries the stored new type, amounts and category. The activity's
 * recordInfo and its category must already be set when invoke runs.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Parcelable;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

public final class ConfirmRecordTypeChangeDialog implements ValueCallback {
    public final NewRecordActivity activity;
    public final int newType;
    public final double newAmount;
    public final Double secondaryAmount;
    public final RecordCategory recordCategory;

    public ConfirmRecordTypeChangeDialog(NewRecordActivity activity, int newType, double newAmount, Double secondaryAmount, RecordCategory recordCategory) {
        this.activity = activity;
        this.newType = newType;
        this.newAmount = newAmount;
        this.secondaryAmount = secondaryAmount;
        this.recordCategory = recordCategory;
    }

    @Override
    public final Object invoke(Object p0) {
        DialogBuilder dialog = (DialogBuilder) p0;
        int i = NewRecordActivity.STABLE;
        Intrinsics.checkNotNullParameter(dialog, "$this$show");
        dialog.setTitle(StringRes2.tip);
        int record_type_edit_changed_save_confirm = StringRes2.record_type_edit_changed_save_confirm;
        Parcelable.Creator<Record> creator = Record.CREATOR;
        Object[] args = new Object[2];
        NewRecordActivity activity = this.activity;
        RecordInfo info = activity.recordInfo;
        // The current type is read from the record being edited, so both recordInfo and its
        // category are checked as non-null before use.
        Intrinsics.checkNotNull(info);
        RecordCategory category = info.getCategory();
        Intrinsics.checkNotNull(category);
        // Message shows the current type and the type being switched to
        args[0] = RecordGrouper.getGroupName(category.getType());
        int newType = this.newType;
        args[1] = RecordGrouper.getGroupName(newType);
        String string = activity.getString(record_type_edit_changed_save_confirm, args);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        dialog.setMessage(string);
        dialog.setPositiveTextRes(StringRes2.cancel, null);
        // The constructor's values pass straight through to RecordTypeChangeCallback with the
        // extra argument 1, while the cancel text gets null and so no callback.
        dialog.setTitleRes(StringRes2.confirm,
                new RecordTypeChangeCallback(activity, newType, newAmount, secondaryAmount, recordCategory, 1));
        return Unit.INSTANCE;
    }
}

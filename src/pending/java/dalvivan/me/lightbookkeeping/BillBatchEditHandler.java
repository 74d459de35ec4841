/*
 * Function object whose type selects one of three batch-edit steps on the activity. Type 0 opens
 * the tag selector seeded with the ids of the tags already chosen. Type 1 fills in a
 * save-confirmation MessageDialog passed as the argument. Any other type shows a new MessageDialog
 * set up through BillBatchEditDialogAction type 0. Only type 1 reads the argument, and every
 * branch returns UnitValue.INSTANCE.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.entities.Tag;
import dalvivan.me.bookkeeping.ui.batchedit.BillBatchEditContentActivity;

public final class BillBatchEditHandler implements SingleArgFunction {
    public final int type;
    public final BillBatchEditContentActivity activity;

    public BillBatchEditHandler(BillBatchEditContentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        switch (type) {
            case 0: {
                // Open the tag selector with the tags currently chosen for the batch edit.
                List<Tag> tags = activity.editState.tags;
                ArrayList selectedTagIds;
                if (tags != null) {
                    // The list's initial capacity comes from IterableUtils.sizeOrDefault with 10
                    // as the default; when tags is null the selector gets null rather than an
                    // empty list.
                    selectedTagIds = new ArrayList<>(IterableUtils.sizeOrDefault(tags, 10));
                    for (Tag tag : tags) {
                        selectedTagIds.add(tag.getId());
                    }
                } else {
                    selectedTagIds = null;
                }
                // The selection comes back through BillBatchEditCallback type 1 on the same
                // activity.
                TagSelectDialogs.showTagSelector(activity, null, null, null, selectedTagIds, null,
                        new BillBatchEditCallback(activity, 1), 94);
                return UnitValue.INSTANCE;
            }
            case 1: {
                // Set up the dialog that confirms saving the batch edit.
                MessageDialog dialog = (MessageDialog) o;
                dialog.titleRes(Strings.tip);
                dialog.messageRes(Strings.record_batch_edit_save_confirm);
                // The secondary button runs BillBatchEditDialogAction type 1 and the primary
                // button runs BillBatchEditSaveAction type 1.
                dialog.secondaryButton(Strings.record_batch_edit_content_preview,
                        new BillBatchEditDialogAction(activity, 1));
                dialog.primaryButton(Strings.save, new BillBatchEditSaveAction(activity, 1));
                return UnitValue.INSTANCE;
            }
            default: {
                new MessageDialog(activity).show(new BillBatchEditDialogAction(activity, 0));
                return UnitValue.INSTANCE;
            }
        }
    }
}

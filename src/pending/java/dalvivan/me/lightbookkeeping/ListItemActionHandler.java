/*
 * Dispatches a three-argument item callback to one of four bodies chosen by kind, with first and
 * second holding the context objects and the three invoke arguments holding what was picked. Kind
 * 0 sets a book's source type from a chosen index, updates its label and may open a follow-up
 * dialog. Kind 1 opens category analysis for a record, and kind 2 handles a tag tap in a sectioned
 * list. Any other kind updates a transfer fragment's selection and helper text. Each body returns
 * VoidResult.INSTANCE.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.entities.Tag;
import dalvivan.me.base.database.forlist.RecordInfo;
import dalvivan.me.base.database.forlist.TagSection;
import dalvivan.me.bookkeeping.ui.book.add.AddEditBookActivity;
import dalvivan.me.bookkeeping.ui.recorddetail.RecordDetailActivity;
import dalvivan.me.bookkeeping.ui.tag.TagManageActivity;

public final class ListItemActionHandler implements TagMenuAction {
    // selects which callback body runs
    public final int kind;
    public final Object first;
    public final Object second;

    public ListItemActionHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                AddEditBookActivity activity = (AddEditBookActivity) this.first;
                AddEditBookActivity addedBooks = (AddEditBookActivity) this.second;
                DialogBuilder dialog = (DialogBuilder) obj;
                int _which = ((Integer) obj2).intValue();
                CharSequence text = (CharSequence) obj3;
                int i = AddEditBookActivity.DEFAULT_FLAG;
                RuntimeChecks.checkArgumentNotNull(dialog, "<unused var>");
                RuntimeChecks.checkArgumentNotNull(text, "text");
                // Index 0 maps to ASSOCIATE, 1 to DEFAULT_BY_SYSTEM, 2 to FROM_OTHER_BOOK, and
                // anything else, such as 3 or -1, back to ASSOCIATE.
                activity.sourceType = _which != 0 ? _which != 1 ? _which != 2 ? BookSourceType.ASSOCIATE : BookSourceType.FROM_OTHER_BOOK : BookSourceType.DEFAULT_BY_SYSTEM : BookSourceType.ASSOCIATE;
                String book = text.toString();
                ViewBinding binding = activity.binding;
                // The activity's binding must already be set when the item is picked, and the cast
                // below assumes it is an AddEditBookBinding.
                RuntimeChecks.checkNotNullValue(binding);
                ((AddEditBookBinding) binding).bookSourceText.setText(book);
                // Only the FROM_OTHER_BOOK choice opens a second dialog, whose click listener is
                // built around this activity with kind 2.
                if (activity.sourceType == BookSourceType.FROM_OTHER_BOOK) {
                    DialogHelper.showDialog(addedBooks, null, null, null, null, 0, null, null, null, false, null, null,
                            new ActivityClickListener9(activity, 2), null, 24510);
                }
                return VoidResult.INSTANCE;
            case 1:
                RecordInfo info = (RecordInfo) this.first;
                CategoryKey categoryKey = (CategoryKey) this.second;
                DialogBuilder dialog2 = (DialogBuilder) obj;
                int which = ((Integer) obj2).intValue();
                CharSequence charSequence = (CharSequence) obj3;
                int i2 = RecordDetailActivity.DEFAULT_FLAG;
                RuntimeChecks.checkArgumentNotNull(dialog2, "<unused var>");
                RuntimeChecks.checkArgumentNotNull(charSequence, "<unused var>");
                // Index 0 passes false and any other index passes true to openCategoryAnalysis,
                // along with the book id and type stored in the key.
                boolean isIncome = which != 0;
                RecordCategory category2 = info.getCategory();
                IntentRouter iontRouter = IntentRouter.INSTANCE;
                int bookId = categoryKey.bookId;
                int recordType = categoryKey.type;
                iontRouter.openCategoryAnalysis(bookId, recordType, category2, isIncome);
                return VoidResult.INSTANCE;
            case 2:
                SectionedListAdapter adapter = (TagAdapterHost) this.first;
                TagManageActivity activity2 = (TagManageActivity) this.second;
                int groupPosition = ((Integer) obj).intValue();
                ((Integer) obj2).intValue();
                Tag child = (Tag) obj3;
                int i3 = TagManageActivity.defaultIndex;
                RuntimeChecks.checkArgumentNotNull(child, "child");
                // groupPosition must be a valid index into the adapter's sections list.
                TagSection section = (TagSection) adapter.sections.get(groupPosition);
                // A child whose id is the string -2 opens the edit dialog with null and the
                // section's tag, while any other child opens its detail view together with its
                // section.
                if (RuntimeChecks.isEqual(child.getId(), "-2")) {
                    activity2.showEditDialog(null, section.getTag());
                } else {
                    activity2.showTagDetail(child, section);
                }
                return VoidResult.INSTANCE;
            default:
                TransferFragment fragment = (TransferFragment) this.first;
                TextView textView = (TextView) this.second;
                DialogBuilder dialog3 = (DialogBuilder) obj;
                int _which2 = ((Integer) obj2).intValue();
                CharSequence text2 = (CharSequence) obj3;
                RuntimeChecks.checkArgumentNotNull(dialog3, "<unused var>");
                RuntimeChecks.checkArgumentNotNull(text2, "text");
                // Collapses the picked index to two states: 0 stays 0 and any other value becomes
                // 1.
                fragment.selectedIndex = _which2 != 0 ? 1 : 0;
                ViewBinding binding2 = fragment.binding;
                RuntimeChecks.checkNotNullValue(binding2);
                ((FormBinding) binding2).inputLayout.setHelperText(text2);
                // The text view is optional; when it is null, only the fragment's selection and
                // helper text change.
                if (textView != null) {
                    textView.setText(fragment.getMessage());
                }
                return VoidResult.INSTANCE;
        }
    }
}

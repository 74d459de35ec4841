/*
 * Handles a choice from a tag's menu on the tag management screen by comparing the chosen text
 * with labels given at construction. The edit label opens the tag editor, and the toggle label
 * opens the record list for the tag's name and id. The hidden label opens a sheet that observes
 * the hidden tags under this tag. The delete label either warns that the group still has usable
 * children or shows a confirmation dialog. Text matching no label does nothing, and every path
 * returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.Collection;
import java.util.List;

import dalvivan.me.base.database.entities.Tag;
import dalvivan.me.base.database.forlist.TagSection;
import dalvivan.me.base.database.forlist.TagSectionKt;
import dalvivan.me.bookkeeping.ui.tag.TagManageActivity;
import dalvivan.me.bookkeeping.ui.tag.TagManageActivity.TagObserver;

/**
 * 标签列表的点击菜单事件
 */
public final class TagItemMenuAction implements TagMenuAction {

    public final TagManageActivity activity;

    public final TagSection section;

    public final String deleteLabel;

    public final String editLabel;

    public final String hiddenLabel;

    public final String toggleLabel;

    public TagItemMenuAction(
            String editLabel,
            TagManageActivity activity,
            TagSection section,
            String toggleLabel,
            String hiddenLabel,
            String deleteLabel
    ) {
        this.editLabel = editLabel;
        this.activity = activity;
        this.section = section;
        this.toggleLabel = toggleLabel;
        this.hiddenLabel = hiddenLabel;
        this.deleteLabel = deleteLabel;
    }

    /**
     * The dialog argument is only null-checked and the index is never read. The chosen text alone
     * selects the branch.
     */
    @Override
    public final Object invoke(Object listener, Object i, Object choose) {
        DialogBuilder listenerNew = (DialogBuilder) listener;
        int iNew = ((Integer) i).intValue();
        CharSequence chooseNew = (CharSequence) choose;
        int defaultIndex = TagManageActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(listenerNew, "<unused var>");
        Intrinsics.checkNotNullParameter(chooseNew, "choose");
        // Labels are tested in the order edit, toggle, hidden, delete. The first match wins, so
        // two equal labels would always route to the earlier branch.
        boolean equals = chooseNew.equals(editLabel);
        TagManageActivity tagManageActivity = activity;
        TagSection section = this.section;
        if (equals) {
            tagManageActivity.showTagEditor(section.getTag());
        } else if (chooseNew.equals(toggleLabel)) {
            // Only the tag's name and id carry data here. The other arguments are zeros, nulls and
            // false.
            IntentRouter.openRecordList(section.getTag().getName(), 0L, 0L, null,
                    section.getTag().getId(), 0L, 0L, null, 0L, 0L, 0, false, 0L, 8174);
        } else if (chooseNew.equals(hiddenLabel)) {
            // The LiveData is kept in this holder so the dismiss listener built with it reaches
            // the same source being observed.
            MutableRef tagList = new MutableRef();
            SheetDialog sheetDialog = new SheetDialog(tagManageActivity);
            sheetDialog.setTitleText(tagManageActivity.getString(StringIds.tag_hidden_tag) + " - "
                    + section.getTag().getName());
            TagManageViewModel viewModel = tagManageActivity.getViewModel();
            Tag tag = section.getTag();
            AppDatabase database = viewModel.database;
            Intrinsics.checkNotNullParameter(tag, "parentTag");
            LiveData hiddenTags;
            // A root tag queries every hidden tag of the current book. Any other tag queries only
            // the hidden children of its own id.
            if (TagChecks.isRootTag(tag)) {
                TagDao tagDao = database.tagDao();
                hiddenTags = tagDao.getHiddenTags(BookManager.currentBookId());
            } else {
                TagDao tagDao = database.tagDao();
                String parentId = tag.getId();
                hiddenTags = tagDao.getHiddenChildTags(parentId, BookManager.currentBookId());
            }
            tagList.element = hiddenTags;
            LambdaAction action = new LambdaAction(5, tagManageActivity, sheetDialog, section);
            // The sheet is the lifecycle owner, so updates follow the sheet's lifecycle. Each
            // emission goes to the action built with mode 5.
            hiddenTags.observe(sheetDialog, new TagObserver(action));
            Context context = sheetDialog.context;
            // The sheet is bound to its context's lifecycle only when that context is a
            // LifecycleOwner.
            if (context instanceof LifecycleOwner) {
                DialogUtils.bindToLifecycle(sheetDialog, (LifecycleOwner) context);
            }
            sheetDialog.show();
            sheetDialog.addDismissListener(new TagDialogListener(tagList, tagManageActivity, 18));
        } else if (chooseNew.equals(deleteLabel)) {
            List<Tag> child = section.getChild();
            // A null child list is treated like one with no usable tags, so the confirmation
            // dialog is shown.
            Collection realCanUseTags = (Collection) (child != null ? TagSectionKt.getRealCanUseTags(child) : null);
            if (realCanUseTags != null && !realCanUseTags.isEmpty()) {
                String string2 = tagManageActivity.getString(StringIds.tag_group_delete_contains_child_tip);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                ToastUtils.showToast(tagManageActivity, string2);
            } else {
                // The click listener built with mode 17 gets the activity and this section.
                new DialogBuilder(tagManageActivity).show(
                        new DialogClickListener(tagManageActivity, section, 17));
            }
        }
        return Unit.INSTANCE;
    }

}

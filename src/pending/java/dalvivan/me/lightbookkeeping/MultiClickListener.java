/*
 * Routes clicks to one of four actions, chosen by the kind given at construction. The three object
 * fields carry that action's arguments and are cast on click, so their types must match the kind.
 * Kind 0 opens a date picker for a record, and kind 1 shows a story stat sheet for today. Kind 2
 * opens a tag dialog and closes the sheet. Any other kind passes a wish to a callback and
 * dismisses its dialog.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.time.LocalDate;

import dalvivan.me.base.database.entities.Tag;
import dalvivan.me.base.database.entities.Wish;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;
import dalvivan.me.bookkeeping.ui.tag.TagManageActivity;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object list;
    public final Object extra;

    public MultiClickListener(int kind, Object target, Object list, Object extra) {
        this.kind = kind;
        this.target = target;
        this.list = list;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default: {
                Wish wish = (Wish) target;
                ValueCallback selected = (ValueCallback) list;
                DialogBuilder dialog = (DialogBuilder) extra;
                // A null wish leaves the dialog open and skips the callback. A null callback with
                // a wish still dismisses the dialog.
                if(wish != null) {
                    if(selected != null) selected.invoke(wish);
                    dialog.dismissDialog();
                }
                break;
            }
            case 0: {
                // The cast requires a RecordFragment even though only BaseFragment methods are
                // used afterwards.
                BaseFragment h = (RecordFragment) target;
                ElementHolder record = (ElementHolder) list;
                AppCompatEditText textView = (AppCompatEditText) extra;

                DatePickerBuilder builder = new DatePickerBuilder(h.getBaseActivity());
                DatePickerBuilder.setup(builder, record.element, 0, 0, 0, 14);
                // Time picking is turned off when the record time preference is disabled;
                // otherwise the builder keeps what setup chose.
                if(!h.getAppPreferences().getRecordTimeEnable()) builder.timeEnabled = false;
                // The picked date is written back through DatePickedListener to both the text
                // field and the record.
                builder.listener = new DatePickedListener(textView, record, 0);
                builder.show();
                break;
            }
            case 1: {
                SheetDialog dialog = (SheetDialog) target;
                NoArgCallback onDismiss = (NoArgCallback) list;
                AnalyzeFilter filter = (AnalyzeFilter) extra;
                // Today's date comes from LocalDate.now(), which uses the device clock and default
                // time zone.
                StoryStatHelper.show(dialog, onDismiss, filter, FilterDate.toFilterDate(LocalDate.now()));
                break;
            }
            case 2: {
                TagManageActivity activity = (TagManageActivity) target;
                Tag tag = (Tag) list;
                SheetDialog dialog = (SheetDialog) extra;
                // The tag dialog opens before the sheet is dismissed, so both exist briefly.
                new DialogBuilder(activity).show(new TagDialogContent(activity, tag));
                dialog.dismiss();
                break;
            }
        }
    }
}

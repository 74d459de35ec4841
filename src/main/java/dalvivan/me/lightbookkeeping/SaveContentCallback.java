/*
 * Two-argument dialog callback that turns the text entered in a MaterialDialog into a String and
 * passes it to the held EditRemarkAction. The dialog argument is only null-checked. The Record
 * given at construction is stored alongside the action.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import dalvivan.me.base.database.entities.Record;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveContentCallback extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final Record $specialTypeRecord$inlined;
    public final EditRemarkAction $executeSave$1$inlined;

    public final void invoke(MaterialDialog dialog, CharSequence content) {
        // Throws if the dialog is null, even though the dialog is not otherwise used.
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(content, "content");
        // toString makes an independent String from the CharSequence, which may be a mutable
        // buffer. Empty input becomes "".
        String newRemark = content.toString();
        this.$executeSave$1$inlined.invoke(newRemark);
    }

    public SaveContentCallback(Record record, EditRemarkAction editRemarkAction) {
        super(2);
        $specialTypeRecord$inlined = record;
        this.$executeSave$1$inlined = editRemarkAction;
    }

    @Override
    public Unit invoke(Object dialog, Object content) {
        // Untyped entry point. Wrong argument types throw ClassCastException before the save
        // action runs.
        this.invoke((MaterialDialog) dialog, (CharSequence) content);
        return Unit.INSTANCE;
    }
}

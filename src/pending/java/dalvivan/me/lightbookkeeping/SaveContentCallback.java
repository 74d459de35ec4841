package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.Record;

public final class SaveContentCallback extends LambdaBase implements Function2 {
    public final Record $specialTypeRecord$inlined;
    public final EditRemarkAction $executeSave$1$inlined;

    /**
     * The dialog argument is ignored; the edited text is saved only as a String.
     */
    public final void invoke(MaterialDialog dialog, CharSequence content) {
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(content, "content");
        String newRemark = content.toString();
        // The content is passed through unchanged, so an empty string is saved as given.
        this.$executeSave$1$inlined.invoke(newRemark);
    }

    public SaveContentCallback(Record record, EditRemarkAction editRemarkAction) {
        $specialTypeRecord$inlined = record;
        this.$executeSave$1$inlined = editRemarkAction;
        super(2);
    }

    @Override
    public Object invoke(Object dialog, Object content) {
        this.invoke((MaterialDialog) dialog, (CharSequence) content);
        return Unit.INSTANCE;
    }
}

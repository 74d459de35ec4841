/*
 * Handles a pick from a list dialog. The second argument is the chosen index into items, and that
 * entry's ValuePair holds the editor type as its second value. It opens the editor for that type
 * and the stored id, then dismisses the dialog.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

public final class ListPickerAction implements TripleCallback {
    public final List items;
    public final long id;
    public final ListDialog dialog;

    public ListPickerAction(List items, long id, ListDialog dialog) {
        this.items = items;
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = (Integer) obj2;
        int type = ((Number) ((ValuePair) items.get(intValue)).getSecond()).intValue();
        // 26 is the default-argument mask
        IntentRouter.openEditor(type, null, this.id, null, 26);
        dialog.dismiss();
        return UnitValue.INSTANCE;
    }
}

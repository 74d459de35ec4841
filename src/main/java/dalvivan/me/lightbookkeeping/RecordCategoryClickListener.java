package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.List;

import dalvivan.me.settings.ui.settings.RecordSettingsActivity;

public final class RecordCategoryClickListener implements View.OnClickListener {
    public final RecordSettingsActivity activity;
    public final List items;
    /**
     * selected.element holds the chosen text and must be a String, or the cast in onClick throws.
     */
    public final ooO0O0oo selected;

    @Override
    public final void onClick(View it) {
        DDD0 dialog = new DDD0(this.activity, null, 2);
        List list = this.items;
        // Saves the chosen entry; the first entry stores an empty value
        final class ItemChosenCallback extends oOoDOoO implements DDD0ODo0D {
            @Override
            public Object invoke(Object o, Object o1, Object o2) {
                invoke((DDD0) o, ((Number) o1).intValue(), (CharSequence) o2);
                return O00DO0oOO.OOO;
            }

            public final void invoke(DDD0 chosenDialog, int index, CharSequence text) {
                // The holder and the visible description keep the chosen text even for index 0,
                // while the setting stores an empty value.
                RecordCategoryClickListener.this.selected.element = text.toString();
                RecordSettingsActivity.getBinding(RecordCategoryClickListener.this.activity).defaultCategoryItem.setDescription(text.toString());
                if (index == 0) {
                    AppSettings.setDefaultCategory("");
                } else {
                    AppSettings.setDefaultCategory(text.toString());
                }
            }

            public ItemChosenCallback() {
                super(3);
            }
        }
        // Preselects selected.element by its position in items; if it is not in the list, indexOf
        // passes -1.
        DO0DO0oO.OOO(dialog, null, list, null, list.indexOf((String) this.selected.element), false, new ItemChosenCallback(), 21);
        dialog.show();
    }

    public RecordCategoryClickListener(RecordSettingsActivity activity, List items, ooO0O0oo selected) {
        this.activity = activity;
        this.items = items;
        this.selected = selected;
    }
}

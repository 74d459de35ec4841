/*
 * Turns checked-state changes of a CompoundButton into calls on a stored callback, passing only
 * the new state.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.CompoundButton;

public final class OnCheckedChangeAdapter implements CompoundButton.OnCheckedChangeListener {
    public final Function1 callback;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean state) {
        // With no callback the change is ignored.
        if (callback != null) {
          callback.invoke(state);
        }
    }

    public OnCheckedChangeAdapter(MaterialDialog dlg, String tag, int position, boolean isChecked, Function1 onChecked) {
        super();
        callback = onChecked;
    }
}

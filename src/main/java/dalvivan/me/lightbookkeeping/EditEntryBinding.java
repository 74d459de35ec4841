/*
 * Bundles the views of an entry-editing screen (a FrameLayout root, amount and note text fields, a
 * floating add button and a title) and exposes the root through ViewBinding.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class EditEntryBinding implements ViewBinding {
    public final FloatingActionButton addButton;
    public final AppCompatEditText amountEdit, noteEdit;
    public final FrameLayout root;
    public final TextView titleView;

    /**
     * Arguments come in the order root, amount, note, add button, title, which differs from the
     * order the fields are declared in, so callers must pass them in this order.
     */
    public EditEntryBinding(FrameLayout root,
            AppCompatEditText amountEdit, AppCompatEditText noteEdit,
            FloatingActionButton addButton, TextView titleView) {
        this.root = root;
        this.amountEdit = amountEdit;
        this.noteEdit = noteEdit;
        this.addButton = addButton;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Runnable that asks the InputMethodManager to show the soft keyboard for one view with
 * SHOW_IMPLICIT; the view is expected to hold input focus when this runs.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
    public final View view;

    public ShowKeyboardRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}

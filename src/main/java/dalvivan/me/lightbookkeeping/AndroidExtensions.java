package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** View helpers the pages call. */
public final class AndroidExtensions {
    private AndroidExtensions() {
    }

    /** Hides the soft keyboard from the window the view is attached to. */
    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

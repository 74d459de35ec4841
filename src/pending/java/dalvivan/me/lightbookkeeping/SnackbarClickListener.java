/*
 * Wraps a click action so that it runs first and the snackbar's DOD0Oo00(1) is called after it. If
 * the action throws, that snackbar call is skipped.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarClickListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final View.OnClickListener listener;

    public SnackbarClickListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view);
        this.snackbar.DOD0Oo00(1);
    }
}

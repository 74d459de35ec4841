/*
 * Strategy for shaping a MaterialDialog: it builds the root view and finds its DialogLayout, and
 * sets up the window, padding and background from a theme and corner radius. It also gets hooks
 * before showing, on showing and on dismiss.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.afollestad.materialdialogs.internal.main.DialogLayout;

public interface DialogBehavior {
    DialogLayout getDialogLayout(ViewGroup root);

    boolean onDismiss();

    void onPreShow(MaterialDialog dialog);

    void onShow(MaterialDialog dialog);

    int getDialogPadding(boolean isLandscape);

    void setDialogBackground(DialogLayout dialogView, int theme, float cornerRadius);

    ViewGroup createView(Context windowContext, Window window, LayoutInflater layoutInflater, MaterialDialog dialog);

    void setupWindow(Context context, Window window, DialogLayout dialogView, Integer maxWidth);
}

package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The child lookup of view binding code: the view with id under root, or null. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findChildView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}

package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Calls back once for every new measured width of the view and stops listening as soon as a
 * layout pass leaves the width unchanged.
 */
public final class WidthChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final oOooo0oD callback;
    public Integer lastWidth;

    public WidthChangeListener(View view, oOooo0oD callback) {
        super();
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        boolean sameWidth;
        if (lastWidth != null) {
            // lastWidth is unboxed here, so this compares numeric values rather than Integer
            // references.
            sameWidth = lastWidth == view.getMeasuredWidth();
        } else {
            sameWidth = false;
        }

        if (sameWidth) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            if (lastWidth == null || lastWidth != view.getMeasuredWidth()) {
                lastWidth = view.getMeasuredWidth();
                callback.invoke(view);
            }
        }
    }
}

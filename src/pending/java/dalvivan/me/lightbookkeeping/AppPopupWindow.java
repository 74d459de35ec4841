/*
 * Gives the app its own PopupWindow type; its only constructor passes context, attributes, style
 * attribute and style resource straight to PopupWindow.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public final class AppPopupWindow extends PopupWindow {
    public AppPopupWindow(Context h, AttributeSet attributeSet, int n, int n2) {
        super(h, attributeSet, n, n2);
    }
}

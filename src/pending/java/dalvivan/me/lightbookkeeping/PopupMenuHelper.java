/*
 * Shows a menu popup anchored to a view, picking a cascading popup on wide displays and a standard
 * one otherwise. getPopup builds the popup lazily from the stored anchor, gravity, presenter
 * callback and icon flag, and caches it. Dismissal reaches internalDismissListener, which clears
 * the cache so that the next show builds a fresh popup with the current settings, then forwards
 * the event to the caller's listener.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuHelper;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.view.ViewCompat;

import java.util.concurrent.atomic.AtomicInteger;

public class PopupMenuHelper implements MenuHelper {

    public final Context context;
    public final MenuBuilder menu;
    public final int defStyleAttr;
    public final int defStyleRes;
    public final boolean overlapAnchor;
    /**
     * Gravity and forceShowIcon are copied into a popup only when it is built, so changes apply to
     * the next popup, not one already cached.
     */
    public int gravity = Gravity.START;

    public View anchorView;
    public MenuPopup popup;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuPresenter.Callback presenterCallback;
    public boolean forceShowIcon;

    public final PopupWindow.OnDismissListener internalDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            PopupMenuHelper.this.onPopupDismissed();
        }
    };

    public PopupMenuHelper(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        // The overflowOnly flag is kept as overlapAnchor and passed to whichever popup gets built.
        this.overlapAnchor = overflowOnly;
        this.defStyleAttr = popupStyleAttr;
        this.defStyleRes = popupStyleRes;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /**
     * Returns true if a popup is already up or one was just shown at zero offsets without a title;
     * false only when there is no anchor.
     */
    public boolean showIfAnchored() {
        if (isShowing()) {
            return true;
        } else if (anchorView == null) {
            return false;
        } else {
            showAt(0, 0, false, false);
            return true;
        }
    }

    public MenuPopup getPopup() {
        if (popup == null) {
            WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);

            // Compares the shorter side of the real display size in pixels with the cascading-menu
            // threshold, so orientation does not change the result.
            int smallestWidth = Math.min(point.x, point.y);
            boolean isTablet = smallestWidth >= context.getResources().getDimensionPixelSize(DimenIds.abc_cascading_menus_min_smallest_width);

            MenuPopup helper;
            if (isTablet) {
                // The cascading popup gets the menu through addMenu below instead of its
                // constructor.
                helper = new CascadingMenuPopup(context, anchorView, defStyleAttr, defStyleRes, overlapAnchor);
            } else {
                helper = new StandardMenuPopup(context, menu, anchorView, defStyleAttr, defStyleRes, overlapAnchor);
            }

            helper.addMenu(menu);
            helper.setOnDismissListener(internalDismissListener);
            helper.setAnchorView(anchorView);
            helper.setCallback(presenterCallback);
            helper.setForceShowIcon(forceShowIcon);
            helper.setGravity(gravity);
            // Stays cached until onPopupDismissed clears it.
            popup = helper;
        }

        return popup;
    }

    @Override
    public void dismiss() {
        // Calling dismiss when nothing is showing does nothing.
        if (isShowing()) {
            popup.dismiss();
        }
    }

    public final void showAt(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        MenuPopup helper = getPopup();
        helper.setShowTitle(showTitle);

        if (useOffsets) {
            int horizontalGravity = gravity;
            AtomicInteger viewIdCounter = ViewCompat.OOO;
            // Right-aligned popups are shifted left by the anchor's width
            if ((Gravity.getAbsoluteGravity(horizontalGravity, anchorView.getLayoutDirection()) & 7) == 5) {
                xOffset -= anchorView.getWidth();
            }

            helper.setHorizontalOffset(xOffset);
            helper.setVerticalOffset(yOffset);
            // The epicenter is a 48dp square centred on the offset point: at density 2 halfSize is
            // 48, so offsets (60, 10) give bounds (12, -38, 108, 58).
            int halfSize = (int) ((context.getResources().getDisplayMetrics().density * 48f) / 2f);
            helper.epicenterBounds = new Rect(xOffset - halfSize, yOffset - halfSize, xOffset + halfSize, yOffset + halfSize);
        }

        helper.show();
    }

    public void onPopupDismissed() {
        // Clearing the cache before notifying lets the listener show a freshly built popup.
        popup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void setPresenterCallback(MenuPresenter.Callback cb) {
        presenterCallback = cb;
        // Unlike gravity and the icon flag, the callback is also pushed into a popup that already
        // exists.
        if (popup != null) {
            popup.setCallback(cb);
        }
    }
}

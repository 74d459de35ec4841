/*
 * A Runnable that refreshes an alert dialog's up and down scroll indicators against its scroll
 * view. It captures the controller and the two indicator views so the refresh can be posted and
 * run later.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.app.AlertController;

public class ScrollIndicatorUpdater implements Runnable {
    public final AlertController controller;
    public final View upIndicator;
    public final View downIndicator;

    public ScrollIndicatorUpdater(AlertController alertController, View view, View view2) {
        this.controller = alertController;
        this.upIndicator = view;
        this.downIndicator = view2;
    }

    @Override
    public void run() {
        // mScrollView is read when the task runs, not when it is built.
        AlertController.manageScrollIndicators(this.controller.mScrollView, this.upIndicator, this.downIndicator);
    }
}

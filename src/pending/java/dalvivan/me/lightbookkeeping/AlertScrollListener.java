/*
 * Keeps an alert dialog's top and bottom scroll indicators in step with a list. Each scroll
 * callback asks AlertController to show or hide the two views for the list's current position, and
 * changes in scroll state are ignored.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertController;

public class AlertScrollListener implements AbsListView.OnScrollListener {
    public final View bottomView;

    public final View topView;

    public AlertScrollListener(AlertController controller, View top, View bottom) {
        this.topView = top;
        this.bottomView = bottom;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        AlertController.manageScrollIndicators(absListView, this.topView, this.bottomView);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
}

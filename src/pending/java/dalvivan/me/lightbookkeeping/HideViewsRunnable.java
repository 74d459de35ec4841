/*
 * Runnable that makes every view in the stored list invisible (they still take layout space) when
 * it runs, for example when posted to run later.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.fragment.app.FragmentTransition;

import java.util.ArrayList;

public class HideViewsRunnable implements Runnable{
    public final ArrayList items;

    public void run() {
        FragmentTransition.setViewVisibility(this.items, View.INVISIBLE);
    }

    public HideViewsRunnable(ArrayList items) {
        super();
        this.items = items;
    }

}

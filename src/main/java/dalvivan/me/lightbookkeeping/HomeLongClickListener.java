/*
 * Long-click listener that switches the held HomeActivity into edit mode and returns true, so the
 * press is consumed.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class HomeLongClickListener implements View.OnLongClickListener{
    public final HomeActivity activity;

    public HomeLongClickListener(HomeActivity activity){
        this.activity=activity;
    }

    @Override
    public final boolean onLongClick(View v){
        HomeActivity home=activity;
        home.setEditMode(true);
        return true;
    }
}

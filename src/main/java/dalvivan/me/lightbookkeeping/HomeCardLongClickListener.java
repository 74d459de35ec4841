/*
 * Long-click listener whose action depends on type: 0 puts a HomeActivity target into edit mode,
 * and any other value opens CustomHomeCardActivity through a HomeFragment target. Both branches
 * return true, so the long press is consumed.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Intent;
import android.view.View;

import dalvivan.me.home.ui.home.customhome.CustomHomeCardActivity;

public final class HomeCardLongClickListener implements View.OnLongClickListener{
    public final int type;
    public final Object target;

    public HomeCardLongClickListener(Object target, int type){
        this.type=type;
        this.target=target;
    }

    @Override
    public final boolean onLongClick(View v){
        switch(this.type){
            case 0:
                // The target must match the type: a type-0 target that is not a HomeActivity, or a
                // HomeFragment expected for other types, fails this cast with ClassCastException.
                HomeActivity activity=(HomeActivity)(target);
                activity.setEditMode(true);
                return true;
            default:
                HomeFragment fragment=(HomeFragment)(target);
                Intent intent=new Intent(fragment.requireHostContext(),CustomHomeCardActivity.class);
                fragment.openActivity(intent);
                return true;
        }
    }
}

/*
 * Binds list items that carry a collection of colors. oDo00oDO0O0OoD inflates a RecyclerView,
 * wraps it in ColorGridBinding, and gives it a GridLayoutManager created with 4 and no item
 * animator. convert then loads the item's colors into the one ColorGridAdapter owned by this
 * binder, clears that adapter's selection, attaches a click listener and sets the adapter on the
 * bound RecyclerView.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;

public final class GridItemBinder extends QuickViewBindingItemBinder {

    public final ColorDispatcher dispatcher;
    public final ColorGridAdapter adapter;

    public GridItemBinder(ColorDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        // One adapter serves every item this binder binds, so each convert call replaces its items
        // and resets its state.
        this.adapter = new ColorGridAdapter(LayoutIds.base_dialog_stub_color_stub_grid_list_item, new ArrayList());
    }

    @Override
    public final void convert(BaseViewHolder holder, Object it) {
        Collection colors = (Collection) ((ColorGridItem) it).colors;
        this.adapter.setItems(colors);
        ColorGridAdapter adapterVar = this.adapter;
        // Clearing selectable and selectedItem drops any selection left over from an earlier bind
        // of the shared adapter.
        adapterVar.selectable = false;
        adapterVar.selectedItem = null;
        adapterVar.setOnItemClickListener(new GroupedItemClickListener(this, 2));
        ((ColorGridBinding) ((QuickViewBindingItemBinder.BinderVBHolder) holder).DDOOo0DOOD0D00DOOO).recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final ViewBinding oDo00oDO0O0OoD(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = inflater.inflate(LayoutIds.base_dialog_stub_color_stub_grid, parent, false);
        // A null inflation result throws NullPointerException naming rootView instead of failing
        // at the cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView rv = (RecyclerView) view;
        ColorGridBinding binding = new ColorGridBinding(rv, rv);
        Object object = GridLayoutManager.DOoO00ODD;
        ooOD0Oo0O();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(4);
        rv.setLayoutManager(gridLayoutManager);
        // With no item animator, replacing the color list redraws the grid without change
        // animations.
        rv.setItemAnimator(null);
        return binding;
    }


}

/*
 * Receives a list of ImportPlatform objects and shows those whose hidden flag equals showHidden in
 * the fragment's recycler view. The first call builds an ImportPlatformAdapter, binds it with an
 * empty view and wires its item and child-click listeners, then stores it in injectedComponent.
 * Later calls see that stored adapter and only replace its list.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public final class PlatformListUpdater implements Function1 {
    public final HiddenAwareFragment fragment;
    public final boolean showHidden;

    public PlatformListUpdater(HiddenAwareFragment hiddenAwareFragment, boolean z) {
        this.fragment = hiddenAwareFragment;
        this.showHidden = z;
    }

    @Override
    public final Object invoke(Object obj) {
        List it = (List) obj;
        // A null list fails here instead of failing later in the loop.
        Intrinsics.checkNotNull(it);
        ArrayList arrayList = new ArrayList();
        // Keep only the platforms whose hidden flag matches this list
        for (Object next : it) {
            // With showHidden false, the list [A hidden, B shown] becomes [B].
            if (((ImportPlatform) next).isHidden() == this.showHidden) {
                arrayList.add(next);
            }
        }
        ArrayList platforms = ListUtils.toArrayList(arrayList);
        HiddenAwareFragment hiddenAwareFragment = this.fragment;
        BaseItemAdapter baseItemAdapter = hiddenAwareFragment.injectedComponent;
        // Storing the adapter at the end of this branch sends every later call to setList, so
        // listeners and the empty view are set up only once.
        if (baseItemAdapter == null) {
            ImportPlatformAdapter adapter = new ImportPlatformAdapter(LayoutIds2.import_manage_list_item, platforms);
            adapter.addChildClickViewIds(ImportViewIds.flHideImport, ImportViewIds.flDeleteImport);
            View emptyView = ViewFactory.createEmptyView(hiddenAwareFragment.requireContext(), 0, LayoutResIds.import_platform_empty_tip, null, 13);
            ViewBinding binding = hiddenAwareFragment.binding;
            // The fragment's view binding must still exist when this runs, or this check throws.
            Intrinsics.checkNotNull(binding);
            ViewUtils.bindToRecyclerView(adapter, emptyView, null, null, ((StatStoryBinding) binding).recyclerView, 125);
            adapter.setItemCallback(new ImportPlatformItemCallback());
            adapter.setOnItemChildClickListener(new ImportPlatformChildClickListener(hiddenAwareFragment, adapter));
            adapter.setOnItemClickListener(new AdapterItemClickListener(adapter, 4));
            hiddenAwareFragment.injectedComponent = adapter;
        } else {
            baseItemAdapter.setList(platforms);
        }
        return Unit.INSTANCE;
    }
}

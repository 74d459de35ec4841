/*
 * Serves as one listener type for several unrelated callbacks: list child clicks, item clicks,
 * long clicks, an instance factory, touch-exploration changes and a calendar callback. Each method
 * casts target to the type it needs, so an instance works only for the callback that matches the
 * object it was built with, and any other pairing fails with ClassCastException. Only onItemClick
 * reads kind.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityManagerCompat$TouchExplorationStateChangeListener;

import com.google.android.material.search.SearchBar;
import com.google.gson.JsonIOException;

import java.util.LinkedHashSet;
import java.util.LinkedList;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Note;

public final class AdapterItemListener implements ItemChildClickListener, InstanceFactory, ItemClickListener, ItemLongClickListener, AccessibilityManagerCompat$TouchExplorationStateChangeListener, com.haibin.calendarview.DDOOo0DOOD0D00DOOO.ooOD0Oo0O {
    public final Object target;
    public final int kind;

    public AdapterItemListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onItemChildClick(BaseListAdapter adapter, View view, int position) {
        // Opens the tapped row's link as a web page only when its URL is not empty, so a tap on a
        // row with an empty URL does nothing.
        LinkAdapter linkAdapter = (LinkAdapter) this.target;
        LinkItem entity = linkAdapter.dataList.get(position);
        if (!StringChecks.isEmptyText(entity.getUrl())) {
            IntentRouter.openWebPage(entity.getTitle(), entity.getUrl());
        }
    }

    @Override
    public final Object createInstance() {
        // Never returns an instance; it always throws a JsonIOException whose message is the
        // stored target string.
        String message = (String) this.target;
        throw new JsonIOException(message);
    }

    @Override
    public final void onItemClick(BaseListAdapter adapter, View view, int position) {
        int n = this.kind;
        Object obj = this.target;
        // A kind of 3 routes to the asset detail screen with the asset id as an extra. Every other
        // value treats target as a NoteListPage and opens the tapped note together with the
        // adapter's current item count.
        switch (n) {
            default:
                NoteListPage page = (NoteListPage) obj;
                BaseListAdapter noteAdapter = page.noteAdapter;
                Note entity = (Note) noteAdapter.dataList.get(position);
                int count = noteAdapter.getDataCount();
                page.openNote(entity, count);
                break;
            case 3:
                AssetAdapter assetAdapter = (AssetAdapter) obj;
                Asset asset = (Asset) assetAdapter.dataList.get(position);
                long id = asset.getId();
                LinkedList<Object> pending = RouterRegistry.pendingRoutes;
                RouteRequest request = new RouteRequest("/bkp/DDAct");
                request.extras.putLong("KEY_ASSET_ID", id);
                RouteRequest.navigate(request, null, 3);
                break;
        }
    }

    @Override
    public final boolean onItemLongClick(BaseListAdapter adapter, View view, int position) {
        SelectableNoteAdapter noteAdapter = (SelectableNoteAdapter) this.target;
        // A long press toggles selection mode. Entering it (mode was false) adds the pressed item,
        // so a long press on position 2 gives a set of one and the callback receives 1. Leaving it
        // clears the set and reports 0.
        boolean mode = noteAdapter.selectionMode;
        LinkedHashSet selectedSet = noteAdapter.selectedItems;
        noteAdapter.selectionMode = !mode;
        if (mode) {
            selectedSet.clear();
        } else {
            selectedSet.add(noteAdapter.dataList.get(position));
        }
        // Refreshes every row so each one redraws its selection state after the mode flip.
        noteAdapter.refreshRange(0, noteAdapter.getDataCount());
        noteAdapter.onSelectionChanged.invoke(selectedSet.size());
        return true;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean proportion) {
        SearchBar searchBar = (SearchBar) this.target;
        int i = SearchBar.ooD00OooOO00Do00;
        // The search bar becomes focusable in touch mode exactly when the new touch-exploration
        // state is true.
        searchBar.setFocusableInTouchMode(proportion);
    }
}

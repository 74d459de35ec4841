/*
 * Adapts a MenuBuilder's items to a list view while hiding the menu's expanded item. When
 * useAllItems is set it reads the non-action items after flagActionItems has split them; otherwise
 * it reads the visible items. updateItemIndex finds where the expanded item sits, and getCount and
 * getItem skip that slot. notifyDataSetChanged refreshes the index before the base class notifies
 * observers, since both the count and the positions depend on it.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;

public class MenuItemAdapter extends BaseAdapter {
    public MenuBuilder menu;
    /**
     * -1 means no expanded item was found; otherwise it is the slot that getCount and getItem
     * leave out.
     */
    public int itemIndex = -1;
    public final boolean useAllItems;
    public final LayoutInflater inflater;
    public final int itemLayoutId;
    public boolean forceShowIcon;

    public MenuItemAdapter(MenuBuilder menu, LayoutInflater inflater, boolean useAllItems, int itemLayoutId) {
        this.useAllItems = useAllItems;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutId = itemLayoutId;
        this.updateItemIndex();
    }

    @Override
    public int getCount() {
        ArrayList<MenuEntry> items;
        if (this.useAllItems) {
            // Refreshes the action/non-action split so mNonActionItems is current before it is
            // read.
            this.menu.flagActionItems();
            items = this.menu.mNonActionItems;
        } else {
            items = this.menu.getVisibleItems();
        }
        // With a hidden slot the count is one less: 5 items with itemIndex 1 give 4.
        return this.itemIndex < 0 ? items.size() : items.size() - 1;
    }

    @Override
    public MenuEntry getItem(int position) {
        // Example: with itemIndex 2, positions 0 and 1 map to items 0 and 1, and position 2 maps
        // to item 3.
        ArrayList<MenuEntry> items;
        if (this.useAllItems) {
            this.menu.flagActionItems();
            items = this.menu.mNonActionItems;
        } else {
            items = this.menu.getVisibleItems();
        }
        // Skip over the expanded item when it is present.
        return items.get(this.itemIndex >= 0 && position >= this.itemIndex ? position + 1 : position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // Reuses a recycled row when one is given; otherwise inflates itemLayoutId without
        // attaching it, leaving attachment to the list.
        if (convertView == null) {
            itemView = this.inflater.inflate(this.itemLayoutId, parent, false);
        }

        int groupId = this.getItem(position).groupId;
        // The first row compares with itself, so it never gets a divider; later rows get one only
        // where the group id changes from the row above and the menu enables group dividers.
        int previousGroupId = position > 0 ? this.getItem(position - 1).groupId : groupId;
        ListMenuItemView listMenuItemView = (ListMenuItemView)itemView;
        listMenuItemView.setGroupDividerEnabled(this.menu.isGroupDividerEnabled() && groupId != previousGroupId);
        MenuView.ItemView initializedItemView = (MenuView.ItemView)itemView;
        // This only turns forced icons on; when the flag is false the row is left as it is.
        if (this.forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }

        // Binds the item at this position to the row after the divider and icon settings are
        // applied.
        initializedItemView.initialize(this.getItem(position), 0);
        return itemView;
    }

    public void notifyDataSetChanged() {
        this.updateItemIndex();
        super.notifyDataSetChanged();
    }

    public void updateItemIndex() {
        MenuEntry menuEntry = this.menu.mExpandedItem;
        // Without an expanded item the search is skipped and the index falls through to -1.
        if (menuEntry != null) {
            this.menu.flagActionItems();
            ArrayList<MenuEntry> menuEntries = this.menu.mNonActionItems;
            int count = menuEntries.size();

            for(int i = 0; i < count; ++i) {
                MenuEntry otherMenuEntry = menuEntries.get(i);
                // Matching is by identity, so only the same MenuEntry object counts.
                if (otherMenuEntry == menuEntry) {
                    this.itemIndex = i;
                    return;
                }
            }
        }

        this.itemIndex = -1;
    }
}

/*
 * Turns a list item click into a selection on its owning adapter by looking up the string at the
 * clicked position.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class ListItemClickListener implements OnItemClickListener {
    public final StringListAdapter host;

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> adapter, View view, int pos) {
        // The position must be a valid index into host.items, or get throws.
        String typeName = this.host.items.get(pos);
        this.host.onItemSelected(typeName);
    }

    public ListItemClickListener(StringListAdapter host) {
        this.host = host;
    }
}

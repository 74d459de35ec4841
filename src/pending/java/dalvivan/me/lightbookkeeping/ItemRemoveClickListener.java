/*
 * When a key's remove control is clicked, removes that key from a key list adapter and reports it
 * through the adapter's onRemove callback.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class ItemRemoveClickListener implements View.OnClickListener {
    public final KeyListView.Adapter this$0;
    public final String $key;

    public final void onClick(View it) {
        int index = this.this$0.items.indexOf(this.$key);
        if (index != -1) {
            this.this$0.removeAt(index);
        }

        // This runs even when the key was not found in the list, so the callback sees every click.
        this.this$0.onRemove.invoke(this.$key);
    }

    public ItemRemoveClickListener(KeyListView.Adapter adapter, String key) {
        this.this$0 = adapter;
        this.$key = key;
    }
}

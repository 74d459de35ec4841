/*
 * A JsonCursor node with named child cursors; equality and hashing both use only the children map,
 * so equal nodes hash alike.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NestedMap extends JsonCursor {
    @NonNull
    public final NodeMap<String, JsonCursor> children;

    @Override
    public boolean equals(@Nullable Object it) {
        return it == this || it instanceof NestedMap && ((NestedMap) it).children.equals(NestedMap.this.children);
    }

    @Override
    public int hashCode() {
        return this.children.hashCode();
    }

    public NestedMap() {
        super();
        // Every node starts with an empty children map.
        this.children = new NodeMap<>();
    }
}

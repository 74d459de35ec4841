/*
 * Holder of four view lookup tables: by View instance, by integer id, by long key, and by name
 * string.
 */
package dalvivan.me.lightbookkeeping;

import android.util.SparseArray;
import android.view.View;

public class ViewCache {

    // Indexed by View
    public final ArrayMap<View, ViewInfo> viewMap = new ArrayMap<>();

    // Indexed by ID
    public final SparseArray<View> viewById = new SparseArray<>();

    /**
     * Initial capacity of 10; the map is not limited to that size.
     */
    public final LongSparseMap<View> recycledViews = new LongSparseMap<>(10);
    public final ArrayMap<String, View> viewNameMap = new ArrayMap<>();
}

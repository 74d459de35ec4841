/*
 * Map whose entries live in the flat array of ReplyCallbackMap, with the java.util.Map views added
 * on top. A single MapCollections adapter, created on first use, turns the parent's index-based
 * operations into set and collection views. entrySet, keySet and values each build their view once
 * and cache it on that adapter, so repeated calls return the same object, and changes made through
 * a view go back into this map.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * 基于数组的 Map
 *
 * @param <K> key
 * @param <V> value
 */
public class ArrayBackedMap<K, V> extends ReplyCallbackMap<K, V> implements Map<K, V> {
    /**
     * Created lazily by getCollections and stays null until a view is first requested.
     */
    public MapCollections<K, V> collections;

    public ArrayBackedMap(int i) {
        super(i);
    }

    /**
     * A null source gives an empty map instead of failing.
     */
    public ArrayBackedMap(ReplyCallbackMap hashMap) {
        super();
        if (hashMap != null) {
            putAll(hashMap);
        }
    }

    public ArrayBackedMap() {
        super();
    }

    public final MapCollections<K, V> getCollections() {
        if (this.collections == null) {
            this.collections = new MapCollections<K, V>() {
                @Override
                public void colClear() {
                    ArrayBackedMap.this.clear();
                }

                @Override
                public Object colGetEntry(int i, int i2) {
                    // Keys and values alternate in the array. Entry i keeps its key at slot 2i (i2
                    // = 0) and its value at slot 2i+1 (i2 = 1), so entry 3's value sits at index
                    // 7.
                    return ArrayBackedMap.this.array[(i << 1) + i2];
                }

                @Override
                public Map<K, V> colGetMap() {
                    return ArrayBackedMap.this;
                }

                @Override
                public int colGetSize() {
                    return ArrayBackedMap.this.size;
                }

                @Override
                public int colIndexOfKey(Object obj) {
                    return ArrayBackedMap.this.indexOfKey(obj);
                }

                @Override
                public int colIndexOfValue(Object obj) {
                    return ArrayBackedMap.this.indexOfValue(obj);
                }

                @Override
                public void colPut(K k, V v) {
                    ArrayBackedMap.this.put(k, v);
                }

                @Override
                public void colRemoveAt(int i) {
                    ArrayBackedMap.this.removeAt(i);
                }

                @Override
                public V colSetValue(int i, V v) {
                    return ArrayBackedMap.this.setValueAt(i, v);
                }
            };
        }
        return this.collections;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        MapCollections<K, V> mapCollections = getCollections();
        if (mapCollections.entrySet == null) {
            mapCollections.entrySet = mapCollections.new EntrySet();
        }
        return mapCollections.entrySet;
    }

    @Override
    public Set<K> keySet() {
        MapCollections<K, V> mapCollections = getCollections();
        if (mapCollections.keySet == null) {
            mapCollections.keySet = mapCollections.new KeySet();
        }
        return mapCollections.keySet;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Growing once to the combined size avoids repeated reallocation during the puts. Keys
        // already present are replaced rather than added, so the reserved space can exceed the
        // final size.
        ensureCapacity(size + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Collection<V> values() {
        MapCollections<K, V> mapCollections = getCollections();
        if (mapCollections.values == null) {
            mapCollections.values = mapCollections.new ValuesCollection();
        }
        return mapCollections.values;
    }
}

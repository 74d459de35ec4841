/*
 * A TreeMap that rejects a second put for a key already present.
 */
package dalvivan.me.lightbookkeeping;

import java.util.TreeMap;

public class UniqueKeyTreeMap<K, V> extends TreeMap<K, V> {
    private String tipText;

    public UniqueKeyTreeMap(String tipText) {
        this.tipText = tipText;
    }

    @Override
    public V put(K key, V value) {
        // The message is built by formatting tipText with the key. For example, "duplicate %s"
        // with key 7 gives "duplicate 7". The existing entry is left unchanged.
        if (containsKey(key))
            throw new RuntimeException(String.format(tipText, key));
        return super.put(key, value);
    }
}

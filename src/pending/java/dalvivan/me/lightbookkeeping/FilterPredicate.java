/*
 * Acts as a predicate whose test depends on kind. For kind 0 the operand is an AtomicReference,
 * and it is passed with the tested BloomFilter to a BloomFilterExtractor helper that gives the
 * result. Any other kind compares the operand string with the key of the tested KeyedEntry.
 */
package dalvivan.me.lightbookkeeping;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import org.apache.commons.collections4.bloomfilter.BloomFilter;
import org.apache.commons.collections4.bloomfilter.BloomFilterExtractor;

public final class FilterPredicate implements Predicate {
    public final Serializable operand;
    public final int kind;

    public FilterPredicate(int i, Serializable obj) {
        this.kind = i;
        this.operand = obj;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0: {
                AtomicReference filter = (AtomicReference) this.operand;
                BloomFilter bf = (BloomFilter) obj;
                return BloomFilterExtractor.ooODDOO0DDODOD(filter, bf);
            }
            default: {
                String str = (String) this.operand;
                KeyedEntry values = (KeyedEntry) obj;
                String key = (String) values.getKey();
                // A null operand matches only a null key, and a non-null operand uses equals, so
                // it never matches a null key.
                return str == null ? key == null : str.equals(key);
            }
        }
    }
}

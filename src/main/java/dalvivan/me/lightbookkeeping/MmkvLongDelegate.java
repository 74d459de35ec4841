/*
 * defaultValue is held as Object and goes through Number on each read, so any Number works: an Int
 * 5 reads back as 5L, and a non-Number throws ClassCastException.
 */
package dalvivan.me.lightbookkeeping;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

// Long property stored in MMKV under the property's name (the long counterpart of MmkvIntProperty).
public final class MmkvLongDelegate implements ValueCodec<Object, Long> {
    public final MMKV kv;
    public final Object defaultValue;

    public MmkvLongDelegate(MMKV kv, Object defaultValue) {
        this.kv = kv;
        this.defaultValue = defaultValue;
    }

    @Override
    public Long getValue(Object thisRef, KProperty<?> property) {
        // checkNotNullParameter throws on a null thisRef. Kotlin passes null for top-level
        // properties, so this delegate fits only member properties.
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // MMKV returns the default while the key is absent. A property named lastSync with default
        // 0 reads 0L until it is first set.
        return this.kv.decodeLong(property.getName(), ((Number) this.defaultValue).longValue());
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, Long value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Unboxing through Number means a null value throws here, because only thisRef and
        // property are checked.
        this.kv.encode(property.getName(), ((Number) value).longValue());
    }
}

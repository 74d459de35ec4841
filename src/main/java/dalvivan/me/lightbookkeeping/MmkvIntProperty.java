/*
 * Serves as a Kotlin property delegate for an int. getValue and setValue both go to the shared
 * MMKV instance kv, using the delegated property's name as the key, so two properties with the
 * same name on one kv read and write the same entry.
 */
package dalvivan.me.lightbookkeeping;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

// Int property stored in MMKV under the property's name.
public final class MmkvIntProperty implements ValueCodec<Object, Integer> {
    public final MMKV kv;
    /**
     * Held as Object but unboxed through Number on every read, so it must be a boxed number; any
     * other type fails with ClassCastException on the first get.
     */
    public final Object defaultValue;

    public MmkvIntProperty(MMKV kv, Object obj) {
        this.kv = kv;
        this.defaultValue = obj;
    }

    @Override
    public Integer getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // decodeInt falls back to the default when the key was never written; e.g. with default 0,
        // an unset property reads as 0.
        return Integer.valueOf(this.kv.decodeInt(property.getName(), ((Number) this.defaultValue).intValue()));
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, Integer obj) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // A null value fails at intValue with NullPointerException before anything is stored.
        this.kv.encode(property.getName(), ((Number) obj).intValue());
    }
}

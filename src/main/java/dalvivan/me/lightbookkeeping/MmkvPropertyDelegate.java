/*
 * Stores a string under the name of the Kotlin property it backs, reading and writing through the
 * MMKV instance given at construction, with reads falling back to the default value when the key
 * is absent.
 */
package dalvivan.me.lightbookkeeping;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class MmkvPropertyDelegate implements ValueCodec<Object, String> {
    public final MMKV kv;
    public final Object defaultValue;

    public MmkvPropertyDelegate(MMKV mmkv, Object obj) {
        this.kv = mmkv;
        this.defaultValue = obj;
    }

    @Override
    public String getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // The default is cast to String, so it must be a String or null or this cast throws.
        return this.kv.decodeString(property.getName(), (String) this.defaultValue);
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, String value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        this.kv.encode(property.getName(), value);
    }
}
